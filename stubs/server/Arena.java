/*
 * Part of the stand-in server (see StandInServer): the arena's topics, lessons and the players'
 * records. data.json's "arena" holds the topics ("subjects"), the lessons with their sentences (a
 * lesson marked "locked" is for members only, and no account here is a member: it is refused with
 * err 403), and the seeded players' recordings ("records"). Every learn, practice or challenge
 * session is a Record of one user and lesson; each sentence the user records in it is a Take,
 * scored as Scoring scores, whose audio is served back at /media/arena/take.wav?id=.
 * What the answers show follows from the records:
 * - a take earns 1 coin when it scores 50 or more (the sentence is passed);
 * - a record's points are the mean score of the sentences the user reads in it (one not recorded
 *   counts 0), its coins the sum of its takes' coins, its stars points / 20 out of 5;
 * - a lesson's plays are its records with a take; a user's learn, practice and challenge counts
 *   are his own such records of each type.
 * Practice and challenge rounds take the lesson's sentences two by two: the opponent reads the
 * first of each pair from his recording, the user records the second (in a challenge the two take
 * turns to begin: the user reads first in every second round). The opponent is the player
 * asked for (other_user_id), else the other player whose recording of every sentence scores best.
 * A lesson's ranking orders its players by the best points of their records of it. A challenge is
 * won when the user's points are above the opponent's on the sentences the opponent reads in it;
 * a player's wins and losses count his challenges, made or taken. The one challenged gets a
 * notification with the picture the app uploads, served back at /media/arena/notice.png?id=.
 * A shared score gets a page, /api/sharepage/page?id=, whose picture's colour tells its kind.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Arena {
    public static final int LEARN = 1, PRACTICE = 2, CHALLENGE = 3;
    private static Arena instance;

    private final StandInServer server;
    private final List<Record> records = new ArrayList<>();
    private final List<Take> takes = new ArrayList<>();
    private final List<byte[]> notices = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private final Random random = new Random();
    /** The recordings reported as unplayable: lesson_id, sentence_id and user_error_id of each. */
    public final List<JsonObject> audioLogs = new ArrayList<>();

    /** One user's session of one lesson: what he reads in it and his takes, by sentence id. */
    public static final class Record {
        public final String id;
        public final int type;
        public final String lessonId;
        public final int userId;
        /** The other player of a practice or challenge, or null. */
        public final Record opponent;
        /** The ids of the sentences the user reads, in order. */
        public final List<String> due = new ArrayList<>();
        public final Map<String, Take> takes = new LinkedHashMap<>();
        /** When the session began (the seeded ones: when the server started). */
        public final Date created = new Date();

        Record(String id, int type, String lessonId, int userId, Record opponent) {
            this.id = id;
            this.type = type;
            this.lessonId = lessonId;
            this.userId = userId;
            this.opponent = opponent;
        }
    }

    /** One recorded sentence: its score, its words' scores, and its audio (bytes, or a seeded URL). */
    public static final class Take {
        public final int id;
        public final int score;
        public final JsonObject result;
        final byte[] audio;
        final String url;

        Take(int id, int score, JsonObject result, byte[] audio, String url) {
            this.id = id;
            this.score = score;
            this.result = result;
            this.audio = audio;
            this.url = url;
        }

        public int coins() {
            return score >= 50 ? 1 : 0;
        }
    }

    private Arena(StandInServer server) {
        this.server = server;
    }

    /** The arena of the running server. */
    public static Arena get() {
        return instance;
    }

    static void install(StandInServer server) {
        Arena arena = new Arena(server);
        instance = arena;
        arena.seed();
        server.route("GET", "/api/arena/subjects", request -> {
            JsonArray subjects = new JsonArray();
            JsonArray all = arena.data().getAsJsonArray("subjects");
            int skip = request.intParam("skip", 0);
            for (int i = skip; i < all.size() && i < skip + request.intParam("limit", 20); i++) subjects.add(all.get(i));
            return StandInServer.ok(server.resolve(subjects));
        });
        server.route("GET", "/api/arena/lessons", request -> arena.lessons(request));
        server.route("GET", "/api/arena/lesson", request -> {
            JsonObject lesson = arena.lesson(request.param("id"));
            if (locked(lesson)) return StandInServer.message(403, "This lesson is for members.");
            int type = request.intParam("type", LEARN);
            if (type == LEARN) return StandInServer.ok(arena.session(arena.open(request.user, lesson, LEARN, null)));
            return StandInServer.ok(arena.rounds(request.user, lesson, type, request.param("other_user_id")));
        });
        server.route("POST", "/api/arena/record-sentence", request -> arena.recordSentence(request));
        server.route("GET", "/api/arena/record-result", request -> StandInServer.ok(arena.session(arena.record(request.param("id")))));
        server.route("POST", "/api/learn/v2/sentence-record/audio-log-create", request -> {
            JsonObject log = new JsonObject();
            for (String key : new String[]{"lesson_id", "sentence_id", "user_error_id"}) log.addProperty(key, request.param(key));
            arena.audioLogs.add(log);
            return StandInServer.message(0, "OK");
        });
        server.open("POST", "/api/app/recognize", request -> {
            byte[] audio = request.files.get("audio");
            if (audio == null) throw StandInServer.refuse(1, "No audio.");
            JsonObject answer = StandInServer.message(0, "OK");
            answer.add("result", result(Scoring.score(audio, String.valueOf(request.param("text-refs")))));
            return answer;
        });
        server.route("GET", "/api/arena/lesson-rank", request -> arena.lessonRank(request));
        server.route("GET", "/api/arena/select-user-challenge", request -> {
            JsonObject lesson = arena.lesson(request.param("lesson_id"));
            if (locked(lesson)) return StandInServer.message(403, "This lesson is for members.");
            Record opponent = arena.opponent(request.user, lesson, request.param("other_user_id"), true);
            JsonObject match = new JsonObject();
            match.add("user", arena.player(request.user, lesson));
            match.add("other", arena.player(server.accounts.byId(opponent.userId), lesson));
            return StandInServer.ok(match);
        });
        server.route("GET", "/api/arena/challenge-result", request -> {
            Record challenge = null;
            for (Record record : arena.records) {
                if (record.type == CHALLENGE && record.userId == request.user.id && record.lessonId.equals(request.param("lesson_id"))
                        && String.valueOf(record.opponent.userId).equals(request.param("other_user_id"))) challenge = record;
            }
            if (challenge == null) throw StandInServer.refuse(404, "No such challenge.");
            JsonObject duel = new JsonObject();
            duel.addProperty("point", arena.points(challenge));
            duel.addProperty("is_user_win", arena.won(challenge));
            return StandInServer.ok(duel);
        });
        server.route("POST", "/api/arena/challenge-result-notification", request -> {
            Accounts.User other = server.accounts.byId(request.intParam("other_user_id", -1));
            byte[] image = request.files.get("image");
            if (other == null || image == null) throw StandInServer.refuse(1, "The opponent and the picture are required.");
            arena.notices.add(image);
            String lesson = arena.lesson(request.param("lesson_id")).get("title").getAsString();
            JsonObject post = new JsonObject();
            post.addProperty("title", request.user.fullName + " challenged you");
            post.addProperty("body", request.user.fullName + " challenged you on " + lesson + " and "
                    + (request.intParam("is_user_win", 0) == 1 ? "won." : "lost: you won."));
            post.addProperty("thumbnail", server.url("/media/arena/notice.png?id=" + (arena.notices.size() - 1)));
            post.addProperty("status", 2);
            post.addProperty("post_type", 0);
            JsonObject redirect = new JsonObject();
            redirect.addProperty("type", "11");
            redirect.addProperty("lesson_id", request.param("lesson_id"));
            redirect.addProperty("victim_id", String.valueOf(request.user.id));
            redirect.addProperty("solved", "false");
            post.add("redirect", redirect);
            server.notifications.add(other.id, post);
            return StandInServer.message(0, "OK");
        });
        server.open("GET", "/media/arena/notice.png", request -> {
            int id = request.intParam("id", -1);
            if (id < 0 || id >= arena.notices.size()) throw new StandInServer.Refusal(404, StandInServer.message(404, "Not found"));
            return new StandInServer.Reply("image/png", arena.notices.get(id));
        });
        server.route("POST", "/api/sharepage/thumbnail", request -> {
            Accounts.User user = server.accounts.byId(request.intParam("user_id", 0));
            JsonObject share = new JsonObject();
            share.addProperty("name", (user != null ? user : request.user).fullName);
            share.addProperty("score", request.intParam("score", 0));
            share.addProperty("type", String.valueOf(request.param("type")));
            arena.shares.add(share);
            JsonObject data = new JsonObject();
            data.addProperty("share_url", server.url("/api/sharepage/page?id=" + (arena.shares.size() - 1)));
            return StandInServer.ok(data);
        });
        server.open("GET", "/api/sharepage/page", request -> {
            int id = request.intParam("id", -1);
            if (id < 0 || id >= arena.shares.size()) throw new StandInServer.Refusal(404, StandInServer.message(404, "Not found"));
            JsonObject share = arena.shares.get(id);
            String title = share.get("name").getAsString() + ": " + share.get("score").getAsInt() + " points (" + share.get("type").getAsString() + ")";
            int colour = "lose".equals(share.get("type").getAsString()) ? 0x9e9e9e : "win".equals(share.get("type").getAsString()) ? 0xffc107 : 0x4caf50;
            String page = "<html><head><meta property=\"og:title\" content=\"" + title + "\"><meta property=\"og:image\" content=\""
                    + Media.image(server, colour) + "\"></head><body>" + title + "</body></html>";
            return new StandInServer.Reply("text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        server.open("GET", "/media/arena/take.wav", request -> {
            int id = request.intParam("id", -1);
            if (id < 0 || id >= arena.takes.size() || arena.takes.get(id).audio == null) throw new StandInServer.Refusal(404, StandInServer.message(404, "Not found"));
            return new StandInServer.Reply("audio/wav", arena.takes.get(id).audio);
        });
    }

    private JsonObject data() {
        return server.data.getAsJsonObject("arena");
    }

    /** The seeded players' records: each reads every sentence, one take each, with one voice. */
    private void seed() {
        for (JsonElement element : data().getAsJsonArray("records")) {
            JsonObject seed = element.getAsJsonObject();
            JsonArray sentences = lessonSeed(seed.get("lesson").getAsString()).getAsJsonArray("sentences");
            Record record = add(seed.get("type").getAsInt(), seed.get("lesson").getAsString(), seed.get("user").getAsInt(), null);
            for (int i = 0; i < sentences.size(); i++) {
                String sentence = sentences.get(i).getAsJsonObject().get("id").getAsString();
                record.due.add(sentence);
                int score = seed.getAsJsonArray("scores").get(i).getAsInt();
                List<Scoring.Word> words = new ArrayList<>();
                for (String word : sentences.get(i).getAsJsonObject().get("text").getAsString().split(" ")) words.add(new Scoring.Word(word, score, new int[0]));
                record.takes.put(sentence, take(score, result(words), null, server.resolve(seed.get("audio")).getAsString()));
            }
        }
    }

    private JsonObject lessonSeed(String id) {
        for (JsonElement lesson : data().getAsJsonArray("lessons")) {
            if (lesson.getAsJsonObject().get("id").getAsString().equals(id)) return lesson.getAsJsonObject();
        }
        return null;
    }

    JsonObject lesson(String id) throws StandInServer.Refusal {
        JsonObject lesson = lessonSeed(id);
        if (lesson == null) throw StandInServer.refuse(404, "This lesson doesn't exist.");
        return lesson;
    }

    private static boolean locked(JsonObject lesson) {
        return lesson.has("locked") && lesson.get("locked").getAsBoolean();
    }

    private Record add(int type, String lessonId, int userId, Record opponent) {
        Record record = new Record("ar-" + (records.size() + 1), type, lessonId, userId, opponent);
        records.add(record);
        return record;
    }

    private Take take(int score, JsonObject result, byte[] audio, String url) {
        Take take = new Take(takes.size(), score, result, audio, url);
        takes.add(take);
        return take;
    }

    /** A new session of the user: he reads every sentence, or in rounds every second one. */
    private Record open(Accounts.User user, JsonObject lesson, int type, Record opponent) {
        Record record = add(type, lesson.get("id").getAsString(), user.id, opponent);
        JsonArray sentences = lesson.getAsJsonArray("sentences");
        for (int i = 0; i < sentences.size() && (type == LEARN || i + 1 < sentences.size()); i += type == LEARN ? 1 : 2) {
            record.due.add(sentences.get(type == LEARN ? i : mine(type, i)).getAsJsonObject().get("id").getAsString());
        }
        return record;
    }

    /** All the records, seeded and played, in the order they were made. */
    public List<Record> records() {
        return records;
    }

    public Record record(String id) throws StandInServer.Refusal {
        for (Record record : records) if (record.id.equals(id)) return record;
        throw StandInServer.refuse(404, "This record doesn't exist.");
    }

    /** The mean score of the sentences the user reads in the record; one not recorded counts 0. */
    public int points(Record record) {
        int sum = 0;
        for (String sentence : record.due) sum += record.takes.containsKey(sentence) ? record.takes.get(sentence).score : 0;
        return record.due.isEmpty() ? 0 : Math.round((float) sum / record.due.size());
    }

    public int coins(Record record) {
        int coins = 0;
        for (Take take : record.takes.values()) coins += take.coins();
        return coins;
    }

    /** The URL the take's audio is heard at. */
    public String audioUrl(Take take) {
        return take.url != null ? take.url : server.url("/media/arena/take.wav?id=" + take.id);
    }

    private JsonObject lessons(StandInServer.Request request) {
        int level = request.intParam("level", 0);
        String subject = request.param("subject");
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("lessons")) {
            JsonObject seed = element.getAsJsonObject();
            if (level > 0 && seed.get("level").getAsInt() != level) continue;
            if (subject != null && !seed.getAsJsonArray("subjects").contains(new JsonPrimitive(subject))) continue;
            JsonObject lesson = new JsonObject();
            lesson.addProperty("_id", seed.get("id").getAsString());
            lesson.add("title", seed.get("title"));
            lesson.add("thumbnail", server.resolve(seed.get("thumbnail")));
            lesson.add("level", seed.get("level"));
            lesson.addProperty("status", !locked(seed));
            lesson.add("parent", new JsonObject());
            int plays = 0;
            int[] counts = new int[4];
            for (Record record : records) {
                if (!record.lessonId.equals(seed.get("id").getAsString()) || record.takes.isEmpty()) continue;
                plays++;
                if (record.userId == request.user.id) counts[record.type]++;
            }
            lesson.addProperty("play_times", plays);
            JsonObject user = new JsonObject();
            user.addProperty("learn_count", counts[LEARN]);
            user.addProperty("practice_count", counts[PRACTICE]);
            user.addProperty("challenge_count", counts[CHALLENGE]);
            lesson.add("user", user);
            lessons.add(lesson);
        }
        int sign = "asc".equals(request.param("order")) ? 1 : -1;
        if ("play_times".equals(request.param("orderBy"))) {
            lessons.sort((a, b) -> sign * Integer.compare(a.get("play_times").getAsInt(), b.get("play_times").getAsInt()));
        }
        JsonArray page = new JsonArray();
        int skip = request.intParam("skip", 0);
        for (int i = skip; i < lessons.size() && i < skip + request.intParam("limit", 20); i++) page.add(lessons.get(i));
        return StandInServer.ok(page);
    }

    /** A sentence as the app shows it; reader is who reads it, and take his recording of it, if any. */
    private JsonObject sentence(JsonObject seed, int player, Accounts.User reader, Take take) {
        JsonObject sentence = new JsonObject();
        sentence.add("_id", seed.get("id"));
        sentence.add("sentence", seed.get("text"));
        sentence.add("subtitle", seed.get("subtitle"));
        sentence.add("audio_url", server.resolve(seed.get("audio")));
        sentence.add("duration", seed.get("duration"));
        sentence.addProperty("player", player);
        sentence.add("user", reader.toJson());
        if (take != null) {
            JsonObject record = new JsonObject();
            record.addProperty("accuracy", take.score);
            record.addProperty("audio", audioUrl(take));
            record.addProperty("gg", take.coins());
            record.add("result", take.result);
            record.addProperty("score", take.score);
            sentence.add("record", record);
        }
        return sentence;
    }

    /** The record as a session: its lesson with the sentences the user reads, his progress and result. */
    private JsonObject session(Record record) throws StandInServer.Refusal {
        JsonObject seed = lesson(record.lessonId);
        JsonArray sentences = new JsonArray();
        for (JsonElement sentence : seed.getAsJsonArray("sentences")) {
            String id = sentence.getAsJsonObject().get("id").getAsString();
            if (record.due.contains(id)) sentences.add(sentence(sentence.getAsJsonObject(), 0, server.accounts.byId(record.userId), record.takes.get(id)));
        }
        int points = points(record);
        JsonObject lesson = new JsonObject();
        lesson.add("title", seed.get("title"));
        lesson.addProperty("size", sentences.size());
        lesson.add("sentences", sentences);
        lesson.addProperty("missed_stars", 5 - points / 20);
        JsonObject user = new JsonObject();
        user.addProperty("position", coins(record));
        user.addProperty("points", points);
        JsonObject result = new JsonObject();
        result.addProperty("point", points);
        result.addProperty("coin", coins(record));
        JsonObject session = new JsonObject();
        session.addProperty("_id", record.id);
        session.add("lesson", lesson);
        session.add("user", user);
        session.add("result", result);
        return session;
    }

    /** A practice or challenge session against the opponent's best recording of the whole lesson. */
    private JsonObject rounds(Accounts.User user, JsonObject lesson, int type, String otherUserId) throws StandInServer.Refusal {
        JsonArray sentences = lesson.getAsJsonArray("sentences");
        Record opponent = opponent(user, lesson, otherUserId, false);
        Record record = open(user, lesson, type, opponent);
        Accounts.User other = server.accounts.byId(opponent.userId);
        JsonArray rounds = new JsonArray();
        for (int i = 0; i + 1 < sentences.size(); i += 2) {
            JsonObject read = sentences.get(2 * i + 1 - mine(type, i)).getAsJsonObject();
            Take take = opponent.takes.get(read.get("id").getAsString());
            JsonObject theirs = sentence(read, 1, other, null);
            theirs.addProperty("audio_url", audioUrl(take));
            theirs.addProperty("score", take.score);
            theirs.addProperty("base_score", take.coins());
            JsonArray round = new JsonArray();
            JsonObject own = sentence(sentences.get(mine(type, i)).getAsJsonObject(), 0, user, null);
            round.add(mine(type, i) == i ? own : theirs);
            round.add(mine(type, i) == i ? theirs : own);
            rounds.add(round);
        }
        JsonObject data = new JsonObject();
        data.add("info", session(record));
        data.add("rounds", rounds);
        return data;
    }

    /** Of the pair of sentences from i, the one the user reads. */
    private static int mine(int type, int i) {
        return type == CHALLENGE && i / 2 % 2 == 1 ? i : i + 1;
    }

    /**
     * The other player's best recording of the whole lesson: of the player asked for, else of the
     * best player, or with anyone, of a player drawn at random.
     */
    private Record opponent(Accounts.User user, JsonObject lesson, String otherUserId, boolean anyone) throws StandInServer.Refusal {
        List<Record> whole = new ArrayList<>();
        for (Record record : records) {
            if (!record.lessonId.equals(lesson.get("id").getAsString()) || record.userId == user.id) continue;
            if (otherUserId != null && !otherUserId.equals(String.valueOf(record.userId))) continue;
            boolean all = true;
            for (JsonElement sentence : lesson.getAsJsonArray("sentences")) all &= record.takes.containsKey(sentence.getAsJsonObject().get("id").getAsString());
            if (all) whole.add(record);
        }
        if (whole.isEmpty()) throw StandInServer.refuse(404, "No other player has recorded this lesson yet.");
        whole.sort((a, b) -> points(b) - points(a));
        Record drawn = whole.get(anyone && otherUserId == null ? random.nextInt(whole.size()) : 0);
        for (Record record : whole) if (record.userId == drawn.userId) return record;
        return drawn;
    }

    /** Whether the user's points in the challenge are above the opponent's on the sentences the opponent reads. */
    public boolean won(Record challenge) throws StandInServer.Refusal {
        JsonArray sentences = lesson(challenge.lessonId).getAsJsonArray("sentences");
        int sum = 0, count = 0;
        for (int i = 0; i + 1 < sentences.size(); i += 2, count++) {
            sum += challenge.opponent.takes.get(sentences.get(2 * i + 1 - mine(CHALLENGE, i)).getAsJsonObject().get("id").getAsString()).score;
        }
        return points(challenge) > (count == 0 ? 0 : Math.round((float) sum / count));
    }

    /** A player of the lesson as the rankings show him: his best points, rank (0 if none), wins and losses. */
    private JsonObject player(Accounts.User user, JsonObject lesson) throws StandInServer.Refusal {
        List<Integer> ranked = ranking(lesson.get("id").getAsString());
        int win = 0, lose = 0;
        for (Record record : records) {
            if (record.type != CHALLENGE || record.takes.isEmpty()) continue;
            if (record.userId == user.id) {
                if (won(record)) win++;
                else lose++;
            } else if (record.opponent.userId == user.id) {
                if (won(record)) lose++;
                else win++;
            }
        }
        JsonObject player = new JsonObject();
        player.addProperty("user_id", user.id);
        player.addProperty("name", user.name);
        player.addProperty("full_name", user.fullName);
        player.addProperty("avatar", user.avatar);
        player.addProperty("language", user.language);
        player.addProperty("rank", ranked.indexOf(user.id) + 1);
        player.addProperty("score", best(user.id, lesson.get("id").getAsString()));
        player.addProperty("win", win);
        player.addProperty("lose", lose);
        return player;
    }

    /** The user's best points in his records of the lesson, or 0. */
    private int best(int userId, String lessonId) {
        int best = 0;
        for (Record record : records) {
            if (record.userId == userId && record.lessonId.equals(lessonId) && !record.takes.isEmpty()) best = Math.max(best, points(record));
        }
        return best;
    }

    /** The ids of the lesson's players, best first. */
    private List<Integer> ranking(String lessonId) {
        List<Integer> players = new ArrayList<>();
        for (Record record : records) {
            if (record.lessonId.equals(lessonId) && !record.takes.isEmpty() && !players.contains(record.userId)) players.add(record.userId);
        }
        players.sort((a, b) -> best(b, lessonId) - best(a, lessonId));
        return players;
    }

    /** The lesson's ranking: the user's own row, and the players (those whose name holds the search). */
    private JsonObject lessonRank(StandInServer.Request request) throws StandInServer.Refusal {
        JsonObject lesson = lesson(request.param("lesson_id"));
        if (locked(lesson)) return StandInServer.message(403, "This lesson is for members.");
        String search = request.param("search") == null ? "" : request.param("search").trim().toLowerCase();
        JsonArray ranks = new JsonArray();
        int skip = request.intParam("offset", 0);
        for (int id : ranking(lesson.get("id").getAsString())) {
            Accounts.User player = server.accounts.byId(id);
            if (!player.fullName.toLowerCase().contains(search) && !player.name.toLowerCase().contains(search)) continue;
            if (skip-- > 0) continue;
            if (ranks.size() < request.intParam("limit", 50)) ranks.add(player(player, lesson));
        }
        JsonObject data = new JsonObject();
        data.add("user_rank", player(request.user, lesson));
        data.add("ranks", ranks);
        return StandInServer.ok(data);
    }

    /** Scores the user's recording of a sentence of his session and keeps it. */
    private JsonObject recordSentence(StandInServer.Request request) throws StandInServer.Refusal {
        Record record = record(request.param("id"));
        if (record.userId != request.user.id) throw StandInServer.refuse(403, "This record is another player's.");
        String sentenceId = request.param("sentence_id");
        JsonObject seed = null;
        for (JsonElement sentence : lesson(record.lessonId).getAsJsonArray("sentences")) {
            if (sentence.getAsJsonObject().get("id").getAsString().equals(sentenceId)) seed = sentence.getAsJsonObject();
        }
        byte[] audio = request.files.get("audio");
        if (seed == null || audio == null) throw StandInServer.refuse(1, "The sentence and its audio are required.");
        List<Scoring.Word> words = Scoring.score(audio, seed.get("text").getAsString());
        Take take = take(Scoring.mean(words), result(words), audio, null);
        record.takes.put(sentenceId, take);
        return StandInServer.ok(sentence(seed, 0, request.user, take).get("record"));
    }

    /** The recognition answer: each word's score, the sentence's, and the share of words not heard. */
    private static JsonObject result(List<Scoring.Word> words) {
        JsonArray list = new JsonArray();
        int missed = 0;
        for (int i = 0; i < words.size(); i++) {
            Scoring.Word word = words.get(i);
            JsonObject detail = new JsonObject();
            detail.addProperty("index", i);
            detail.addProperty("type", word.score > 0 ? "CORRECT" : "DELETE");
            detail.addProperty("wordRef", word.text);
            detail.addProperty("wordHyp", word.score > 0 ? word.text : "");
            detail.addProperty("wordScore", word.score);
            list.add(detail);
            if (word.score == 0) missed++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("score", Scoring.mean(words));
        result.addProperty("accuracy", Scoring.mean(words));
        result.addProperty("wer", words.isEmpty() ? 0 : 100f * missed / words.size());
        result.add("words", list);
        return result;
    }
}

/*
 * Part of the stand-in server (see StandInServer): the training lessons, their steps, topics and
 * sentences (data.json "training"), each user's topic results, and the pronunciation service the
 * training screens post their recordings to (scored by Scoring's rule). A lesson marked "locked"
 * in data.json is for members only, and no account here is a member: it is refused with err 403.
 * A topic's score is the mean of its recorded sentences; a lesson's, the mean of its finished
 * topics (the latest finish of each counts).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Request;

public final class Training {
    private static Training installed;

    private final StandInServer server;
    /** Per user id: each finished topic's latest score, 0 to 1. */
    private final Map<Integer, Map<String, Double>> finished = new HashMap<>();
    private final Map<String, TopicResult> results = new HashMap<>();
    private final List<byte[]> recordings = new ArrayList<>();

    private static final class TopicResult {
        final int userId;
        final JsonObject topic;
        final Map<String, Double> sentences = new LinkedHashMap<>();

        TopicResult(int userId, JsonObject topic) {
            this.userId = userId;
            this.topic = topic;
        }
    }

    private Training(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        Training training = new Training(server);
        installed = training;
        server.route("GET", "/api/arena/v1/api/training-lessons", request -> training.lessons(request.user));
        server.route("GET", "/api/arena/v1/api/training-lessons/detail", request -> training.lessonAnswer(training.lesson(request.param("id")), request.user));
        server.route("GET", "/api/arena/v1/api/training-topics/start", request -> training.start(request));
        server.route("POST", "/api/arena/v1/api/training-topics/record-sentence", request -> training.record(request));
        server.route("GET", "/api/arena/v1/api/training-topics/result", request -> training.finish(request));
        server.open("POST", "/phone/api/app/pronunciation", training::pronounce);
        server.open("GET", "/media/recording.wav", request -> {
            int id = request.intParam("id", 0);
            if (id < 1 || id > training.recordings.size()) throw StandInServer.refuse(404, "No such recording.");
            return new StandInServer.Reply("audio/wav", training.recordings.get(id - 1));
        });
    }

    /** The user's finished topics (topic id to latest score, 0 to 1); empty before the server starts. */
    public static Map<String, Double> results(Accounts.User user) {
        if (installed == null) return new HashMap<>();
        synchronized (installed.server) {
            return new LinkedHashMap<>(installed.finishedBy(user));
        }
    }

    private Map<String, Double> finishedBy(Accounts.User user) {
        return finished.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
    }

    private JsonArray seedLessons() {
        return server.data.getAsJsonObject("training").getAsJsonArray("lessons");
    }

    JsonObject lesson(String id) throws StandInServer.Refusal {
        for (JsonElement lesson : seedLessons()) {
            if (lesson.getAsJsonObject().get("id").getAsString().equals(id)) return lesson.getAsJsonObject();
        }
        throw StandInServer.refuse(404, "This lesson doesn't exist.");
    }

    JsonObject lessonAnswer(JsonObject lesson, Accounts.User user) {
        if (locked(lesson)) {
            return StandInServer.message(403, "This lesson is for members.");
        }
        JsonObject data = new JsonObject();
        data.add("lesson", lessonDetail(lesson, user));
        return StandInServer.ok(data);
    }

    private static boolean locked(JsonObject lesson) {
        return lesson.has("locked") && lesson.get("locked").getAsBoolean();
    }

    /** The lesson's topics in order, each with its step. */
    private static List<JsonObject[]> topics(JsonObject lesson) {
        List<JsonObject[]> topics = new ArrayList<>();
        for (JsonElement step : lesson.getAsJsonArray("steps")) {
            for (JsonElement topic : step.getAsJsonObject().getAsJsonArray("topics")) {
                topics.add(new JsonObject[]{step.getAsJsonObject(), topic.getAsJsonObject()});
            }
        }
        return topics;
    }

    /** The lesson's mean score over its finished topics (0 to 1), or null when none is finished. */
    private Double lessonScore(JsonObject lesson, Accounts.User user) {
        double sum = 0;
        int count = 0;
        for (JsonObject[] topic : topics(lesson)) {
            Double score = finishedBy(user).get(id(topic[1]));
            if (score != null) {
                sum += score;
                count++;
            }
        }
        return count == 0 ? null : sum / count;
    }

    private int finishedCount(JsonObject lesson, Accounts.User user) {
        int count = 0;
        for (JsonObject[] topic : topics(lesson)) if (finishedBy(user).containsKey(id(topic[1]))) count++;
        return count;
    }

    private JsonObject lessons(Accounts.User user) {
        JsonArray lessons = new JsonArray();
        boolean currentGiven = false;
        for (JsonElement seed : seedLessons()) {
            JsonObject lesson = seed.getAsJsonObject();
            int total = topics(lesson).size();
            int done = finishedCount(lesson, user);
            Double score = lessonScore(lesson, user);
            // The current lesson is the first open one not yet finished.
            boolean current = !currentGiven && !locked(lesson) && done < total;
            currentGiven |= current;
            JsonObject result = new JsonObject();
            result.addProperty("score", score == null ? 0 : Math.round(score * 100));
            result.addProperty("completed_percentage", total == 0 ? 0 : done * 100 / total);
            result.addProperty("is_current_lesson", current);
            result.addProperty("has_learned", done > 0);
            JsonObject card = new JsonObject();
            card.addProperty("_id", id(lesson));
            card.addProperty("title", lesson.get("title").getAsString());
            card.add("thumbnail", server.resolve(lesson.get("thumbnail")));
            card.addProperty("is_published", true);
            card.addProperty("is_active", !locked(lesson));
            card.add("user_result", result);
            lessons.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("lessons", lessons);
        return StandInServer.ok(data);
    }

    private JsonObject lessonDetail(JsonObject lesson, Accounts.User user) {
        JsonObject detail = new JsonObject();
        detail.addProperty("_id", id(lesson));
        detail.addProperty("title", lesson.get("title").getAsString());
        detail.add("thumbnail", server.resolve(lesson.get("thumbnail")));
        detail.addProperty("is_published", true);
        JsonArray steps = new JsonArray();
        for (JsonElement seed : lesson.getAsJsonArray("steps")) {
            JsonObject step = seed.getAsJsonObject();
            JsonArray topics = new JsonArray();
            for (JsonElement topic : step.getAsJsonArray("topics")) {
                JsonObject row = topicSummary(lesson, step, topic.getAsJsonObject());
                JsonObject result = new JsonObject();
                Double score = finishedBy(user).get(id(topic.getAsJsonObject()));
                result.addProperty("score", score == null ? 0 : score);
                result.addProperty("completed", score != null);
                row.add("user_result", result);
                topics.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("_id", id(step));
            out.addProperty("id", step.get("number").getAsInt());
            out.addProperty("title", step.get("title").getAsString());
            out.add("topics", topics);
            steps.add(out);
        }
        detail.add("steps", steps);
        JsonObject result = new JsonObject();
        Double score = lessonScore(lesson, user);
        result.addProperty("score", score == null ? 0 : score);
        result.addProperty("completed", finishedCount(lesson, user) == topics(lesson).size());
        for (JsonObject[] topic : topics(lesson)) {
            if (!finishedBy(user).containsKey(id(topic[1]))) {
                result.add("current_topic", stepInfo(topic));
                break;
            }
        }
        detail.add("user_result", result);
        return detail;
    }

    private static JsonObject topicSummary(JsonObject lesson, JsonObject step, JsonObject topic) {
        JsonObject row = new JsonObject();
        row.addProperty("_id", id(topic));
        row.addProperty("title", topic.get("title").getAsString());
        row.addProperty("level", topic.get("level").getAsInt());
        row.addProperty("lesson_id", id(lesson));
        row.addProperty("step_id", id(step));
        row.addProperty("is_published", true);
        return row;
    }

    /** A topic as the app's navigation and current-topic links name it. */
    private static JsonObject stepInfo(JsonObject[] topic) {
        JsonObject info = new JsonObject();
        info.addProperty("_id", id(topic[1]));
        info.addProperty("title", topic[1].get("title").getAsString());
        info.addProperty("step_id", id(topic[0]));
        info.addProperty("step_id_number", topic[0].get("number").getAsInt());
        return info;
    }

    private static String id(JsonObject seed) {
        return seed.get("id").getAsString();
    }

    /** Starts a topic for the user: a new topic result, the sentences and the links to the topics around it. */
    private JsonObject start(Request request) throws StandInServer.Refusal {
        String topicId = request.param("id");
        for (JsonElement seed : seedLessons()) {
            JsonObject lesson = seed.getAsJsonObject();
            List<JsonObject[]> topics = topics(lesson);
            for (int i = 0; i < topics.size(); i++) {
                if (!id(topics.get(i)[1]).equals(topicId)) continue;
                if (locked(lesson)) return StandInServer.message(403, "This lesson is for members.");
                JsonObject step = topics.get(i)[0];
                JsonObject topic = topics.get(i)[1];
                String resultId = "tr-" + (results.size() + 1);
                results.put(resultId, new TopicResult(request.user.id, topic));
                JsonObject speaker = server.data.getAsJsonObject("training").getAsJsonObject("speaker");
                JsonArray sentences = new JsonArray();
                for (JsonElement sentence : topic.getAsJsonArray("sentences")) {
                    JsonObject s = sentence.getAsJsonObject();
                    JsonObject sample = new JsonObject();
                    sample.add("user", server.resolve(speaker));
                    sample.add("audio", server.resolve(s.get("audio")));
                    JsonObject out = new JsonObject();
                    out.addProperty("_id", id(s));
                    out.addProperty("content", s.get("content").getAsString());
                    out.addProperty("content_words_total", s.get("content").getAsString().trim().split("\\s+").length);
                    out.addProperty("time_limit", s.get("time_limit").getAsInt());
                    out.add("sample", sample);
                    sentences.add(out);
                }
                JsonObject topicOut = topicSummary(lesson, step, topic);
                topicOut.add("sentences", sentences);
                JsonObject links = new JsonObject();
                if (i > 0) links.add("previous", stepInfo(topics.get(i - 1)));
                if (i + 1 < topics.size()) links.add("next", stepInfo(topics.get(i + 1)));
                JsonObject stepOut = new JsonObject();
                stepOut.addProperty("_id", id(step));
                stepOut.addProperty("id", step.get("number").getAsInt());
                stepOut.addProperty("title", step.get("title").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("topic_result_id", resultId);
                data.add("topic", topicOut);
                data.add("navigation_links", links);
                data.add("step", stepOut);
                return StandInServer.ok(data);
            }
        }
        throw StandInServer.refuse(404, "This topic doesn't exist.");
    }

    private TopicResult result(Request request, String resultId) throws StandInServer.Refusal {
        TopicResult result = resultId == null ? null : results.get(resultId);
        if (result == null || result.userId != request.user.id) throw StandInServer.refuse(404, "This topic result doesn't exist.");
        return result;
    }

    /** Keeps a sentence's score (the pronunciation service's total_score) in its topic result. */
    private JsonObject record(Request request) throws StandInServer.Refusal {
        TopicResult result = result(request, request.param("topic_result_id"));
        String sentenceId = request.param("sentence_id");
        boolean known = false;
        for (JsonElement sentence : result.topic.getAsJsonArray("sentences")) known |= id(sentence.getAsJsonObject()).equals(sentenceId);
        JsonObject record = request.json == null ? null : request.json.getAsJsonObject("record_result");
        if (!known || record == null || !record.has("total_score")) throw StandInServer.refuse(422, "The sentence or its result is missing.");
        double score = record.get("total_score").getAsDouble();
        result.sentences.put(sentenceId, score);
        JsonObject data = new JsonObject();
        data.addProperty("sentence_id", sentenceId);
        data.addProperty("score", score);
        return StandInServer.ok(data);
    }

    /** Finishes the topic: its score is the mean of its recorded sentences (no score when none is). */
    private JsonObject finish(Request request) throws StandInServer.Refusal {
        String resultId = request.param("result_id");
        TopicResult topicResult = result(request, resultId);
        JsonObject result = new JsonObject();
        result.addProperty("completed", !topicResult.sentences.isEmpty());
        if (!topicResult.sentences.isEmpty()) {
            double sum = 0;
            for (double score : topicResult.sentences.values()) sum += score;
            double score = sum / topicResult.sentences.size();
            finishedBy(request.user).put(id(topicResult.topic), score);
            result.addProperty("score", score);
        }
        JsonObject data = new JsonObject();
        data.addProperty("topic_result_id", resultId);
        data.add("result", result);
        return StandInServer.ok(data);
    }

    /**
     * The pronunciation service: scores the uploaded recording ("audio") against the reference
     * text ("text-refs") by Scoring's rule, with scores from 0 to 1; a word's phones are its
     * letters, each with a sample tone. Keeps the recording for playback (audio_url).
     */
    private JsonObject pronounce(Request request) throws StandInServer.Refusal {
        String text = request.param("text-refs");
        byte[] audio = request.files.get("audio");
        if (text == null || audio == null) throw StandInServer.refuse(422, "The text-refs and audio parts are required.");
        recordings.add(audio);
        List<Scoring.Word> words = Scoring.score(audio, text);
        JsonArray result = new JsonArray();
        for (Scoring.Word word : words) {
            JsonArray letters = new JsonArray();
            JsonArray phones = new JsonArray();
            for (int i = 0; i < word.letters.length; i++) {
                String letter = word.text.substring(i, i + 1);
                JsonObject phone = new JsonObject();
                phone.addProperty("phone", letter);
                phone.addProperty("phone_ipa", letter);
                phone.addProperty("score", word.letters[i] / 100.0);
                phone.addProperty("sample_audio", Media.tone(server, 220 + 20 * (Character.toLowerCase(letter.charAt(0)) % 32), 400));
                phones.add(phone);
                JsonObject scored = new JsonObject();
                scored.addProperty("letter", letter);
                scored.addProperty("score", word.letters[i] / 100.0);
                JsonArray own = new JsonArray();
                own.add(phone);
                scored.add("phones", own);
                letters.add(scored);
            }
            JsonObject out = new JsonObject();
            out.addProperty("word", word.text);
            out.addProperty("score", word.score / 100.0);
            out.add("letters", letters);
            out.add("phones", phones);
            result.add(out);
        }
        JsonObject answer = StandInServer.message(0, "OK");
        answer.addProperty("success", true);
        answer.addProperty("text", text);
        answer.addProperty("total_score", Scoring.mean(words) / 100.0);
        answer.add("result", result);
        answer.addProperty("audio_url", server.url("/media/recording.wav?id=" + recordings.size()));
        return answer;
    }
}

/*
 * Part of the stand-in server (see StandInServer): the Settings tab's answers. The profile (its
 * name and avatar), the notifications with their read state (kept in Notifications; each account's
 * list begins with data.json's "settings" "welcome"), the user's recordings (Learn's, those with
 * audio, newest first) and the rankings, computed from Arena's records:
 * - a player's GG points are the coins of his records; his week's, those of his records begun that
 *   week (weeks run Monday to Sunday, UTC, and are keyed by their ISO week, e.g. 2024-W07);
 * - a lesson's ranking orders the players who recorded in it by their best points in it;
 * - a ranking puts the most points first (equal points: the older account first), from rank 1;
 *   a player with no points in it has no rank;
 * - the user's challenges are the lessons he recorded a challenge in, newest first, each with his
 *   rank in the lesson's ranking; the past weeks are the ended weeks in which a record was begun.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Settings {
    private static final int RANK_LIMIT = 50;

    static void install(StandInServer server) {
        Notifications notifications = server.notifications;
        notifications.welcome = server.resolve(server.data.getAsJsonObject("settings").get("welcome")).getAsJsonObject();
        List<byte[]> avatars = new ArrayList<>();

        server.route("GET", "/api/setting/get-setting-info", request -> {
            JsonObject info = new JsonObject();
            info.add("user", request.user.toJson());
            info.addProperty("gg_points", gg(null).getOrDefault(request.user.id, 0));
            info.add("notifications", unread(notifications, request.user));
            return StandInServer.ok(info);
        });
        server.route("POST", "/api/user/update-profile", request -> {
            String name = request.param("full_name");
            if (name == null || name.trim().isEmpty()) throw StandInServer.refuse(1, "The full name field is required.");
            request.user.fullName = name.trim();
            return StandInServer.message(0, "Your profile was updated.");
        });
        server.route("POST", "/api/user/upload-avatar", request -> {
            byte[] image = request.files.get("avatar");
            if (image == null || image.length == 0) throw StandInServer.refuse(1, "The avatar field is required.");
            avatars.add(image);
            request.user.avatar = server.url("/media/avatar?id=" + avatars.size());
            JsonObject data = new JsonObject();
            data.addProperty("avatar", request.user.avatar);
            return StandInServer.ok(data);
        });
        server.open("GET", "/media/avatar", request -> {
            int id = request.intParam("id", 0);
            if (id < 1 || id > avatars.size()) throw new StandInServer.Refusal(404, StandInServer.message(404, "Not found"));
            byte[] image = avatars.get(id - 1);
            return new StandInServer.Reply(image[0] == (byte) 0x89 ? "image/png" : "image/jpeg", image);
        });

        StandInServer.Handler page = request -> {
            List<JsonObject> all = notifications.of(request.user.id);
            JsonArray list = new JsonArray();
            int skip = request.intParam("skip", request.intParam("offset", 0));
            for (int i = skip; i < all.size() && i < skip + request.intParam("limit", 20); i++) list.add(all.get(i).deepCopy());
            return StandInServer.ok(list);
        };
        server.route("GET", "/api/notification/v2/api/notifications", page);
        server.route("GET", "/api/notifications", page);
        StandInServer.Handler read = request -> {
            String id = request.param(request.path.endsWith("mark-read") ? "id" : "notification_id");
            if (!notifications.read(request.user.id, id)) throw StandInServer.refuse(404, "This notification doesn't exist.");
            return StandInServer.message(0, "OK");
        };
        server.route("POST", "/api/notification/v2/api/notification-read", read);
        server.route("POST", "/api/notifications/mark-read", read);
        server.route("GET", "/api/notification/v2/api/notifications/unreads", request -> StandInServer.ok(unread(notifications, request.user)));

        server.route("GET", "/api/records", request -> {
            List<Learn.Recording> mine = new ArrayList<>();
            for (Learn.Recording recording : Learn.running.recordings(request.user)) if (recording.wav != null) mine.add(0, recording);
            JsonArray list = new JsonArray();
            int skip = request.intParam("skip", 0);
            for (int i = skip; i < mine.size() && i < skip + request.intParam("limit", 20); i++) {
                Learn.Recording recording = mine.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("id", recording.id);
                item.add("title", recording.post.get("title"));
                item.addProperty("audio", recording.audio);
                // A 16-bit WAV's byte rate stands at bytes 28 to 31 of its header.
                byte[] wav = recording.wav;
                int rate = wav.length < 44 ? 0 : (wav[28] & 0xff) | (wav[29] & 0xff) << 8 | (wav[30] & 0xff) << 16 | (wav[31] & 0xff) << 24;
                int seconds = rate <= 0 ? 0 : (wav.length - 44) / rate;
                item.addProperty("duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
                item.addProperty("created_at", recording.createdAt);
                item.add("post", recording.post.deepCopy());
                list.add(item);
            }
            return StandInServer.ok(list);
        });

        server.route("GET", "/api/arena/user-challenge", request -> {
            Set<String> lessons = new LinkedHashSet<>();
            List<Arena.Record> records = Arena.get().records();
            for (int i = records.size() - 1; i >= 0; i--) {
                Arena.Record record = records.get(i);
                if (record.userId == request.user.id && record.type == Arena.CHALLENGE && !record.takes.isEmpty()) lessons.add(record.lessonId);
            }
            JsonArray list = new JsonArray();
            List<String> ids = new ArrayList<>(lessons);
            int skip = request.intParam("skip", 0);
            for (int i = skip; i < ids.size() && i < skip + request.intParam("limit", 20); i++) {
                JsonObject seed = Arena.get().lesson(ids.get(i));
                JsonObject lesson = new JsonObject();
                lesson.add("id", seed.get("id"));
                lesson.add("title", seed.get("title"));
                lesson.add("thumbnail", server.resolve(seed.get("thumbnail")));
                JsonObject record = new JsonObject();
                record.add("lesson", lesson);
                JsonObject item = new JsonObject();
                item.add("record", record);
                item.add("user_rank", own(server, request.user, best(ids.get(i)), "score"));
                list.add(item);
            }
            return StandInServer.ok(list);
        });
        server.route("GET", "/api/arena/user-challenge-rank-detail", request -> {
            Arena.get().lesson(request.param("id"));
            Map<Integer, Integer> points = best(request.param("id"));
            JsonArray ranks = new JsonArray();
            List<Integer> order = ranking(points);
            for (int i = 0; i < order.size() && i < request.intParam("limit", 10); i++) {
                JsonObject entry = new JsonObject();
                entry.add("rank_info", player(server, order.get(i), i + 1, "score", points.get(order.get(i))));
                ranks.add(entry);
            }
            JsonObject data = new JsonObject();
            data.add("user_rank", own(server, request.user, points, "score"));
            data.add("ranks", ranks);
            return StandInServer.ok(data);
        });
        server.route("GET", "/api/gg/user-rank", request -> {
            Map<Integer, Integer> points = gg(null);
            List<Integer> order = ranking(points);
            JsonArray ranks = new JsonArray();
            int offset = request.intParam("offset", 0);
            for (int i = offset; i < order.size() && i < offset + request.intParam("limit", RANK_LIMIT); i++) {
                ranks.add(player(server, order.get(i), i + 1, "gg", points.get(order.get(i))));
            }
            JsonObject data = new JsonObject();
            data.add("user", own(server, request.user, points, "gg"));
            data.add("ranks", ranks);
            return StandInServer.ok(data);
        });
        server.route("GET", "/api/arena/week-ranks", request -> {
            TreeSet<LocalDate> weeks = new TreeSet<>();
            LocalDate now = monday(System.currentTimeMillis());
            for (Arena.Record record : Arena.get().records()) {
                LocalDate week = monday(record.created.getTime());
                if (week.isBefore(now)) weeks.add(week);
            }
            JsonArray ranks = new JsonArray();
            for (LocalDate week : weeks.descendingSet()) ranks.add(week(week));
            JsonObject data = new JsonObject();
            data.add("ranks", ranks);
            return StandInServer.ok(data);
        });
        server.route("GET", "/api/arena/week-ranks/week-rank", request -> {
            String key = request.param("week_key");
            LocalDate week;
            try {
                week = key == null ? monday(System.currentTimeMillis()) : LocalDate.parse(key + "-1", DateTimeFormatter.ISO_WEEK_DATE);
            } catch (DateTimeParseException e) {
                throw StandInServer.refuse(1, "There is no such week.");
            }
            Map<Integer, Integer> points = gg(week);
            List<Integer> order = ranking(points);
            JsonArray list = new JsonArray();
            for (int i = 0; i < order.size() && i < RANK_LIMIT; i++) list.add(player(server, order.get(i), i + 1, "gg", points.get(order.get(i))));
            JsonObject data = week(week);
            JsonObject user = own(server, request.user, points, "gg");
            if (!points.containsKey(request.user.id)) user.add("rank", null);
            data.add("user_rank", user);
            data.add("rank_list", list);
            return StandInServer.ok(data);
        });
    }

    private static JsonObject unread(Notifications notifications, Accounts.User user) {
        JsonObject unread = new JsonObject();
        unread.addProperty("un_read", notifications.unread(user.id));
        return unread;
    }

    /** The Monday (UTC) of the week of that time. */
    private static LocalDate monday(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** A week as the app reads it: its key, number, first and last moment. */
    private static JsonObject week(LocalDate monday) {
        String key = monday.format(DateTimeFormatter.ISO_WEEK_DATE).substring(0, 8);
        JsonObject week = new JsonObject();
        week.addProperty("_id", key);
        week.addProperty("week_key", key);
        week.addProperty("week", monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        week.addProperty("start_at", monday + "T00:00:00.000Z");
        week.addProperty("end_at", monday.plusDays(6) + "T23:59:59.999Z");
        return week;
    }

    /** Each player's GG points, over his records begun in the week (all of them when week is null). */
    static Map<Integer, Integer> gg(LocalDate week) {
        Map<Integer, Integer> points = new HashMap<>();
        for (Arena.Record record : Arena.get().records()) {
            int coins = Arena.get().coins(record);
            if (coins > 0 && (week == null || week.equals(monday(record.created.getTime())))) points.merge(record.userId, coins, Integer::sum);
        }
        return points;
    }

    /** Each player's best points in the lesson, over his records with a take. */
    static Map<Integer, Integer> best(String lessonId) {
        Map<Integer, Integer> points = new HashMap<>();
        for (Arena.Record record : Arena.get().records()) {
            if (record.lessonId.equals(lessonId) && !record.takes.isEmpty()) points.merge(record.userId, Arena.get().points(record), Math::max);
        }
        return points;
    }

    /** The players with points, most first; equal points: the older account first. */
    static List<Integer> ranking(Map<Integer, Integer> points) {
        List<Integer> order = new ArrayList<>(points.keySet());
        order.sort((a, b) -> points.get(a).equals(points.get(b)) ? a - b : points.get(b) - points.get(a));
        return order;
    }

    /** The user's own row: his rank (0 for none) and points in the ranking. */
    private static JsonObject own(StandInServer server, Accounts.User user, Map<Integer, Integer> points, String key) {
        return player(server, user.id, ranking(points).indexOf(user.id) + 1, key, points.getOrDefault(user.id, 0));
    }

    private static JsonObject player(StandInServer server, int userId, int rank, String key, int points) {
        Accounts.User user = server.accounts.byId(userId);
        JsonObject player = new JsonObject();
        player.addProperty("user_id", userId);
        player.addProperty("full_name", user.fullName);
        player.addProperty("email", user.email);
        player.addProperty("avatar", user.avatar);
        player.addProperty("language", user.language);
        player.addProperty("rank", rank);
        player.addProperty(key, points);
        return player;
    }
}

/*
 * Part of the stand-in server (see StandInServer): the quizzes of data.json's "quizzes", listed by
 * category, served without their right answers, and scored when posted. A question earns its
 * points when the answers picked are exactly its right ones, so an unanswered question earns none;
 * a quiz is passed when the points reach its "complete_point". Each user's results are kept.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Quizzes {
    private static final Map<Integer, List<JsonObject>> RESULTS = new HashMap<>();

    /** The results the user has posted, oldest first: each the quiz's "slug" and the "user_result" sent back. */
    public static List<JsonObject> results(Accounts.User user) {
        return RESULTS.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    static void install(StandInServer server) {
        JsonObject seed = server.data.getAsJsonObject("quizzes");
        server.route("GET", "/api/quiz/quizs-by-category", request -> {
            String category = String.valueOf(request.param("category_slug"));
            JsonArray list = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray("quizzes")) {
                JsonObject quiz = element.getAsJsonObject();
                if (!quiz.get("category").getAsString().equals(category)) continue;
                JsonObject summary = new JsonObject();
                for (String key : new String[]{"_id", "title", "slug", "thumbnail"}) summary.add(key, quiz.get(key));
                JsonObject named = new JsonObject();
                named.add("name", seed.getAsJsonObject("categories").get(category));
                named.addProperty("slug", category);
                summary.add("category", named);
                list.add(server.resolve(summary));
            }
            JsonObject page = new JsonObject();
            page.add("data", list);
            return StandInServer.ok(page);
        });
        server.route("GET", "/api/quiz/quiz", request -> {
            JsonObject quiz = (JsonObject) server.resolve(quiz(seed, request.param("slug")));
            for (JsonElement question : quiz.getAsJsonArray("questions")) {
                for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) answer.getAsJsonObject().remove("correct");
            }
            return StandInServer.ok(quiz);
        });
        server.route("POST", "/api/quiz/post-quiz", request -> {
            JsonObject sent = JsonParser.parseString(String.valueOf(request.param("data"))).getAsJsonObject();
            JsonObject quiz = (JsonObject) server.resolve(quiz(seed, sent.has("slug") ? sent.get("slug").getAsString() : null));
            Map<String, Boolean> picked = new HashMap<>();
            for (JsonElement question : sent.getAsJsonArray("questions")) {
                for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                    JsonObject a = answer.getAsJsonObject();
                    picked.put(question.getAsJsonObject().get("_id").getAsString() + "/" + a.get("_id").getAsString(), a.has("selected") && a.get("selected").getAsBoolean());
                }
            }
            int mark = 0, total = 0;
            for (JsonElement element : quiz.getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject();
                boolean right = true;
                for (JsonElement answer : question.getAsJsonArray("answers")) {
                    JsonObject a = answer.getAsJsonObject();
                    boolean selected = picked.getOrDefault(question.get("_id").getAsString() + "/" + a.get("_id").getAsString(), false);
                    boolean correct = a.has("correct") && a.get("correct").getAsBoolean();
                    a.addProperty("selected", selected);
                    a.addProperty("correct", correct);
                    right &= selected == correct;
                }
                total += question.get("point").getAsInt();
                if (right) mark += question.get("point").getAsInt();
            }
            JsonObject result = new JsonObject();
            result.addProperty("user_id", request.user.id);
            result.addProperty("user_mark", mark);
            result.addProperty("user_time", request.intParam("user_time", 0));
            result.addProperty("user_complete_percentage", total == 0 ? 0f : 100f * mark / total);
            result.addProperty("completed_status", mark >= quiz.getAsJsonObject("setting").get("complete_point").getAsInt());
            quiz.add("user_result", result);
            JsonObject kept = new JsonObject();
            kept.add("slug", quiz.get("slug"));
            kept.add("user_result", result);
            results(request.user).add(kept);
            return StandInServer.ok(quiz);
        });
    }

    private static JsonObject quiz(JsonObject seed, String slug) throws StandInServer.Refusal {
        for (JsonElement quiz : seed.getAsJsonArray("quizzes")) {
            if (quiz.getAsJsonObject().get("slug").getAsString().equals(slug)) return quiz.getAsJsonObject();
        }
        throw StandInServer.refuse(404, "This quiz doesn't exist.");
    }
}

/*
 * Part of the stand-in server (see StandInServer): the training lessons, their topics and
 * results. A lesson marked "locked" in data.json is for members only, and no account here is a
 * member: it is refused with err 403.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Training {
    private final StandInServer server;

    private Training(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        Training training = new Training(server);
        server.route("GET", "/api/arena/v1/api/training-lessons/detail", request -> training.lessonAnswer(training.lesson(request.param("id"))));
    }

    JsonObject lesson(String id) throws StandInServer.Refusal {
        for (JsonElement lesson : server.data.getAsJsonObject("training").getAsJsonArray("lessons")) {
            if (lesson.getAsJsonObject().get("id").getAsString().equals(id)) return lesson.getAsJsonObject();
        }
        throw StandInServer.refuse(404, "This lesson doesn't exist.");
    }

    JsonObject lessonAnswer(JsonObject lesson) {
        if (lesson.has("locked") && lesson.get("locked").getAsBoolean()) {
            return StandInServer.message(403, "This lesson is for members.");
        }
        return StandInServer.ok(lesson);
    }
}

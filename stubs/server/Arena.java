/*
 * Part of the stand-in server (see StandInServer): the arena's subjects, lessons and records.
 * A lesson marked "locked" in data.json is for members only, and no account here is a member:
 * it is refused with err 403.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Arena {
    private final StandInServer server;

    private Arena(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        Arena arena = new Arena(server);
        server.route("GET", "/api/arena/lesson", request -> arena.lessonAnswer(arena.lesson(request.param("id"))));
    }

    JsonObject lesson(String id) throws StandInServer.Refusal {
        for (JsonElement lesson : server.data.getAsJsonObject("arena").getAsJsonArray("lessons")) {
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

/*
 * Part of the stand-in server (see StandInServer): the promotion popups the app asks for by type,
 * from data.json's "popups".
 */
package server;

import com.google.gson.JsonElement;

final class Popups {

    static void install(StandInServer server) {
        server.route("GET", "/api/learn/v2/api/gogaPopups/getPopupByType", request -> {
            JsonElement popup = server.data.getAsJsonObject("popups").get(String.valueOf(request.param("type")));
            if (popup == null) throw StandInServer.refuse(404, "No popup of this type.");
            return StandInServer.ok(server.resolve(popup));
        });
    }
}

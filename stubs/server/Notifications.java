/*
 * Part of the stand-in server (see StandInServer): each account's notifications, newest first,
 * as the app's Post model reads them. Other areas leave notifications here (a challenge leaves the
 * opponent one); the settings area lists them and keeps their read state.
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Notifications {
    private final Map<Integer, List<JsonObject>> byUser = new HashMap<>();
    private int count;

    /** Gives the post an id and the time it was pushed, and puts it first in the user's list. */
    public JsonObject add(int userId, JsonObject post) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        post.addProperty("_id", "n-" + ++count);
        post.addProperty("pushed_at", iso.format(new Date()));
        of(userId).add(0, post);
        return post;
    }

    public List<JsonObject> of(int userId) {
        return byUser.computeIfAbsent(userId, id -> new ArrayList<>());
    }
}

/*
 * Part of the stand-in server (see StandInServer): each account's notifications, newest first,
 * as the app's Post model reads them. Other areas leave notifications here (a challenge leaves the
 * opponent one); the settings area lists them and keeps their read state: a post's status is 2
 * while unread, 3 once read.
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
    /** The post each account's list begins with, the first time it is asked for (Settings sets it). */
    JsonObject welcome;

    /** Gives the post an id and the time it was pushed, and puts it first in the user's list. */
    public JsonObject add(int userId, JsonObject post) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        post.addProperty("_id", "n-" + ++count);
        post.addProperty("pushed_at", iso.format(new Date()));
        if (!post.has("status")) post.addProperty("status", 2);
        of(userId).add(0, post);
        return post;
    }

    public List<JsonObject> of(int userId) {
        List<JsonObject> list = byUser.get(userId);
        if (list == null) {
            byUser.put(userId, list = new ArrayList<>());
            if (welcome != null) add(userId, welcome.deepCopy());
        }
        return list;
    }

    /** Marks the user's post read; false if he has none of that id. */
    public boolean read(int userId, String id) {
        for (JsonObject post : of(userId)) {
            if (post.get("_id").getAsString().equals(id)) {
                post.addProperty("status", 3);
                return true;
            }
        }
        return false;
    }

    public int unread(int userId) {
        int unread = 0;
        for (JsonObject post : of(userId)) if (post.get("status").getAsInt() != 3) unread++;
        return unread;
    }
}

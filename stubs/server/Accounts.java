/*
 * Part of the stand-in server (see StandInServer): the accounts, with their passwords, tokens and
 * the device each last signed in from, kept in memory and seeded from data.json's "users".
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Accounts {
    private final String base;
    private final Map<Integer, User> byId = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();

    public static final class User {
        public int id;
        public String email;
        public String password;
        public String name;
        public String fullName;
        public String avatar;
        public String language;
        public String deviceId;
        public String registrationId;
        public final List<String> tokens = new ArrayList<>();

        /** The "user" object of the login answer and of the other answers that carry a user. */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("name", name);
            json.addProperty("full_name", fullName);
            json.addProperty("email", email);
            json.addProperty("avatar", avatar);
            json.addProperty("language", language);
            json.addProperty("nationality", language);
            json.addProperty("level", 1);
            json.addProperty("status", 1);
            return json;
        }
    }

    Accounts(JsonObject data, String base) {
        this.base = base;
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject seed = element.getAsJsonObject();
            User user = create(seed.get("email").getAsString(), seed.get("password").getAsString(), seed.get("language").getAsString());
            user.fullName = seed.get("full_name").getAsString();
        }
    }

    public User create(String email, String password, String language) {
        User user = new User();
        user.id = byId.size() + 1;
        user.email = email;
        user.password = password;
        user.name = email.substring(0, email.indexOf('@'));
        user.fullName = user.name;
        user.language = language.toLowerCase();
        user.avatar = base + "/media/image.png?color=" + String.format("%06x", (user.id * 0x3f51b5) & 0xffffff);
        byId.put(user.id, user);
        return user;
    }

    public User byEmail(String email) {
        for (User user : byId.values()) if (user.email.equalsIgnoreCase(email)) return user;
        return null;
    }

    public User byId(int id) {
        return byId.get(id);
    }

    public User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public Collection<User> all() {
        return byId.values();
    }

    /** A new token for the user, who is now on that device. */
    public String signIn(User user, String deviceId, String registrationId) {
        String token = UUID.randomUUID().toString();
        user.tokens.add(token);
        user.deviceId = deviceId;
        user.registrationId = registrationId;
        byToken.put(token, user);
        return token;
    }

    public void forget(String token) {
        User user = byToken.remove(token);
        if (user != null) user.tokens.remove(token);
    }
}

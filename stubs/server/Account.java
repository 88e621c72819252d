/*
 * Part of the stand-in server (see StandInServer): sign-up, sign-in, forgotten password, device
 * check and logout.
 */
package server;

import com.google.gson.JsonObject;

import server.StandInServer.Request;

final class Account {

    static void install(StandInServer server) {
        Accounts accounts = server.accounts;

        server.open("POST", "/api/register", request -> {
            String email = required(request, "email");
            String password = required(request, "password");
            if (!password.equals(request.param("password_confirmation"))) {
                throw StandInServer.refuse(1, "The password confirmation does not match.");
            }
            String language = required(request, "language");
            if (!email.matches("[^@\\s]+@[^@\\s]+")) throw StandInServer.refuse(1, "The email must be a valid email address.");
            if (accounts.byEmail(email) != null) throw StandInServer.refuse(1, "The email has already been taken.");
            JsonObject data = new JsonObject();
            data.add("user", accounts.create(email, password, language).toJson());
            return StandInServer.ok(data);
        });

        server.open("POST", "/api/login", request -> {
            String email = required(request, "email");
            String password = required(request, "password");
            Accounts.User user = accounts.byEmail(email);
            if (user == null || !user.password.equals(password)) {
                throw StandInServer.refuse(1, "These credentials do not match our records.");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", accounts.signIn(user, request.param("device_id"), request.param("registration_id")));
            data.add("user", user.toJson());
            return StandInServer.ok(data);
        });

        server.open("POST", "/api/forget-password", request -> {
            Accounts.User user = accounts.byEmail(required(request, "email"));
            if (user == null) throw StandInServer.refuse(1, "We can't find a user with that email address.");
            return StandInServer.message(0, "We have emailed a password reset link to " + user.email + ".");
        });

        server.route("POST", "/api/app-device/check", request -> {
            String device = request.param("device_id");
            if (request.user.deviceId != null && !request.user.deviceId.equals(device)) {
                return StandInServer.message(1, "This account is now signed in on another device.");
            }
            return StandInServer.message(0, "OK");
        });

        server.route("POST", "/api/logout", request -> {
            accounts.forget(request.token);
            request.user.registrationId = null;
            return StandInServer.message(0, "Logged out.");
        });
    }

    private static String required(Request request, String name) throws StandInServer.Refusal {
        String value = request.param(name);
        if (value == null) throw StandInServer.refuse(1, "The " + name.replace('_', ' ') + " field is required.");
        return value.trim();
    }
}

/*
 * Gson model of a login reply: the session token and the signed-in user's profile, read from the
 * "token" and "user" keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.model.user.UserProfile;

public class LoginResponse extends BaseResponse {
    @SerializedName("token")
    public String token;
    @SerializedName("user")
    public UserProfile user;

    public String getToken() {
        return token;
    }

    public UserProfile getUser() {
        return user;
    }
}

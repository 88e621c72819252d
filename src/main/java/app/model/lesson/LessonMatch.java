/*
 * Gson model that pairs the signed-in user (user) with the opponent (other); the welcome screen
 * treats it as incomplete until both are set.
 */
package app.model.lesson;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

/**
 * The two players of an arena challenge.
 */
public class LessonMatch extends BaseResponse {
    @SerializedName("user")
    public UserProfile user;
    @SerializedName("other")
    public UserProfile other;

    public UserProfile getUser() {
        return user;
    }

    public UserProfile getOther() {
        return other;
    }
}

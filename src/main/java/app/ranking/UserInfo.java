/*
 * User summary with a profile, a point balance and a nested unread-notification count. UserProfile
 * here is the app.model.user type, not the app.model.lesson one used by the ranking classes.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.model.user.UserProfile;

public class UserInfo extends BaseResponse {
    @SerializedName("user")
    public UserProfile user;

    @SerializedName("gg_points")
    public int ggPoints;

    @SerializedName("notifications")
    public Notifications notifications;

    public class Notifications extends BaseResponse {
        @SerializedName("un_read")
        public int unReadCount;
    }
}

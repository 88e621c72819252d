/*
 * One ranking row pairing two UserProfile objects, one from rank_info and one from user, each with
 * its own getter.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.model.lesson.UserProfile;

public class RankEntry extends BaseResponse {
    @SerializedName("rank_info")
    public UserProfile rankInfo;

    @SerializedName("user")
    public UserProfile user;

    public UserProfile getRankInfo() {
        return rankInfo;
    }

    public UserProfile getUser() {
        return user;
    }
}

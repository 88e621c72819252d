/*
 * Ranking response whose ranks list holds UserProfile objects directly, unlike RankList, alongside
 * the current user's profile from the user key.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.model.lesson.UserProfile;

import java.util.ArrayList;

public class RankResponse extends BaseResponse {
    @SerializedName("user")
    public UserProfile user;

    @SerializedName("ranks")
    public ArrayList<UserProfile> ranks;

    public ArrayList<UserProfile> getRanks() {
        return ranks;
    }

    public UserProfile getUser() {
        return user;
    }
}

package app.model.lesson;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

/**
 * Ranking of one arena lesson: the players and the signed-in user's own row.
 */
public class RankResponse extends BaseResponse {
    @SerializedName("user_rank")
    public UserProfile userRank;
    @SerializedName("ranks")
    public ArrayList<UserProfile> ranks;

    public UserProfile getUserRank() {
        return userRank;
    }

    public ArrayList<UserProfile> getRanks() {
        return ranks;
    }
}

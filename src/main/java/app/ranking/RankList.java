/*
 * Ranking page: the current user's rank profile plus a list of entries, each entry carrying
 * separate rank and user profiles.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.model.lesson.UserProfile;

import java.util.ArrayList;

public class RankList extends BaseResponse {
    @SerializedName("user_rank")
    public UserProfile userRank;

    @SerializedName("ranks")
    public ArrayList<RankEntry> ranks;

    public ArrayList<RankEntry> getRanks() {
        return ranks;
    }

    public UserProfile getUserRank() {
        return userRank;
    }

    /**
     * The setters store the given references directly, so the list passed in is the same object
     * getRanks later returns.
     */
    public void setRanks(ArrayList<RankEntry> ranks) {
        this.ranks = ranks;
    }

    public void setUserRank(UserProfile userRank) {
        this.userRank = userRank;
    }
}

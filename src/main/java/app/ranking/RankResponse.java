package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.client.core.data.model.lesson.RankedUser;

import java.util.ArrayList;

/**
 * Ranking list plus the current user's entry under "user". ranks is null when its key is missing.
 */
public class RankResponse extends BaseResponse {
    @SerializedName("user")
    public RankedUser user;

    @SerializedName("ranks")
    public ArrayList<RankedUser> ranks;

    public ArrayList<RankedUser> getRanks() {
        return ranks;
    }

    public RankedUser getUser() {
        return user;
    }
}

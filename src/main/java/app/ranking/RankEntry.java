package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.client.core.data.model.lesson.RankedUser;

/**
 * One ranking row. Both the rank data and the user are RankedUser objects.
 */
public class RankEntry extends BaseResponse {
    @SerializedName("rank_info")
    public RankedUser rankInfo;

    @SerializedName("user")
    public RankedUser user;

    public RankedUser getRankInfo() {
        return rankInfo;
    }

    public RankedUser getUser() {
        return user;
    }
}

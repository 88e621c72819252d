/*
 * Gson reply that holds a RankList under "data". getData hands back the parsed object.
 */
package app.api.response.collection;

import app.api.response.ApiResponse;
import app.ranking.RankList;

import com.google.gson.annotations.SerializedName;

public class CollectionItemResponse extends ApiResponse {
    @SerializedName("data")
    public RankList data;

    public RankList getData() {
        return data;
    }
}

/*
 * Gson reply that wraps a ranking RankResponse under "data". getData returns that object as it was
 * parsed.
 */
package app.api.response.collection;

import app.api.response.ApiResponse;
import app.ranking.RankResponse;

import com.google.gson.annotations.SerializedName;

public class CollectionWrapperResponse extends ApiResponse {
    @SerializedName("data")
    public RankResponse data;

    public RankResponse getData() {
        return data;
    }
}

/*
 * Gson reply that carries a single UserInfo under the "data" key.
 */
package app.api.response.collection;

import app.api.response.ApiResponse;
import app.ranking.UserInfo;

import com.google.gson.annotations.SerializedName;

public class CollectionHolderResponse extends ApiResponse {
    @SerializedName("data")
    public UserInfo data;
}

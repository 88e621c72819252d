/*
 * Gson reply that holds one AvatarInfo under "data". getData returns that object as it was read.
 */
package app.api.response.collection;

import app.api.response.ApiResponse;
import app.ranking.AvatarInfo;

import com.google.gson.annotations.SerializedName;

public class CollectionDetailResponse extends ApiResponse {
    @SerializedName("data")
    public AvatarInfo data;

    public AvatarInfo getData() {
        return data;
    }
}

/*
 * Gson reply that carries a list of AudioPost under "data", next to the inherited err and msg
 * fields.
 */
package app.api.response.collection;

import app.api.response.ApiResponse;
import app.ranking.AudioPost;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectionArrayResponse extends ApiResponse {
    @SerializedName("data")
    public ArrayList<AudioPost> data;
}

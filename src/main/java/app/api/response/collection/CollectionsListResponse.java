/*
 * Gson reply that carries a list of ranking Post objects under the "data" key.
 */
package app.api.response.collection;

import app.api.response.ApiResponse;
import app.ranking.Post;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectionsListResponse extends ApiResponse {
    @SerializedName("data")
    public ArrayList<Post> data;
}

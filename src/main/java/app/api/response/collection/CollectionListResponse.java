/*
 * Gson reply that carries a list of RecordResponse under "data". getData returns the list, which
 * stays null if the key was absent.
 */
package app.api.response.collection;

import app.api.response.ApiResponse;
import app.ranking.RecordResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectionListResponse extends ApiResponse {
    @SerializedName("data")
    public ArrayList<RecordResponse> data;

    public ArrayList<RecordResponse> getData() {
        return data;
    }
}

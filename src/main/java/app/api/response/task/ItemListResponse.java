/*
 * Gson reply that carries a list of PostProgressResponse under "data", beside err and msg.
 */
package app.api.response.task;

import app.api.response.ApiResponse;
import app.course.progress.PostProgressResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemListResponse extends ApiResponse {
    @SerializedName("data")
    public ArrayList<PostProgressResponse> data;
}

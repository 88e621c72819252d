/*
 * Gson reply that carries a PostDetailResponse under "data", with the shared err code.
 */
package app.api.response.task;

import app.api.response.ApiResponse;
import app.course.progress.PostDetailResponse;

import com.google.gson.annotations.SerializedName;

public class TaskResponse extends ApiResponse {
    @SerializedName("data")
    public PostDetailResponse data;
}

/*
 * Gson reply that carries a LessonNav object under the "data" key.
 */
package app.api.response.task;

import app.api.response.ApiResponse;
import app.lesson.detail.LessonNav;

import com.google.gson.annotations.SerializedName;

public class StatsResponse extends ApiResponse {
    @SerializedName("data")
    public LessonNav data;
}

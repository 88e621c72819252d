/*
 * Gson reply that carries one lesson-item LessonInfo under "data".
 */
package app.api.response.task;

import app.api.response.ApiResponse;
import app.lesson.item.LessonInfo;

import com.google.gson.annotations.SerializedName;

public class CourseResponse extends ApiResponse {
    @SerializedName("data")
    public LessonInfo data;
}

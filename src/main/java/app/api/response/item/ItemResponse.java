/*
 * Gson reply that carries a LessonMatch under "data". getData returns the parsed value unchanged.
 */
package app.api.response.item;

import app.api.response.ApiResponse;
import app.model.lesson.LessonMatch;

import com.google.gson.annotations.SerializedName;

public class ItemResponse extends ApiResponse {
    @SerializedName("data")
    public LessonMatch data;

    public LessonMatch getData() {
        return data;
    }
}

/*
 * Gson reply that carries a LoginResponse under "data". getData returns the parsed object
 * unchanged.
 */
package app.api.response.lesson;

import app.api.response.ApiResponse;
import app.model.LoginResponse;

import com.google.gson.annotations.SerializedName;

public class LessonResponse extends ApiResponse {
    @SerializedName("data")
    public LoginResponse data;

    public LoginResponse getData() {
        return data;
    }
}

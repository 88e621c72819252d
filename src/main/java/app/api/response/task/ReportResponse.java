/*
 * Gson reply that holds an AudioStatus under "data". getAudioStatus returns that object as it was
 * read.
 */
package app.api.response.task;

import app.api.response.ApiResponse;
import app.course.content.AudioStatus;

import com.google.gson.annotations.SerializedName;

public class ReportResponse extends ApiResponse {
    @SerializedName("data")
    public AudioStatus data;

    public AudioStatus getAudioStatus() {
        return data;
    }
}

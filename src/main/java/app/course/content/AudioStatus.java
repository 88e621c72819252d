/*
 * Gson-mapped response holding an audio string and a Boolean status, read through plain getters;
 * both stay null unless the JSON supplies them.
 */
package app.course.content;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class AudioStatus extends BaseResponse {

    @SerializedName("audio")
    public String audio;
    @SerializedName("status")
    public Boolean status;

    public AudioStatus() {

    }

    public String getAudio() {
        return audio;
    }

    public Boolean getStatus() {
        return status;
    }
}

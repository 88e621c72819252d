/*
 * Audio entry mapped by Gson: thumbnail, title, audio source, a duration kept as a string, and the
 * course summary it belongs to.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.course.model.CourseSummary;

public class AudioPost extends BaseResponse {
    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("title")
    public String title;

    @SerializedName("audio")
    public String audio;

    @SerializedName("duration")
    public String duration;

    @SerializedName("post")
    public CourseSummary post;

    /**
     * Playback state kept on the item; it stays false until the client sets it.
     */
    public boolean playing = false;

    public CourseSummary getPost() {
        return post;
    }
}

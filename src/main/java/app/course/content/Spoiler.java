/*
 * Gson-mapped spoiler block inside a Step, carrying text, an image string, a title, a titled audio
 * link (LinkItem) and a VideoContent. Two client-side flags, completed and visible, have no
 * annotation. They are primitives, so they read false unless a setter or a JSON key with the same
 * name changes them.
 */
package app.course.content;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class Spoiler extends BaseResponse {

    @SerializedName("_id")
    public String recordId;
    @SerializedName("text")
    public String text;
    @SerializedName("image")
    public String image;
    @SerializedName("title")
    public String title;
    /**
     * Maps to an object with title and url, unlike the plain audio strings in QuizOption and
     * AudioStatus.
     */
    @SerializedName("audio")
    public LinkItem audio;
    @SerializedName("video")
    public VideoContent video;
    /**
     * Primitive booleans, unlike QuizOption's boxed flags, can never be null.
     */
    public boolean completed;
    public boolean visible;

    /**
     * Setting both flags to false matches the primitive default; Gson calls this no-arg
     * constructor before it fills the annotated fields.
     */
    public Spoiler() {
        visible = false;
        completed = false;
    }

    public LinkItem getAudio() {
        return audio;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public VideoContent getVideo() {
        return video;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAudio(LinkItem audio) {
        this.audio = audio;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVideo(VideoContent video) {
        this.video = video;
    }
}

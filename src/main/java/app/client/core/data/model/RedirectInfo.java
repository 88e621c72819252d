package app.client.core.data.model;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

/**
 * Where a notification leads: its type, the lesson, the challenger and whether it was answered.
 */
public class RedirectInfo extends BaseResponse {
    @SerializedName("type")
    public String type;
    @SerializedName("lesson_id")
    public String lessonId;
    @SerializedName("victim_id")
    public String victimId;
    @SerializedName("solved")
    public String solved;

    public String getType() {
        return type;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getVictimId() {
        return victimId;
    }

    public String getSolved() {
        return solved;
    }
}

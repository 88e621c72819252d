package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.client.core.data.model.lesson.Lesson;

/**
 * Wraps the lesson found under a record's "lesson" key.
 */
public class LessonRecord extends BaseResponse {
    @SerializedName("lesson")
    public Lesson lesson;

    public Lesson getLesson() {
        return lesson;
    }
}

/*
 * Same shape as the lesson navigation response without the parent reference: progress, post,
 * navigation links and completion setting, mapped by Gson from the annotated keys.
 */
package app.lesson.item;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.course.model.CoursePost;
import app.course.model.CompletionMark;
import app.course.model.PostNavigation;
import app.model.user.Progress;

public class LessonInfo extends BaseResponse {
    @SerializedName("current")
    public Progress current;

    @SerializedName("post")
    public CoursePost post;

    @SerializedName("links")
    public PostNavigation links;

    @SerializedName("setting")
    public CompletionMark setting;
}

/*
 * Gson-mapped response for a lesson's navigation view. It holds the learner's progress, a
 * reference to the parent post, the post itself, its navigation links and its completion setting,
 * each filled from the JSON key named in its annotation.
 */
package app.lesson.detail;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.course.model.CoursePost;
import app.course.model.PostNavigation;
import app.course.model.CompletionMark;
import app.course.model.PostReference;
import app.model.user.Progress;

public class LessonNav extends BaseResponse {
    @SerializedName("current")
    public Progress current;

    @SerializedName("parent")
    public PostReference parent;

    @SerializedName("post")
    public CoursePost post;

    @SerializedName("links")
    public PostNavigation links;

    @SerializedName("setting")
    public CompletionMark setting;
}

/*
 * Gson-mapped response for one post's detail, bundling the CoursePost, its next and previous
 * links, the user's current Progress and a CompletionMark read from the JSON key "setting". Any
 * part absent from the JSON stays null.
 */
package app.course.progress;

import com.google.gson.annotations.SerializedName;

import app.course.model.CompletionMark;
import app.course.model.CoursePost;
import app.course.model.PostNavigation;
import app.model.BaseResponse;
import app.model.user.Progress;

public class PostDetailResponse extends BaseResponse {

    @SerializedName("current")
    public Progress current;
    @SerializedName("setting")
    public CompletionMark setting;
    @SerializedName("links")
    public PostNavigation links;
    @SerializedName("post")
    public CoursePost post;

    public PostDetailResponse() {

    }
}

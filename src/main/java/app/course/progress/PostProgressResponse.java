/*
 * Gson-mapped response pairing a CourseSummary with the user's Progress, the latter read from the
 * JSON key "user_process"; either may be null.
 */
package app.course.progress;

import com.google.gson.annotations.SerializedName;

import app.course.model.CourseSummary;
import app.model.BaseResponse;
import app.model.user.Progress;

public class PostProgressResponse extends BaseResponse {

    @SerializedName("post")
    public CourseSummary post;
    @SerializedName("user_process")
    public Progress userProcess;

    public PostProgressResponse() {

    }
}

package app.model;

import com.google.gson.annotations.SerializedName;

import app.course.model.PostReference;

/**
 * Reply of learn/mark-complete: the post to open next.
 */
public class ShareResponse extends BaseResponse {
    @SerializedName("link")
    public PostReference link;
}

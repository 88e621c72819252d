/*
 * Gson post record with a CourseSummary under "post". status is a boxed Boolean, so a missing key
 * leaves it null, while a missing user_id or post_type reads as 0.
 */
package app.model.user;

import app.course.model.CourseSummary;
import app.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class Post extends BaseResponse {
    @SerializedName("status")
    public Boolean status;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("_id")
    public String id;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("language")
    public String language;

    @SerializedName("post_type")
    public int postType;

    @SerializedName("permission_id")
    public String permissionId;

    @SerializedName("post")
    public CourseSummary post;
}

/*
 * Gson-mapped pointer to another post by id, title, slug and post type; the int post type reads 0
 * when the JSON lacks it.
 */
package app.course.model;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class PostReference extends BaseResponse {

    @SerializedName("_id")
    public String recordId;
    @SerializedName("title")
    public String title;
    @SerializedName("post_type")
    public int postType;
    @SerializedName("slug")
    public String slug;

    public PostReference() {

    }
}

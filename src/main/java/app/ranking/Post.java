/*
 * Post as delivered in JSON, mapped by Gson and exposed through getter and setter pairs for almost
 * every field. The numeric post type, status and type fields are boxed, a redirect target is
 * attached, and a visibility flag is added on the client.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.client.core.data.model.RedirectInfo;

public class Post extends BaseResponse {
    @SerializedName("_id")
    public String postId;

    @SerializedName("title")
    public String title;

    @SerializedName("slug")
    public String slug;

    @SerializedName("body")
    public String body;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("pushed_at")
    public String pushedAt;

    /**
     * Integer rather than int, so these three fields are null when their key is absent. Unboxing
     * one of them into an int then throws NullPointerException.
     */
    @SerializedName("post_type")
    public Integer postType;

    @SerializedName("status")
    public Integer status;

    @SerializedName("type")
    public Integer type;

    @SerializedName("redirect")
    public RedirectInfo redirect;

    /**
     * The field name and the JSON key differ, so editing the annotation string changes which key
     * the color is loaded from.
     */
    @SerializedName("backgroud_color")
    public String backgroundColor;

    /**
     * Defaults to true, so a post is visible until setVisible(false) is called or a JSON key named
     * visible says otherwise.
     */
    public boolean visible = true;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBody() {
        return body;
    }

    /**
     * getId and setId read and write postId; neither accessor is named after the field.
     */
    public String getId() {
        return postId;
    }

    public Integer getPostType() {
        return postType;
    }

    public String getPushedAt() {
        return pushedAt;
    }

    public RedirectInfo getRedirect() {
        return redirect;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setId(String postId) {
        this.postId = postId;
    }

    public void setPostType(Integer postType) {
        this.postType = postType;
    }

    public void setPushedAt(String pushedAt) {
        this.pushedAt = pushedAt;
    }

    public void setRedirect(RedirectInfo redirect) {
        this.redirect = redirect;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

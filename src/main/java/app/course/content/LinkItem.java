/*
 * Gson-mapped title and URL pair with plain getters and setters. Spoiler uses it as the type of
 * its audio field, so a spoiler's audio arrives as an object with a title and url rather than a
 * bare string.
 */
package app.course.content;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class LinkItem extends BaseResponse {

    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;

    public LinkItem() {

    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

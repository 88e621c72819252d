/*
 * Holds a promotion reply: a title, a description, the text and landing page of its button, and a
 * suggested course under its own heading. Gson fills each field by the JSON key in
 * @SerializedName. The key matches the field name except for the course's des key, which is read
 * into description. Each field stays null when its key is absent.
 */
package app.promo;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

// Promotion data with a suggested course
public class PromoBanner extends BaseResponse {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("buttonName")
    public String buttonName ;
    @SerializedName("landingPage")
    public String landingPage;
    @SerializedName("suggestTitle")
    public String suggestTitle;
    /**
     * Nested course object, which is null when the reply has no suggestCourse key.
     */
    @SerializedName("suggestCourse")
    public PromoCourse suggestCourse;
    public String getDescription() {
        return description;
    }

    public String getSuggestTitle() {
        return suggestTitle;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public PromoCourse getSuggestCourse() {
        return suggestCourse;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSuggestTitle(String suggestTitle) {
        this.suggestTitle = suggestTitle;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setSuggestCourse(PromoCourse suggestCourse) {
        this.suggestCourse = suggestCourse;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Inner, non-static class for the suggested course; its des key is stored as description.
     */
    public class PromoCourse extends BaseResponse{
        @SerializedName("name")
        public String name;
        @SerializedName("des")
        public String description;
        @SerializedName("thumbnail")
        public String thumbnail;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }
        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

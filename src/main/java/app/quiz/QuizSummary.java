/*
 * Short quiz listing entry read by Gson, with its id, title, slug, thumbnail and a nested category
 * that holds only a name and a slug.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class QuizSummary extends BaseResponse {
    @SerializedName("_id")
    public String quizId;

    @SerializedName("title")
    public String title;

    @SerializedName("slug")
    public String slug;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("category")
    public Category category;

    /**
     * Non-static inner class, so each instance is tied to an enclosing summary instance.
     */
    public class Category extends BaseResponse {
        @SerializedName("name")
        public String name;

        @SerializedName("slug")
        public String slug;
    }
}

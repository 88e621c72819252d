/*
 * Gson-mapped pair of PostReference links to the next and previous posts; either stays null when
 * the JSON omits it.
 */
package app.course.model;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class PostNavigation extends BaseResponse {

    @SerializedName("next")
    public PostReference next;
    @SerializedName("previous")
    public PostReference previous;

    public PostNavigation() {

    }
}

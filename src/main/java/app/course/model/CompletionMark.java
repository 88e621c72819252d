package app.course.model;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

/**
 * markComplete is boxed, so an absent key stays null, not false.
 */
public class CompletionMark extends BaseResponse {

    public CompletionMark() {

    }

    @SerializedName("is_mark_complete")
    public Boolean markComplete;
    // Pages a topic has; it is done when the user's mark reaches this.
    @SerializedName("total")
    public int total;
}

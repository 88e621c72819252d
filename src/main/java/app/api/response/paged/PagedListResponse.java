/*
 * Gson reply with a QuizSummary list under "data". PagedResponse adds one more level, so the list
 * sits at data.data, with its own err and msg.
 */
package app.api.response.paged;

import app.api.response.ApiResponse;
import app.quiz.QuizSummary;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PagedListResponse extends ApiResponse {
    @SerializedName("data")
    public ArrayList<QuizSummary> data;

    public class PagedResponse extends ApiResponse {
        @SerializedName("data")
        public PagedListResponse data;
    }
}

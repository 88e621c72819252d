/*
 * Gson reply with a Quiz under "data". ItemWrapperResponse nests a whole reply, as in
 * {"data":{"err":0,"data":{quiz}}}.
 */
package app.api.response.paged;

import app.api.response.ApiResponse;
import app.quiz.Quiz;

import com.google.gson.annotations.SerializedName;

public class PagedItemResponse extends ApiResponse {
    @SerializedName("data")
    public Quiz data;

    public class ItemWrapperResponse extends ApiResponse {
        @SerializedName("data")
        public PagedItemResponse data;
    }
}

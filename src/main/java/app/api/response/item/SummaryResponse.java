/*
 * Gson reply that holds the lesson-model RankResponse under "data". getData returns it as it was
 * read.
 */
package app.api.response.item;

import app.api.response.ApiResponse;
import app.model.lesson.RankResponse;

import com.google.gson.annotations.SerializedName;

public class SummaryResponse extends ApiResponse {
    @SerializedName("data")
    public RankResponse data;

    public RankResponse getData() {
        return data;
    }
}

/*
 * Gson-mapped tally of how many items are accessible and how many are completed; both read 0 when
 * the JSON lacks them.
 */
package app.course.model;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class ProgressCounts extends BaseResponse {

    @SerializedName("accessible")
    public int accessibleCount;
    @SerializedName("completed")
    public int completedCount;

    public ProgressCounts() {

    }
}

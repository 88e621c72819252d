/*
 * Gson reply that holds a DuelInfo under "data". getData returns the object as it was read.
 */
package app.api.response.item;

import app.api.response.ApiResponse;
import app.model.lesson.DuelInfo;

import com.google.gson.annotations.SerializedName;

public class DetailResponse extends ApiResponse {
    @SerializedName("data")
    public DuelInfo data;

    public DuelInfo getData() {
        return data;
    }
}

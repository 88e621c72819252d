/*
 * Gson reply that carries a ShareResponse under the "data" key.
 */
package app.api.response.task;

import app.api.response.ApiResponse;
import app.model.ShareResponse;

import com.google.gson.annotations.SerializedName;

public class UserResponse extends ApiResponse {
    @SerializedName("data")
    public ShareResponse data;
}

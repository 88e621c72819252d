/*
 * Pairs the current Post with a mark string; Gson reads both.
 */
package app.model.user;

import app.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class Progress extends BaseResponse {
    @SerializedName("current")
    public Post current;

    @SerializedName("mark")
    public String mark;
}

/*
 * Base reply shape that holds the "err" code and "msg" text, which subclasses inherit.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("err")
    public int errorCode;

    @SerializedName("msg")
    public String message;
}

package app.model.response;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

/**
 * Server status envelope. The JSON keys are "err" and "mgs", so changing the SerializedName values
 * stops these fields from being filled.
 */
public class ApiResponse extends BaseResponse {

  @SerializedName("err")
  public int errorCode;
  @SerializedName("mgs")
  public String message;

  /**
   * @return The errorCode
   */
  public int getErrorCode() {
    return errorCode;
  }

  /**
   * @return The message
   */
  public String getMessage() {
    return message;
  }

  /**
   * @param errorCode The errorCode
   */
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * @param message The message
   */
  public void setMessage(String message) {
    this.message = message;
  }

}

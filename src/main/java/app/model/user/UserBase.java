/*
 * User fields read by Gson, with plain getters. getUsername returns the "name" key and
 * getDisplayName returns the "full_name" key.
 */
package app.model.user;

import app.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class UserBase extends BaseResponse {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("avatar")
    public String avatar;

    /**
     * id is a primitive int, so a reply without "id" yields 0 rather than null.
     */
    public int getUserId() {
        return id;
    }

    public String getUsername() {
        return name;
    }

    public String getDisplayName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone(){
        return phone;
    }

    public String getAvatar(){
        return avatar;
    }
}

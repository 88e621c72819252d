/*
 * Holds a single avatar string from the avatar key, read and replaced through its getter and
 * setter.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class AvatarInfo extends BaseResponse {
    @SerializedName("avatar")
    public String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

package app.model.lesson;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

/**
 * Reply of arena/challenge-result: the user's points in the finished challenge and whether the
 * user won it.
 */
public class DuelInfo extends BaseResponse {
    @SerializedName("point")
    public int point;
    @SerializedName("is_user_win")
    public boolean userWin;

    public int getPoint() {
        return point;
    }

    public boolean isUserWin() {
        return userWin;
    }
}

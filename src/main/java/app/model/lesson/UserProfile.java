/*
 * Gson-mapped user profile and game record. It holds identity (id, user id, name, full name,
 * email, avatar, language), results (score, accuracy, point, rank, wins, losses, win status) and a
 * code from the JSON key "gg". The level field has no annotation and starts at the advanced
 * constant. Score display goes through getRoundedScore, which rounds half up via BigDecimal, and
 * getScoreText, which turns that rounded score into an integer string.
 */
package app.model.lesson;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.math.BigDecimal;

public class UserProfile extends BaseResponse {

    /**
     * Values for the level field; nothing here checks that setLevel receives one of them.
     */
    public static final int LEVEL_BEGINNER = 0;
    public static final int LEVEL_INTERMEDIATE = 1;
    public static final int LEVEL_ADVANCED = 2;

    @SerializedName("accuracy")
    public double accuracy;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("email")
    public String email;
    @SerializedName("full_name")
    public String fullName;
    @SerializedName("gg")
    public int code;
    /**
     * Gson accepts either "_id" or "id" for this field; if both keys appear, the last one read
     * wins.
     */
    @SerializedName(value = "_id", alternate = "id")
    public String recordId;
    @SerializedName("language")
    public String language;
    @SerializedName("lose")
    public int lose;
    @SerializedName("name")
    public String name;
    @SerializedName("point")
    public int point;
    @SerializedName("rank")
    public int rank;
    @SerializedName("score")
    public float score;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("win")
    public int win;
    @SerializedName("win_status")
    public boolean winStatus;
    /**
     * Starts at LEVEL_ADVANCED (2) through the initializer, which takes effect because Gson uses
     * the implicit no-arg constructor. Only setLevel or a JSON key named exactly level changes it.
     */
    public int level = LEVEL_ADVANCED;

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWin(int win) {
        this.win = win;
    }

    /**
     * Casting the rounded float to int drops the decimal part: a score of 7.5 gives "8", not
     * "8.0".
     */
    public String getScoreText() {
        return String.valueOf((int) getRoundedScore());
    }

    /**
     * Math.round on the double returns a long and rounds halves up: 88.5 gives 89.
     */
    public long getRoundedAccuracy() {
        return Math.round(accuracy);
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public int getCode() {
        return code;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getLanguage() {
        return language;
    }

    public int getLoseCount() {
        return lose;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Float.toString first yields the float's shortest decimal form, so BigDecimal rounds the
     * value as it prints, not its binary expansion. 2.5f becomes "2.5" and rounds to 3.0.
     * ROUND_HALF_UP rounds halves away from zero, so -2.5 becomes -3.0. A NaN or infinite score
     * makes the BigDecimal constructor throw NumberFormatException.
     */
    public float getRoundedScore() {
        BigDecimal temp = new BigDecimal(Float.toString(score));
        temp = temp.setScale(0, BigDecimal.ROUND_HALF_UP);
        return temp.floatValue();
    }

    public int getUserId() {
        return userId;
    }

    public int getWinCount() {
        return win;
    }

    public boolean isWinStatus() {
        return winStatus;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }
}

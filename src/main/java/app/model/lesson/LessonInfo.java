/*
 * Gson model of one arena lesson card, mapped field by field from the JSON keys in the
 * annotations. The nested session record and the user's counts are separate objects that stay null
 * when their keys are missing.
 */
package app.model.lesson;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

/**
 * An arena lesson card: level, play count, whether it is open, and how often the user learned,
 * practised and challenged it.
 */
public class LessonInfo extends BaseResponse {
    @SerializedName("_id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("level")
    public int level;
    @SerializedName("play_times")
    public int playTimes;
    @SerializedName("status")
    public boolean status;
    /**
     * The user's session of this lesson, with its progress and result, when the server sends one.
     */
    @SerializedName("parent")
    public SessionRecord parent;
    @SerializedName("user")
    public UserCounts user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getLevel() {
        return level;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public boolean isStatus() {
        return status;
    }

    public SessionRecord getParent() {
        return parent;
    }

    public UserCounts getUser() {
        return user;
    }

    /**
     * The user's counters for this lesson; a missing key leaves its count at 0, because Gson does
     * not set absent fields.
     */
    public static class UserCounts extends BaseResponse {
        @SerializedName("learn_count")
        public int learnCount;
        @SerializedName("practice_count")
        public int practiceCount;
        @SerializedName("challenge_count")
        public int challengeCount;

        public int getLearnCount() {
            return learnCount;
        }

        public int getPracticeCount() {
            return practiceCount;
        }

        public int getChallengeCount() {
            return challengeCount;
        }
    }
}

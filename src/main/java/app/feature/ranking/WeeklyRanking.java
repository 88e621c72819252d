/*
 * Gson model for one week's ranking: the week number and key, its start and end strings, the
 * current user's own rank and the list of ranked entries. UserRank and RankEntry carry similar
 * profile fields, but UserRank keys the user by an integer user_id and adds a free-form rank,
 * while RankEntry has both a string _id and an integer user_id. Getters and setters only read and
 * write fields, with no checks or conversions.
 */
package app.feature.ranking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.List;

public class WeeklyRanking extends BaseResponse {

    @Expose
    @SerializedName("week")
    public Integer week;
    @Expose
    @SerializedName("week_key")
    public String weekKey;
    @Expose
    @SerializedName("start_at")
    public String startAt;
    @Expose
    @SerializedName("end_at")
    public String endAt;
    /**
     * Null when the response has no user_rank key.
     */
    @Expose
    @SerializedName("user_rank")
    public UserRank userRank;
    /**
     * Null rather than empty when rank_list is missing, so callers must guard against null before
     * iterating.
     */
    @Expose
    @SerializedName("rank_list")
    public List<RankEntry> rankList = null;

    public String getEndAt() {
        return endAt;
    }

    public List<RankEntry> getRankList() {
        return rankList;
    }

    public String getStartAt() {
        return startAt;
    }

    public UserRank getUserRank() {
        return userRank;
    }

    public Integer getWeek() {
        return week;
    }

    public String getWeekKey() {
        return weekKey;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setRankList(List<RankEntry> rankList) {
        this.rankList = rankList;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public void setUserRank(UserRank userRank) {
        this.userRank = userRank;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public void setWeekKey(String weekKey) {
        this.weekKey = weekKey;
    }

    /**
     * A non-static inner class, so it is tied to an enclosing WeeklyRanking, unlike the static
     * RankEntry below.
     */
    public class UserRank extends BaseResponse {

        @Expose
        @SerializedName("user_id")
        public Integer userId;
        @Expose
        @SerializedName("full_name")
        public String fullName;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("avatar")
        public String avatar;
        /**
         * Filled from the JSON key gg; the field name points does not change the key Gson looks
         * for.
         */
        @Expose
        @SerializedName("gg")
        public Integer points;

        @Expose
        @SerializedName("language")
        public String language;

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getFullName() {
            return fullName;
        }

        public Integer getPoints() {
            return points;
        }

        public String getLanguage() {
            return language;
        }

        /**
         * Declared as Object, so Gson fills it with whatever the JSON holds: a number arrives as a
         * Double, for example 3 becomes 3.0, a string as a String and an object as a map. Callers
         * must check the runtime type before using it.
         */
        @Expose
        @SerializedName("rank")
        public Object rank;

        public Object getRank() {
            return rank;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setPoints(Integer points) {
            this.points = points;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setRank(Object rank) {
            this.rank = rank;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }

    /**
     * Static nested class, so Gson and other code can create entries without a WeeklyRanking
     * instance.
     */
    public static class RankEntry extends BaseResponse {

        /**
         * String id from the JSON key _id, separate from the integer userId further down.
         */
        @Expose
        @SerializedName("_id")
        public String id;

        @Expose
        @SerializedName("full_name")
        public String fullName;

        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("avatar")
        public String avatar;

        /**
         * Like UserRank, this reads the JSON key gg into points.
         */
        @Expose
        @SerializedName("gg")
        public Integer points;

        @Expose
        @SerializedName("language")
        public String language;

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getFullName() {
            return fullName;
        }

        public Integer getPoints() {
            return points;
        }

        public String getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public Object extra;

        public Object getExtra() {
            return extra;
        }

        /**
         * Declared after the getters, but Gson maps by annotation, so its place in the class does
         * not affect parsing.
         */
        @Expose
        @SerializedName("user_id")
        public Integer userId;

        public Integer getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setPoints(Integer points) {
            this.points = points;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}

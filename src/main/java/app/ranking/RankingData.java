/*
 * Lesson leaderboard: the lesson, the current user's standing and the ranked users, all parsed by
 * Gson into the inner classes below.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

public class RankingData extends BaseResponse {
    @SerializedName("lesson")
    public RankingLesson lesson;

    @SerializedName("user")
    public RankingUser user;

    @SerializedName("ranks")
    public ArrayList<RankingUser> ranks;

    /**
     * Per-user row with display name, points, position and avatar. The rank value comes from JSON
     * and is not recomputed here.
     */
    public class RankingUser extends BaseResponse {
        @SerializedName("full_name")
        public String fullName;

        @SerializedName("point")
        public int point;

        @SerializedName("rank")
        public int rank;

        @SerializedName("avatar")
        public String avatar;
    }

    public class RankingLesson extends BaseResponse {
        @SerializedName("id")
        public String lessonId;

        @SerializedName("title")
        public String title;

        @SerializedName("thumbnail")
        public String thumbnail;
    }

    /**
     * Same fields as RankingLesson plus a point total; no field of RankingData uses this type.
     */
    public class RankedLesson extends BaseResponse {
        @SerializedName("id")
        public String lessonId;

        @SerializedName("title")
        public String title;

        @SerializedName("thumbnail")
        public String thumbnail;

        @SerializedName("point")
        public int point;
    }
}

/*
 * Gson model for a list of ranking weeks read from the JSON key ranks, each week carrying its id,
 * number, start and end strings and a week key. Both classes extend the shared base response, and
 * every mapped field is marked @Expose, so they are also read by a Gson set to require that
 * annotation.
 */
package app.feature.ranking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.List;

public class RankingResponse extends BaseResponse {

    /**
     * Stays null when the ranks key is absent, so callers must check for null before iterating.
     */
    @Expose
    @SerializedName("ranks")
    public List<RankingWeek> ranks = null;

    public List<RankingWeek> getRanks() {
        return ranks;
    }

    public void setRanks(List<RankingWeek> ranks) {
        this.ranks = ranks;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing RankingResponse. startAt
     * and endAt are kept as raw strings and are not parsed into dates here.
     */
    public class RankingWeek extends BaseResponse {

        @Expose
        @SerializedName("_id")
        public String id;

        @Expose
        @SerializedName("week")
        public Integer week;

        @Expose
        @SerializedName("start_at")
        public String startAt;

        @Expose
        @SerializedName("end_at")
        public String endAt;

        @Expose
        @SerializedName("week_key")
        public String weekKey;

        public String getEndAt() {
            return endAt;
        }

        public String getId() {
            return id;
        }

        public String getStartAt() {
            return startAt;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setStartAt(String startAt) {
            this.startAt = startAt;
        }

        public void setWeek(Integer week) {
            this.week = week;
        }

        public void setWeekKey(String weekKey) {
            this.weekKey = weekKey;
        }
    }
}

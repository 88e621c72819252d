/*
 * Wraps the lesson reference of a record, reusing the lesson type nested in RankingData.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.ranking.RankingData.RankingLesson;

public class LessonRecord extends BaseResponse {
    @SerializedName("lesson")
    public RankingLesson lesson;

    public RankingLesson getLesson() {
        return lesson;
    }
}

/*
 * Gson reply types for lesson content. The outer class carries a SessionRecord under "data". Its
 * nested classes reuse the same err and msg base for other payloads: lesson summaries, a
 * LessonInfo list, a RoundsResponse, a SentenceScore and a SpeechResult.
 */
package app.api.response.item;

import app.api.response.ApiResponse;
import app.model.lesson.LessonInfo;
import app.model.lesson.RoundsResponse;
import app.model.lesson.SessionRecord;
import app.model.lesson.SpeechResult;
import app.model.lesson.SentenceScore;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CatalogResponse extends ApiResponse {
    @SerializedName("data")
    public SessionRecord data;

    public class EntryListResponse extends ApiResponse {
        @SerializedName("data")
        public ArrayList<SessionRecord.LessonSummary> data;
    }

    public class ListDataResponse extends ApiResponse {
        @SerializedName("data")
        public ArrayList<LessonInfo> data;
    }

    public class ObjectDataResponse extends ApiResponse {
        @SerializedName("data")
        public RoundsResponse data;
    }

    /**
     * Unlike its sibling types, this one reads its payload from the "result" key. A reply that
     * uses "data" instead leaves it null.
     */
    public class ResultResponse extends ApiResponse {
        @SerializedName("result")
        public SentenceScore data;
    }

    public class ProgressResponse extends ApiResponse {
        @SerializedName("data")
        public SpeechResult data;
    }
}

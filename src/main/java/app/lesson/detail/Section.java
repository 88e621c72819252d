/*
 * Deserialized course section with its id, title, slug, menu order and progress counts, plus the
 * lesson items and quiz summaries it contains. The last two fields hold display state.
 */
package app.lesson.detail;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.course.model.ProgressCounts;
import app.lesson.item.LessonItem;
import app.quiz.QuizSummary;

import java.util.ArrayList;

public class Section extends BaseResponse {
    @SerializedName("_id")
    public String sectionId;

    @SerializedName("title")
    public String title;

    @SerializedName("slug")
    public String slug;

    @SerializedName("menu_order")
    public int menuOrder;

    @SerializedName("mark")
    public ProgressCounts mark;

    @SerializedName("topics")
    public ArrayList<LessonItem> topics;

    @SerializedName("quizs")
    public ArrayList<QuizSummary> quizs;

    /**
     * Neither flag has an annotation, so Gson fills it only from a JSON key with the same name;
     * otherwise it keeps its initial false.
     */
    public boolean selected = false;
    public boolean collapsed = false;
}

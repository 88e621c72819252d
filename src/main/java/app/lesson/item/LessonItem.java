/*
 * One lesson item within a section, read by Gson from JSON. It has getters for its fields;
 * progress is the one field that also has a setter.
 */
package app.lesson.item;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.course.model.ProgressCounts;

public class LessonItem extends BaseResponse {

    @SerializedName("_id")
    public String itemId;

    @SerializedName("title")
    public String title;

    @SerializedName("slug")
    public String slug;

    @SerializedName("menu_order")
    public int menuOrder;

    @SerializedName("complete_status")
    public boolean completeStatus;

    @SerializedName("mark")
    public ProgressCounts mark;

    /**
     * Unannotated, so it stays 0 unless a JSON key named progress is present or setProgress is
     * called.
     */
    public int progress;

    /**
     * Status codes kept beside the boolean completeStatus; nothing in this class converts between
     * the two.
     */
    public static final int TYPE_INCOMPLETE = 0;
    public static final int TYPE_COMPLETE = 1;

    public String getItemId() {
        return itemId;
    }

    public int getProgress() {
        return progress;
    }

    public ProgressCounts getMark() {
        return mark;
    }

    public int getMenuOrder() {
        return menuOrder;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleteStatus() {
        return completeStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

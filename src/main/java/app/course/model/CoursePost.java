/*
 * Gson-mapped course post. It holds metadata (title, slug, language, banner, thumbnail, menu
 * order, post and tag ids, permission id, status), a parent PostReference, ProgressCounts and
 * three lists: lessons, quizzes and topics. Two different Section classes are in play. content
 * uses app.course.model.Section, spelled out in full, while lessons uses the imported
 * app.lesson.detail.Section.
 */
package app.course.model;

import com.google.gson.annotations.SerializedName;

import app.lesson.detail.Section;
import app.lesson.item.LessonItem;
import app.model.BaseResponse;

import java.util.ArrayList;

public class CoursePost extends BaseResponse {

    @SerializedName("banner")
    public String banner;
    /**
     * Fully qualified because the plain Section name here refers to the imported
     * app.lesson.detail.Section; this one holds StepSequence subsections.
     */
    @SerializedName("content")
    public app.course.model.Section content;
    @SerializedName("description")
    public String description;
    @SerializedName("language")
    public String language;
    @SerializedName("lessons")
    public ArrayList<Section> lessons;
    @SerializedName("mark")
    public ProgressCounts mark;
    @SerializedName("menu_order")
    public int menuOrder;
    @SerializedName("parent")
    public PostReference parent;
    @SerializedName("permission_id")
    public String permissionId;
    @SerializedName("post_id")
    public int postId;
    @SerializedName("post_type")
    public String postType;
    /**
     * The JSON key is spelled "quizs"; changing that string would stop Gson from filling this
     * list.
     */
    @SerializedName("quizs")
    public ArrayList<LessonItem> quizzes;
    @SerializedName("slug")
    public String slug;
    @SerializedName("_id")
    public String recordId;
    @SerializedName("status")
    public boolean status;
    @SerializedName("tag_id")
    public int tagId;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("title")
    public String title;
    @SerializedName("topics")
    public ArrayList<LessonItem> topics;

    public CoursePost() {

    }
}

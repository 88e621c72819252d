/*
 * Gson-mapped course section with a title, text and a list of StepSequence subsections read from
 * the JSON key "subs"; CoursePost uses it as its content.
 */
package app.course.model;

import com.google.gson.annotations.SerializedName;

import app.course.content.StepSequence;
import app.model.BaseResponse;

import java.util.ArrayList;

public class Section extends BaseResponse {

    @SerializedName("subs")
    public ArrayList<StepSequence> subsections;
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;

    public Section() {

    }
}

/*
 * Gson-mapped course step with an id, title, text, a single QuizOption and a list of Spoiler
 * blocks. Its redirect field has no annotation. StepSequence.propagateRedirect fills it by copying
 * the sequence's redirect reference into every step.
 */
package app.course.content;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

public class Step extends BaseResponse {

    @SerializedName("_id")
    public String recordId;
    @SerializedName("option")
    public QuizOption option;
    @SerializedName("spoilers")
    public ArrayList<Spoiler> spoilers;
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;
    /**
     * After StepSequence.propagateRedirect, all steps of one sequence share the same StepRedirect
     * object, so a change made through one step shows in all of them.
     */
    public StepSequence.StepRedirect redirect;

    public Step() {

    }

    public String getRecordId() {
        return recordId;
    }

    public QuizOption getOption() {
        return option;
    }

    public StepSequence.StepRedirect getRedirect() {
        return redirect;
    }

    /**
     * Returns the live list itself, or null when the JSON had no "spoilers" key.
     */
    public ArrayList<Spoiler> getSpoilers() {
        return spoilers;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setOption(QuizOption option) {
        this.option = option;
    }

    public void setRedirect(StepSequence.StepRedirect redirect) {
        this.redirect = redirect;
    }

    public void setSpoilers(ArrayList<Spoiler> spoilers) {
        this.spoilers = spoilers;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Gson-mapped sequence of Steps with its own id, banner, title, text and a StepRedirect read from
 * JSON. After deserialization the steps carry no redirect of their own. propagateRedirect pushes
 * the sequence's redirect into each step, and it has to run again if setRedirect later replaces
 * the redirect. StepRedirect keeps its post type, query id and text typed Object, so Gson stores
 * whatever JSON type arrives; numbers, for example, arrive as Double.
 */
package app.course.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

public class StepSequence extends BaseResponse {

    @SerializedName("_id")
    public String recordId;
    @SerializedName("banner")
    public String banner;
    @SerializedName("redirect")
    public StepRedirect redirect;
    @SerializedName("steps")
    public ArrayList<Step> steps;
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;

    public StepSequence() {

    }

    public StepRedirect getRedirect() {
        return redirect;
    }

    /**
     * Copies the same StepRedirect reference, null included, into each step; a missing or empty
     * steps list returns at once. Example: a sequence with three steps gives all three the one
     * redirect object, not three copies.
     */
    public void propagateRedirect() {
        if (steps == null || steps.isEmpty()) {
            return;
        }
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).setRedirect(getRedirect());
        }
    }

    public void setRedirect(StepRedirect redirect) {
        this.redirect = redirect;
    }

    /**
     * Non-static inner class, so constructing one in code needs an enclosing StepSequence
     * instance.
     */
    public class StepRedirect {

        @Expose
        @SerializedName("is_actived")
        public Boolean isActived;
        @Expose
        @SerializedName("post_type")
        public Object postType;
        @Expose
        @SerializedName("query_id")
        public Object queryId;
        @Expose
        @SerializedName("text")
        public Object text;

        public StepRedirect() {

        }

        public Boolean getActived() {
            return isActived;
        }

        public Object getPostType() {
            return postType;
        }

        public Object getQueryId() {
            return queryId;
        }

        public Object getText() {
            return text;
        }

        public void setActived(Boolean isActived) {
            this.isActived = isActived;
        }

        public void setPostType(Object postType) {
            this.postType = postType;
        }

        public void setQueryId(Object queryId) {
            this.queryId = queryId;
        }

        public void setText(Object text) {
            this.text = text;
        }

    }
}

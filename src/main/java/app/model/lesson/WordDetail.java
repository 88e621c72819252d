/*
 * Gson-mapped score for one word of a sentence, with a position index, a type string, hypothesis
 * and reference strings and a float score. SentenceScore holds a list of these and passes it to
 * TextSpanUtils to build its colored span.
 */
package app.model.lesson;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class WordDetail extends BaseResponse {

    /**
     * Reads 0 when the JSON lacks it, which cannot be told apart from a real index of 0.
     */
    @SerializedName("index")
    public int index;
    @SerializedName("type")
    public String type;
    /**
     * The camel-case JSON keys wordHyp, wordRef and wordScore must match exactly; Gson matches
     * them case-sensitively.
     */
    @SerializedName("wordHyp")
    public String hypothesis;
    @SerializedName("wordRef")
    public String reference;
    @SerializedName("wordScore")
    public float score;


    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public String getHypothesis() {
        return hypothesis;
    }

    public String getReference() {
        return reference;
    }

    public float getScore() {
        return score;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHypothesis(String hypothesis) {
        this.hypothesis = hypothesis;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setScore(float score) {
        this.score = score;
    }
}

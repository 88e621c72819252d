/*
 * Gson-mapped result of a speech check: accuracy, score, an audio string, an int code read from
 * the JSON key "gg" and a SentenceScore with the per-word breakdown. The constructor sets code and
 * accuracy to -1, so a response missing those keys leaves them at -1 rather than 0.
 */
package app.model.lesson;

import com.google.gson.annotations.SerializedName;

public class SpeechResult {

    @SerializedName("accuracy")
    public double accuracy;
    @SerializedName("audio")
    public String audio;
    @SerializedName("gg")
    public int code;
    @SerializedName("result")
    public SentenceScore result;
    @SerializedName("score")
    public float score;

    /**
     * Gson runs this no-arg constructor before filling fields, which is why these -1 defaults
     * survive when the keys are absent.
     */
    public SpeechResult() {
        code = -1;
        accuracy = -1.0;
    }

    /**
     * Math.round on a double returns a long and rounds halves up: 72.5 gives 73, and an unset -1.0
     * gives -1.
     */
    public long getRoundedAccuracy() {
        return Math.round(accuracy);
    }

    public double getAccuracy() {
        return accuracy;
    }

    public String getAudio() {
        return audio;
    }

    public int getCode() {
        return code;
    }

    public SentenceScore getResult() {
        return result;
    }

    public float getScore() {
        return score;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(SentenceScore result) {
        this.result = result;
    }

    public void setScore(float score) {
        this.score = score;
    }
}

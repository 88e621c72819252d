/*
 * Gson-mapped pronunciation score for one sentence. It holds the overall score, wer, accuracy, an
 * audio string and per-word WordDetail entries. highlightWords turns the word list into a colored
 * SpannableString through TextSpanUtils and caches the result in highlighted. SpeechResult holds
 * one of these as its result.
 */
package app.model.lesson;

import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;

import app.di.providers.TextSpanUtils;

import java.util.ArrayList;

public class SentenceScore {

    @SerializedName("score")
    public float score;
    @SerializedName("wer")
    public float wer;
    @SerializedName("words")
    public ArrayList<WordDetail> words;
    @SerializedName("accuracy")
    public double accuracy;
    @SerializedName("audio")
    public String audio;
    /**
     * Holds the last highlightWords result and stays null until that method runs; a later setWords
     * does not refresh it.
     */
    public SpannableString highlighted;

    public SentenceScore() {
    }

    /**
     * Rebuilds the span on every call and overwrites the cached one; the flag is passed unchanged
     * to TextSpanUtils.buildColoredSpan, so its effect lives there.
     */
    public SpannableString highlightWords(boolean shouldReHighlight) {
        highlighted = TextSpanUtils.buildColoredSpan(words, shouldReHighlight);
        return highlighted;
    }

    public float getScore() {
        return score;
    }

    public float getWer() {
        return wer;
    }

    public ArrayList<WordDetail> getWords() {
        return words;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setWer(float wer) {
        this.wer = wer;
    }

    public void setWords(ArrayList<WordDetail> words) {
        this.words = words;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public String getAudio() {
        return audio;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}

/*
 * Gson model of a speaking analysis response. It holds the recognised text, an overall score and a
 * list of per-word results. Each WordResult holds timing, scores, a list of LetterResult and a
 * list of PhoneResult. Each LetterResult holds its own list of PhoneDetail. Each field is bound to
 * a JSON key by @SerializedName, and @Expose keeps it in play when Gson is set to skip fields that
 * lack that annotation. Keys missing from the JSON leave object fields null and primitive fields
 * at 0.
 */
package speaking.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.List;

/**
 * Result of a speaking analysis call
 */
public class EvalResult extends BaseResponse {

    @SerializedName("text")
    @Expose
    public String text = null;
    /**
     * This is a primitive float, so a response without "total_score" reads as 0 rather than null.
     */
    @SerializedName("total_score")
    @Expose
    public float totalScore;

    /**
     * Comes from the "result" key and stays null if the response has no such key. Callers must
     * check for null before iterating.
     */
    @SerializedName("result")
    @Expose
    public List<WordResult> words = null;
    @SerializedName("msg")
    @Expose
    public String message = null;
    @SerializedName("audio_url")
    @Expose
    public String audioUrl = null;
    /**
     * This is a boxed Boolean, so null (key absent) can be told apart from an explicit false.
     */
    @SerializedName("success")
    @Expose
    public Boolean success = null;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getMessage() {
        return message;
    }

    public List<WordResult> getWords() {
        return words;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns 0 both when the server sent 0 and when "total_score" was missing. The two cases
     * can't be told apart here.
     */
    public float getTotalScore() {
        return totalScore;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWords(List<WordResult> words) {
        this.words = words;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * One entry of the "result" array. ColoredWordAdapter reads its letters to colour a chip, and
     * WordItem takes its word as the chip label. Its numeric fields are boxed Doubles, so any of
     * them may be null when the key is absent.
     */
    public class WordResult extends BaseResponse {

        @SerializedName("word")
        @Expose
        public String word;
        @SerializedName("end_time")
        @Expose
        public Double endTime;
        @SerializedName("score")
        @Expose
        public Double score;
        /**
         * Filled from "score_raw", which is kept apart from "score". Nothing in these files reads
         * it.
         */
        @SerializedName("score_raw")
        @Expose
        public Double rawScore;
        @SerializedName("start_time")
        @Expose
        public Double startTime;
        /**
         * These are the letter entries that ColoredWordAdapter walks in order. The list is null if
         * the key is absent.
         */
        @SerializedName("letters")
        @Expose
        public List<LetterResult> letters = null;
        /**
         * These are word-level phones, typed as PhoneResult. The letter-level phones use
         * PhoneDetail.
         */
        @SerializedName("phones")
        @Expose
        public List<PhoneResult> phones = null;

        public Double getEndTime() {
            return endTime;
        }

        public List<LetterResult> getLetters() {
            return letters;
        }

        public List<PhoneResult> getPhones() {
            return phones;
        }

        public Double getScore() {
            return score;
        }

        public Double getRawScore() {
            return rawScore;
        }

        public Double getStartTime() {
            return startTime;
        }

        public String getWord() {
            return word;
        }

        public void setEndTime(Double endTime) {
            this.endTime = endTime;
        }

        public void setLetters(List<LetterResult> letters) {
            this.letters = letters;
        }

        public void setPhones(List<PhoneResult> phones) {
            this.phones = phones;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public void setRawScore(Double rawScore) {
            this.rawScore = rawScore;
        }

        public void setStartTime(Double startTime) {
            this.startTime = startTime;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }


    /**
     * One letter of a word with its own timing and scores. ColoredWordAdapter reads getLetter for
     * the text and compares getScore with 0.5 and 0.7 to pick red, orange or green.
     */
    public class LetterResult extends BaseResponse {

        @SerializedName("letter")
        @Expose
        public String letter;
        @SerializedName("end_time")
        @Expose
        public Double endTime;
        /**
         * This is boxed, so it is null when the key is missing. A caller that compares it with a
         * number unboxes it and needs it non-null.
         */
        @SerializedName("score")
        @Expose
        public Double score;
        @SerializedName("score_raw")
        @Expose
        public Double rawScore;
        @SerializedName("start_time")
        @Expose
        public Double startTime;
        /**
         * These are the phones under a single letter, decoded as PhoneDetail rather than
         * PhoneResult.
         */
        @SerializedName("phones")
        @Expose
        public List<PhoneDetail> phones = null;

        public Double getEndTime() {
            return endTime;
        }

        public String getLetter() {
            return letter;
        }

        public List<PhoneDetail> getPhones() {
            return phones;
        }

        public Double getScore() {
            return score;
        }

        public Double getRawScore() {
            return rawScore;
        }

        public Double getStartTime() {
            return startTime;
        }

        public void setEndTime(Double endTime) {
            this.endTime = endTime;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public void setPhones(List<PhoneDetail> phones) {
            this.phones = phones;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public void setRawScore(Double rawScore) {
            this.rawScore = rawScore;
        }

        public void setStartTime(Double startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Phone entry nested under a letter. It uses the same JSON keys as PhoneResult, but its score
     * is a nullable Double.
     */
    public class PhoneDetail extends BaseResponse {

        @SerializedName("phone")
        @Expose
        public String phone;
        @SerializedName("phone_ipa")
        @Expose
        public String phoneIpa;
        @SerializedName("start_time")
        @Expose
        public Double startTime;
        @SerializedName("end_time")
        @Expose
        public Double endTime;
        @SerializedName("score")
        @Expose
        public Double score;
        @SerializedName("score_raw")
        @Expose
        public Double rawScore;
        /**
         * Typed as Object, so Gson decodes whatever JSON value arrives into its generic form: a
         * map, list, string, number, boolean or null.
         */
        @SerializedName("sample_audio")
        @Expose
        public Object sampleAudio;

        public Double getEndTime() {
            return endTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneIpa() {
            return phoneIpa;
        }

        public Object getSampleAudio() {
            return sampleAudio;
        }

        public Double getScore() {
            return score;
        }

        public Double getRawScore() {
            return rawScore;
        }

        public Double getStartTime() {
            return startTime;
        }

        public void setEndTime(Double endTime) {
            this.endTime = endTime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneIpa(String phoneIpa) {
            this.phoneIpa = phoneIpa;
        }

        public void setSampleAudio(Object sampleAudio) {
            this.sampleAudio = sampleAudio;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public void setRawScore(Double rawScore) {
            this.rawScore = rawScore;
        }

        public void setStartTime(Double startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Phone entry at word level. It matches PhoneDetail field for field except that its score is a
     * primitive float, so a missing "score" becomes 0 instead of null.
     */
    public class PhoneResult extends BaseResponse {

        @SerializedName("phone")
        @Expose
        public String phone;
        @SerializedName("phone_ipa")
        @Expose
        public String phoneIpa;
        @SerializedName("start_time")
        @Expose
        public Double startTime;
        @SerializedName("end_time")
        @Expose
        public Double endTime;
        /**
         * This is a float, not a Double. Large or very precise JSON numbers lose precision when
         * they are stored.
         */
        @SerializedName("score")
        @Expose
        public float score;
        @SerializedName("score_raw")
        @Expose
        public Double rawScore;
        @SerializedName("sample_audio")
        @Expose
        public Object sampleAudio;

        public Double getEndTime() {
            return endTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneIpa() {
            return phoneIpa;
        }

        public Object getSampleAudio() {
            return sampleAudio;
        }

        public float getScore() {
            return score;
        }

        public Double getRawScore() {
            return rawScore;
        }

        public Double getStartTime() {
            return startTime;
        }

        public void setEndTime(Double endTime) {
            this.endTime = endTime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneIpa(String phoneIpa) {
            this.phoneIpa = phoneIpa;
        }

        public void setSampleAudio(Object sampleAudio) {
            this.sampleAudio = sampleAudio;
        }

        /**
         * This setter takes a primitive float, so it can't record "no score" the way the Double
         * setters in the other entry types can.
         */
        public void setScore(float score) {
            this.score = score;
        }

        public void setRawScore(Double rawScore) {
            this.rawScore = rawScore;
        }

        public void setStartTime(Double startTime) {
            this.startTime = startTime;
        }
    }
}

/*
 * Quiz question as parsed by Gson, with its points, correct and incorrect feedback messages, a
 * type descriptor, image and audio, and its ordered answers. Inner classes describe the type
 * object and each answer.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

public class Question extends BaseResponse {
    @SerializedName("_id")
    public String questionId;

    @SerializedName("point")
    public int point;

    @SerializedName("correctMsg")
    public String correctMsg;

    @SerializedName("incorrectMsg")
    public String incorrectMsg;

    @SerializedName("question_type")
    public QuestionType questionType;

    @SerializedName("title")
    public String title;

    @SerializedName("question")
    public String question;

    @SerializedName("image")
    public String image;

    @SerializedName("audio")
    public String audio;

    @SerializedName("menu_order")
    public int menuOrder;

    @SerializedName("answers")
    public ArrayList<Answer> answers;

    /**
     * Has no annotation and starts false, so Gson sets it only from a JSON key named answered.
     */
    public boolean answered = false;

    /**
     * Nested type object; its own question_type integer sits inside the outer question_type key.
     */
    public class QuestionType extends BaseResponse {
        @SerializedName("question_type")
        public int questionType;

        @SerializedName("name")
        public String name;

        @SerializedName("slug")
        public String slug;
    }

    public class Answer extends BaseResponse {
        @SerializedName("_id")
        public String answerId;

        @SerializedName("answer")
        public String answer;

        @SerializedName("status")
        public boolean status;

        @SerializedName("menu_order")
        public int menuOrder;

        /**
         * Both flags default to false, and they keep that value when the JSON omits the key.
         */
        @SerializedName("selected")
        public boolean selected = false;

        @SerializedName("correct")
        public boolean correct = false;
    }
}

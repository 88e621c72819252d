/*
 * Full quiz as parsed by Gson: content, post reference, navigation links, ordered questions, the
 * quiz's settings and the learner's result. QuizSetting and UserResult are inner classes whose
 * helpers reshape raw numbers. Both pass their values through AppUtils.roundFloat with 3 as the
 * precision argument.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;

import app.dialog.AppUtils;
import app.course.model.PostNavigation;
import app.course.model.PostReference;
import app.model.BaseResponse;

import java.util.ArrayList;

public class Quiz extends BaseResponse {
    @SerializedName("_id")
    public String quizId;

    @SerializedName("title")
    public String title;

    @SerializedName("slug")
    public String slug;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("content")
    public String content;

    @SerializedName("post")
    public PostReference post;

    @SerializedName("menu_order")
    public int menuOrder;

    @SerializedName("user_result")
    public UserResult userResult;

    @SerializedName("links")
    public PostNavigation links;

    @SerializedName("setting")
    public QuizSetting setting;

    @SerializedName("questions")
    public ArrayList<Question> questions;

    /**
     * Several Java names differ from their keys: complete_point maps to examPoint and
     * set_certificate maps to certificateSetting. Renaming a field therefore leaves its key
     * unchanged.
     */
    public class QuizSetting extends BaseResponse {
        @SerializedName("quiz_time_display")
        public boolean quizTimeDisplay;

        @SerializedName("quiz_mode")
        public int quizMode;

        @SerializedName("attempt_once")
        public boolean attemptOnce;

        @SerializedName("answer_highlight")
        public boolean answerHighlight;

        @SerializedName("answer_explain")
        public boolean answerExplain;

        @SerializedName("result_text_display")
        public boolean resultTextDisplay;

        @SerializedName("set_certificate")
        public String certificateSetting;

        @SerializedName("certificate_threshold")
        public float certificateThreshold;

        @SerializedName("complete_point")
        public int examPoint;

        /**
         * Returns the threshold through roundFloat instead of raw, with the same precision
         * argument that getPercentage uses.
         */
        public float getCertificateThreshold() {
            return AppUtils.roundFloat(certificateThreshold, 3);
        }
    }

    public class UserResult extends BaseResponse {
        @SerializedName("user_id")
        public int userId;

        @SerializedName("user_mark")
        public int userMark;

        @SerializedName("user_time")
        public int userTime;

        @SerializedName("user_complete_percentage")
        public float completePercentage;

        @SerializedName("completed_status")
        public boolean completed;

        /**
         * Math.round on a float rounds half up to an int, so 87.5 gives 88 and 87.49 gives 87.
         */
        public int getPercentRounded() {
            return Math.round(completePercentage);
        }

        // Percentage as a fraction, rounded to three decimals.
        public float getPercentage() {
            // Divides before rounding, so 87.46 becomes 0.8746 first. A percentage above 100
            // yields a fraction above 1.
            return AppUtils.roundFloat(completePercentage / 100f, 3);
        }

        public int getUserId() {
            return userId;
        }

        public int getPoint() {
            return userMark;
        }

        public int getTimeSpent() {
            return userTime;
        }

        /**
         * Passed means the completed_status key was true; the percentage is not consulted.
         */
        public boolean isPassed() {
            return completed;
        }
    }
}

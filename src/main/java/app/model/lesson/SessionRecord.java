package app.model.lesson;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

/**
 * An arena lesson as the signed-in user plays it: the lesson with its sentences, the user's
 * progress in it and the result of the session.
 */
public class SessionRecord extends BaseResponse {
    @SerializedName("_id")
    public String id;
    @SerializedName("lesson")
    public Lesson lesson;
    @SerializedName("user")
    public UserProgress user;
    @SerializedName("result")
    public Result result;

    public String getId() {
        return id;
    }

    public Lesson getLesson() {
        return lesson;
    }

    public UserProgress getUser() {
        return user;
    }

    public Result getResult() {
        return result;
    }

    public static class Lesson extends BaseResponse {
        @SerializedName("title")
        public String title;
        @SerializedName("size")
        public int size;
        @SerializedName("sentences")
        public ArrayList<SentenceItem> sentences;

        public String getTitle() {
            return title;
        }

        public int getSize() {
            return size;
        }

        public ArrayList<SentenceItem> getSentences() {
            return sentences;
        }
    }

    public static class UserProgress extends BaseResponse {
        @SerializedName("position")
        public int position;
        @SerializedName("points")
        public float points;

        public int getPosition() {
            return position;
        }

        public float getPoints() {
            return points;
        }
    }

    public static class Result extends BaseResponse {
        @SerializedName("point")
        public float point;
        @SerializedName("coin")
        public int coin;

        public float getPoint() {
            return point;
        }

        public int getCoin() {
            return coin;
        }
    }

    /**
     * An arena topic.
     */
    public static class LessonSummary extends BaseResponse {
        @SerializedName("slug")
        public String slug;
        @SerializedName("title")
        public String title;
        @SerializedName("thumbnail")
        public String thumbnail;

        public String getSlug() {
            return slug;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }

    /**
     * One sentence of a lesson, with the user's scored recording of it. status is the row's
     * state on screen.
     */
    public static class SentenceItem extends BaseResponse {
        @SerializedName("_id")
        public String id;
        @SerializedName("sentence")
        public String sentence;
        @SerializedName("audio_url")
        public String audioUrl;
        @SerializedName("user")
        public UserProfile user;
        @SerializedName("record")
        public SpeechResult record;
        public int status;

        public String getId() {
            return id;
        }

        public String getSentence() {
            return sentence;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public UserProfile getUser() {
            return user;
        }

        public SpeechResult getRecord() {
            return record;
        }

        public void setRecord(SpeechResult record) {
            this.record = record;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

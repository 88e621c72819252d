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
        @SerializedName("missed_stars")
        public int missedStars;
        @SerializedName("course_id")
        public String courseId;

        public String getTitle() {
            return title;
        }

        public int getSize() {
            return size;
        }

        public ArrayList<SentenceItem> getSentences() {
            return sentences;
        }

        public int getMissedStars() {
            return missedStars;
        }

        public String getCourseId() {
            return courseId;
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
     * One sentence of a lesson, with the user's scored recording of it. In practice and challenge
     * rounds, player tells whose turn the sentence is (0 is the user's), audioUrl is then the other
     * player's recording, and score and baseScore are that player's score and coins. status is the
     * row's state on screen: 0 idle, 1 lesson audio, 2 recording, 3 own recording playing.
     */
    public static class SentenceItem extends BaseResponse {
        @SerializedName("_id")
        public String id;
        @SerializedName("sentence")
        public String sentence;
        @SerializedName("subtitle")
        public String localizedSubtitle;
        @SerializedName("audio_url")
        public String audioUrl;
        @SerializedName("duration")
        public int durationSeconds;
        @SerializedName("player")
        public int player;
        @SerializedName("score")
        public float score;
        @SerializedName("base_score")
        public float baseScore;
        @SerializedName("user")
        public UserProfile user;
        /**
         * A sentence not recorded yet has an empty record that earned nothing, so its result can
         * be filled in.
         */
        @SerializedName("record")
        public SpeechResult record = emptyRecord();
        public int status;

        private static SpeechResult emptyRecord() {
            SpeechResult record = new SpeechResult();
            record.setCode(0);
            record.setResult(new SentenceScore());
            return record;
        }

        public String getId() {
            return id;
        }

        public String getSentence() {
            return sentence;
        }

        public String getLocalizedSubtitle() {
            return localizedSubtitle;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public int getDurationSeconds() {
            return durationSeconds;
        }

        public int getPlayer() {
            return player;
        }

        public float getScore() {
            return score;
        }

        public float getBaseScore() {
            return baseScore;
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

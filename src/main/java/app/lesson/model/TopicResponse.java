/*
 * Gson models for a topic-result response. TopicResult holds the Topic with its SentenceData list,
 * the current LessonStep and previous/next StepInfo navigation, and @SerializedName binds each
 * field to its JSON key. Lombok @Data supplies the getters and setters that the conversion code
 * calls. TopicResult.toSentences and toLocalSentences walk the topic's sentences in order and turn
 * each one into a Sentence or a SpeakingReport, so both results have one entry per SentenceData at
 * the same index.
 */
package app.lesson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import speaking.result.SpeakingReport;
import app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class TopicResponse extends BaseResponse {
    @Data
    public class TopicResult extends BaseResponse {
        @Expose
        @SerializedName("topic_result_id")
        public String topicResultId;

        @Expose
        @SerializedName("topic")
        public Topic topic;

        @Expose
        @SerializedName("navigation_links")
        public StepNavigation navigationLinks;

        @Expose
        @SerializedName("step")
        public LessonStep step;

        /**
         * Needs topic and its sentences list to be non-null; each element's toSentence can also
         * throw if its sample data is missing.
         */
        public ArrayList<Sentence> toSentences() {
            Sentence sentence;
            ArrayList<Sentence> list = new ArrayList<>();
            for (int i = 0; i < topic.getSentences().size(); i++) {
                sentence = new Sentence();
                list.add(topic.getSentences().get(i).toSentence());
            }
            return list;
        }

        /**
         * Same walk as toSentences, but it builds SpeakingReport objects, which need only the
         * sample audio and not the speaker.
         */
        public ArrayList<SpeakingReport> toLocalSentences() {
            SpeakingReport lesson;
            ArrayList<SpeakingReport> list = new ArrayList<>();
            for (int i = 0; i < topic.getSentences().size(); i++) {
                lesson = new SpeakingReport();
                list.add(topic.getSentences().get(i).toLocalSentence());
            }
            return list;
        }
    }

    @Data
    public class LessonStep {
        @Expose
        @SerializedName("menu_order")
        public Integer menuOrder;

        /**
         * A step's numeric id and its string _id are kept in separate fields.
         */
        @Expose
        @SerializedName("id")
        public int numericId;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("_id")
        public String objectId;

        @Expose
        @SerializedName("created_at")
        public String createdAt;
    }

    @Data
    public class StepInfo {
        @Expose
        @SerializedName("step_id")
        public String stepId;

        @Expose
        @SerializedName("_id")
        public String objectId;

        @Expose
        @SerializedName("step_id_number")
        public Integer stepNumber;

        @Expose
        @SerializedName("title")
        public String title;
    }

    @Data
    public class SentenceData extends BaseResponse {
        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("_id")
        public String objectId;

        @Expose
        @SerializedName("content_words_total")
        public Integer contentWordsTotal;

        @Expose
        @SerializedName("sample")
        public SampleItem sample;

        @Expose
        @SerializedName("time_limit")
        public Integer timeLimit;

        /**
         * Requires sample, its user and the avatar to be present, since audio and avatar are typed
         * Object and read with toString; a null time_limit makes the unboxing into Sentence's int
         * timeLimit throw.
         */
        public Sentence toSentence() {
            Sentence sentence = new Sentence();
            sentence.setSentenceId(getObjectId());
            sentence.setContent(getContent());
            sentence.setAudioUrl(getSample().getAudio().toString());
            sentence.setTimeLimit(getTimeLimit());
            sentence.setSpeakerAvatar(getSample().getSpeaker().getAvatar().toString());
            return sentence;
        }

        public SpeakingReport toLocalSentence() {
            SpeakingReport lesson = new SpeakingReport();
            // Reuses report fields: path gets the sentence id, word the content, label the audio
            // value and level the time limit.
            lesson.setPath(getObjectId());
            lesson.setWord(getContent());
            lesson.setLabel(getSample().getAudio().toString());
            lesson.setLevel(getTimeLimit());
            return lesson;
        }
    }

    @Data
    public class Topic extends BaseResponse {
        @Expose
        @SerializedName("sentences")
        public List<SentenceData> sentences = null;

        @Expose
        @SerializedName("is_published")
        public Boolean published;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("level")
        public Integer level;

        @Expose
        @SerializedName("created_at")
        public String createdAt;

        @Expose
        @SerializedName("lesson_id")
        public String lessonId;

        @Expose
        @SerializedName("menu_order")
        public Integer menuOrder;

        @Expose
        @SerializedName("step_id")
        public String stepId;

        @Expose
        @SerializedName("_id")
        public String objectId;
    }

    @Data
    public class SampleItem extends BaseResponse {
        @Expose
        @SerializedName("user")
        public UserProfile speaker;

        @Expose
        @SerializedName("audio")
        public Object audio;
    }

    @Data
    public class UserProfile extends BaseResponse {
        @Expose
        @SerializedName("avatar")
        public Object avatar;

        @Expose
        @SerializedName("gender")
        public Object gender;

        @Expose
        @SerializedName("name")
        public Object displayName;
    }

    @Data
    public class StepNavigation {
        /**
         * Either side stays null when the JSON omits previous or next.
         */
        @Expose
        @SerializedName("previous")
        public StepInfo previousStep;

        @Expose
        @SerializedName("next")
        public StepInfo nextStep;
    }
}

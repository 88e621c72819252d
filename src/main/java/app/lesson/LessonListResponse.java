/*
 * Maps a lesson-list JSON reply into LessonDto entries, each with nested UserResult progress, and
 * turns them into LessonCard objects. Gson fills each field by the JSON key in its @SerializedName
 * annotation. getLessonCards walks the lessons list in order and calls toLessonCard on each entry,
 * so the card list has the same size and order as the reply. Boxed types keep absent JSON values
 * as null until toLessonCard unboxes them.
 */
package app.lesson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LessonListResponse extends BaseResponse {
    @Expose
    @SerializedName("lessons")
    public List<LessonDto> lessons = new ArrayList<>();

    /**
     * Builds a new list on each call, and an empty lessons list gives an empty card list. Each
     * card is a fresh object, so changing it does not touch the LessonDto it came from.
     */
    public List<LessonCard> getLessonCards() {
        List<LessonCard> data = new ArrayList<>();
        for (int i = 0; i < lessons.size(); i++) {
            LessonCard lessonCard = new LessonCard();
            lessonCard = lessons.get(i).toLessonCard();
            data.add(lessonCard);
        }
        return data;
    }

    public List<LessonDto> getLessons() {
        return lessons;
    }

    public void setLessons(List<LessonDto> lessons) {
        this.lessons = lessons;
    }

    public class LessonDto {
        @Expose
        @SerializedName("is_published")
        public Boolean published;
        @Expose
        @SerializedName("thumbnail")
        public Object thumbnail;
        @Expose
        @SerializedName("is_active")
        public Boolean active;
        @Expose
        @SerializedName("_id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("user_result")
        public UserResult userResult;

        /**
         * Treats a missing is_active as false, so a reply without that key still yields an
         * inactive card instead of failing when the value is unboxed.
         */
        public Boolean getActive() {
            if (active == null) {
                return  false;
            }
            return active;
        }

        public String getId() {
            return id;
        }

        public Boolean getPublished() {
            return published;
        }

        public Object getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public UserResult getUserResult() {
            return userResult;
        }

        public void setActive(Boolean active) {
            this.active = active;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPublished(Boolean publised) {
            this.published = publised;
        }

        public void setThumbnail(Object thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserResult(UserResult userResult) {
            this.userResult = userResult;
        }

        /**
         * Copies the id and title, then unboxes the four user_result values into the card's float
         * and boolean fields; a score of 80, for example, becomes 80.0f. This expects user_result
         * and each of those four values to be present. The active flag goes through getActive, so
         * its key may be absent.
         */
        public LessonCard toLessonCard() {
            LessonCard lessonCard = new LessonCard();
            lessonCard.setId(getId());
            lessonCard.setTitle(getTitle());
            lessonCard.setScore(getUserResult().getScore());
            lessonCard.setCompletedPercentage(getUserResult().getCompletedPercentage());
            lessonCard.setCurrentLesson(getUserResult().getCurrentLesson());
            lessonCard.setHasLearned(getUserResult().getHasLearned());
            lessonCard.setActive(getActive());
            // The thumbnail is kept as Object. A JSON string comes back as the same text, and a
            // null stays null rather than becoming the text "null".
            if (getThumbnail() == null) {
                lessonCard.setThumbnail(null);
            } else {
                lessonCard.setThumbnail(getThumbnail().toString());
            }

            return lessonCard;
        }

    }

    /**
     * Per-user progress for one lesson. Each value is boxed, so it is null when the reply leaves
     * its key out.
     */
    public class UserResult {
        @Expose
        @SerializedName("score")
        public Integer score;
        @Expose
        @SerializedName("completed_percentage")
        public Integer completedPercentage;
        @Expose
        @SerializedName("is_current_lesson")
        public Boolean currentLesson;
        @Expose
        @SerializedName("has_learned")
        public Boolean hasLearned;

        public Integer getCompletedPercentage() {return completedPercentage; }

        public Boolean getCurrentLesson() {
            return currentLesson;
        }

        public Boolean getHasLearned() {
            return hasLearned;
        }

        public Integer getScore() {
            return score;
        }

        public void setCompletedPercentage(Integer completedPercentage) {
            this.completedPercentage = completedPercentage;
        }

        public void setCurrentLesson(Boolean currentLesson) {
            this.currentLesson = currentLesson;
        }

        public void setHasLearned(Boolean hasLearned) {
            this.hasLearned = hasLearned;
        }

        public void setScore(Integer score) {
            this.score = score;
        }


    }

}

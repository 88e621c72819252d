/*
 * Maps a single-lesson JSON reply into a Lesson with its Steps, each Step with its Topics, plus
 * per-user progress at both lesson and topic level. getStepGroups builds the screen model:
 * toStepGroup turns each Step into a StepGroup, toStepItem turns each of its Topics into a
 * StepGroup.StepItem, and then one group is marked current. The lesson's current_topic ties the
 * levels together, because its step_id is matched against each Step's string _id. Lesson and Topic
 * share UserProgress, and LessonRef appears only inside it.
 */
package app.lesson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LessonResponse {
    @Expose
    @SerializedName("lesson")
    public Lesson lesson;
    public Lesson getLesson() {
        return lesson;
    }
    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
    }
    public class Lesson {
        @Expose
        @SerializedName("is_published")
        public Boolean published;
        @Expose
        @SerializedName("menu_order")
        public Integer menuOrder;
        @Expose
        @SerializedName("thumbnail")
        public Object thumbnail;
        @Expose
        @SerializedName("_id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        /**
         * Lesson-level progress; getStepGroups reads only its current_topic from here.
         */
        @Expose
        @SerializedName("user_result")
        public UserProgress userProgress;
        /**
         * Stays null when the reply has no steps key. getStepGroups iterates this list directly,
         * so it expects the list to be set.
         */
        @Expose
        @SerializedName("steps")
        public List<Step> steps = null;
        public String getCreatedAt() {
            return createdAt;
        }
        public String getId() {
            return id;
        }
        public Boolean getPublished() {
            return published;
        }
        /**
         * Returns the groups in the order of the steps. For example, steps with _id A, B and C and
         * a current topic whose step_id is B give only B marked current. With no user progress or
         * no current topic, A is marked instead. Every group whose id matches is marked, and an
         * empty steps list returns an empty list.
         */
        public List<StepGroup> getStepGroups() {
            ArrayList<StepGroup> stepGroups = new ArrayList<>();

            for (int i = 0; i < steps.size(); i++) {
                StepGroup stepGroup = new StepGroup();
                stepGroup = steps.get(i).toStepGroup();
                // mark the step that holds the current topic
                if (this.getUserProgress() != null && this.getUserProgress().getCurrentTopic() != null) {
                    // Compares the topic's step_id, which must be non-null here, with the group id
                    // copied from the Step's string _id, not with its numeric id.
                    if (this.getUserProgress().getCurrentTopic().getStepId().equals(stepGroup.getId())) {
                         stepGroup.setCurrent(true);
                    }
                }
                stepGroups.add(stepGroup);
            }
            // Scans the built groups because the match above may find nothing, for example when
            // step_id names a step that is not in this lesson.
            boolean hasCurrent = false;
            for (int j = 0; j < stepGroups.size(); j++) {
                if (stepGroups.get(j).getCurrent()) {
                    hasCurrent = true;
                    break;
                }
            }
            // without a current step, the first one becomes current
            if (!hasCurrent) {
                // The size check keeps a lesson with no steps from failing on get(0).
                if (stepGroups.size() > 0) {
                    stepGroups.get(0).setCurrent(true);
                }
            }
            return stepGroups;
        }
        public Integer getMenuOrder() {
            return menuOrder;
        }
        public List<Step> getSteps() {
            return steps;
        }
        public Object getThumbnail() {
            return thumbnail;
        }
        public String getTitle() {
            return title;
        }
        public UserProgress getUserProgress() {
            return userProgress;
        }
        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setPublished(Boolean published) {
            this.published = published;
        }
        public void setMenuOrder(Integer menuOrder) {
            this.menuOrder = menuOrder;
        }
        public void setSteps(List<Step> steps) {
            this.steps = steps;
        }
        public void setThumbnail(Object thumbnail) {
            this.thumbnail = thumbnail;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setUserProgress(UserProgress userProgress) {
            this.userProgress = userProgress;
        }

    }
    public class Step {
        @Expose
        @SerializedName("menu_order")
        public Integer menuOrder;

        @Expose
        @SerializedName("_id")
        public String id;
        /**
         * The JSON integer id, kept apart from the string _id. toStepGroup stamps it onto every
         * item as the step number, and being an int it reads 0 when the key is missing.
         */
        @Expose
        @SerializedName("id")
        public int numericId;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("topics")
        public List<Topic> topics = null;
        public String getCreatedAt() {
            return createdAt;
        }
        public String getId() {
            return id;
        }
        public Integer getMenuOrder() {
            return menuOrder;
        }
        public String getTitle() {
            return title;
        }
        public List<Topic> getTopics() {
            return topics;
        }
        public int getNumericId() {
            return numericId;
        }
        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setMenuOrder(Integer menuOrder) {
            this.menuOrder = menuOrder;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setTopics(List<Topic> topics) {
            this.topics = topics;
        }
        public void setNumericId(int numericId) {
            this.numericId = numericId;
        }
        /**
         * Copies the title and _id, then converts each topic in order, so topics must be non-null.
         * For example, a step with id 3 and two topics gives a group with two items, each with
         * stepNumber 3. The current flag is left false for getStepGroups to set.
         */
        public StepGroup toStepGroup() {
            StepGroup stepGroup = new StepGroup();
            stepGroup.setTitle(this.getTitle());
            stepGroup.setId(this.getId());

            ArrayList<StepGroup.StepItem> stepItems = new ArrayList<>();
            for (int i = 0; i < this.getTopics().size(); i++) {
                StepGroup.StepItem stepItem = new StepGroup.StepItem();
                stepItem = this.getTopics().get(i).toStepItem();
                stepItem.setStepNumber(this.getNumericId());
                stepItems.add(stepItem);
            }
            stepGroup.setSteps(stepItems);
            return stepGroup;
        }
    }
    public class Topic {
        @Expose
        @SerializedName("level")
        public Integer level;
        @Expose
        @SerializedName("menu_order")
        public Integer menuOrder;
        @Expose
        @SerializedName("is_published")
        public Boolean published;
        @Expose
        @SerializedName("_id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("lesson_id")
        public String lessonId;

        /**
         * Names the owning step's _id. The same key inside the lesson's current_topic is what
         * getStepGroups matches against the groups.
         */
        @Expose
        @SerializedName("step_id")
        public String stepId;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        /**
         * Topic-level progress, which toStepItem reads for score and completion.
         */
        @Expose
        @SerializedName("user_result")
        public UserProgress userProgress;
        public String getCreatedAt() {
            return createdAt;
        }
        public String getId() {
            return id;
        }
        public Boolean getPublished() {
            return published;
        }
        public String getLessonId() {
            return lessonId;
        }
        public Integer getLevel() {
            return level;
        }
        public Integer getMenuOrder() {
            return menuOrder;
        }
        public String getStepId() {
            return stepId;
        }
        public String getTitle() {
            return title;
        }
        public UserProgress getUserProgress() {
            return userProgress;
        }
        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setPublished(Boolean published) {
            this.published = published;
        }
        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }
        public void setLevel(Integer level) {
            this.level = level;
        }
        public void setMenuOrder(Integer menuOrder) {
            this.menuOrder = menuOrder;
        }
        public void setStepId(String stepId) {
            this.stepId = stepId;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setUserProgress(UserProgress userProgress) {
            this.userProgress = userProgress;
        }
        /**
         * Copies the id, title and level; level is unboxed into the item's int, so it must be
         * present. Without user progress the item keeps score 0 and completed false.
         */
        public StepGroup.StepItem toStepItem() {
            StepGroup.StepItem stepItem = new StepGroup.StepItem();
            stepItem.setId(this.getId());
            stepItem.setTitle(this.getTitle());
            stepItem.setLevel(this.getLevel());
            if (this.getUserProgress() != null) {
                stepItem.setScore(this.getUserProgress().getScore());
                stepItem.setCompleted((this.getUserProgress().getCompleted()));
            }


            return stepItem;
        }
    }
    /**
     * Used by both Lesson and Topic. score and completed are primitives, so a missing key reads as
     * 0 and false rather than null. getStepGroups reads current_topic only from the lesson-level
     * progress.
     */
    public class UserProgress {
        @Expose
        @SerializedName("score")
        public float score;
        @Expose
        @SerializedName("completed")
        public boolean completed;
        @Expose
        @SerializedName("current_topic")
        public LessonRef currentTopic;
        public LessonRef getCurrentTopic() {
            return currentTopic;
        }
        public float getScore() {
            return score;
        }
        public boolean getCompleted() {
            return completed;
        }
        public void setCompleted(boolean completed) {
            this.completed = completed;
        }
        public void setCurrentTopic(LessonRef currentTopic) {
            this.currentTopic = currentTopic;
        }
        public void setScore(float score) {
            this.score = score;
        }

    }
    /**
     * Points to the user's current topic. getStepGroups uses only stepId from it, matched against
     * Step._id.
     */
    public class LessonRef {
        @Expose
        @SerializedName("_id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("step_id")
        public String stepId;

        /**
         * Numeric step key read through getStepNumber. Being an int, it is 0 when the key is
         * absent.
         */
        @Expose
        @SerializedName("step_id_number")
        public int stepNumber;
        public String getId() {
            return id;
        }
        public String getStepId() {
            return stepId;
        }
        public String getTitle() {
            return title;
        }
        public int getStepNumber() {
            return stepNumber;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setStepId(String stepId) {
            this.stepId = stepId;
        }
        public void setStepNumber(int stepNumber) {
            this.stepNumber = stepNumber;
        }
        public void setTitle(String title) {
            this.title = title;
        }

    }
}

/*
 * Screen model for one lesson step and its topics. LessonResponse.Step.toStepGroup builds it, and
 * Lesson.getStepGroups marks it current. Each StepGroup holds an ordered list of StepItem entries,
 * one per topic, carrying the title, level, score, completion and the step number copied from the
 * step's numeric id.
 */
package app.lesson;

import app.model.BaseResponse;

import java.util.ArrayList;

public class StepGroup extends BaseResponse {
    public String id;
    public String title;
    /**
     * Set by Lesson.getStepGroups: true for a group whose id matches the user's current topic, or
     * for the first group when none matches.
     */
    public boolean current;
    /**
     * Starts empty, so a group built without setSteps still has a list. setSteps replaces the list
     * reference rather than copying the entries.
     */
    public ArrayList<StepItem> steps = new ArrayList<>();

    public String getId() {
        return id;
    }

    public ArrayList<StepItem> getSteps() {
        return steps;
    }

    public String getTitle() {
        return title;
    }

    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSteps(ArrayList<StepItem> steps) {
        this.steps = steps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class StepItem extends BaseResponse {
        public String id;
        public String title;
        public int level;
        public float score;
        public boolean completed;
        /**
         * Has the same value on every item of one group, taken from that Step's numericId.
         */
        public int stepNumber;

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public float getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public int getStepNumber() {
            return stepNumber;
        }

        public boolean getCompleted() {
            return completed;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public void setStepNumber(int stepNumber) {
            this.stepNumber = stepNumber;
        }
    }


}

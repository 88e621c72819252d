/*
 * Plain holder for one lesson entry in a list: an id, a title, thumbnail text, three status flags,
 * a score and a completed percentage, each with a getter and a setter. LessonDto.toLessonCard in
 * LessonListResponse fills these cards. It turns the server's boxed integer score and percentage
 * into floats and its nullable flags into primitives.
 */
package app.lesson;

public class LessonCard {
    public String id;
    public String title;
    public String thumbnail;
    public boolean active;
    public boolean currentLesson;
    public boolean hasLearned;
    public float score;
    /**
     * Holds completed_percentage as the float form of the server's integer, so a value of 75
     * arrives as 75.0.
     */
    public float completedPercentage;

    public String getId() {
        return id;
    }

    public float getCompletedPercentage() {
        return completedPercentage;
    }

    public float getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean getActive() {
        return active;
    }

    public boolean getCurrentLesson() {
        return currentLesson;
    }

    public boolean getHasLearned() {
        return hasLearned;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCurrentLesson(boolean currentLesson) {
        this.currentLesson = currentLesson;
    }

    public void setHasLearned(boolean hasLearned) {
        this.hasLearned = hasLearned;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCompletedPercentage(float completedPercentage) {
        this.completedPercentage = completedPercentage;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}

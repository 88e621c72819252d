/*
 * A record with its lesson reference and the user's rank profile, plus a user list and an
 * expansion flag that the client keeps.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.model.lesson.UserProfile;

import java.util.ArrayList;

public class RecordResponse extends BaseResponse {
    @SerializedName("user_rank")
    public UserProfile userRank;

    @SerializedName("record")
    public LessonRecord record;

    /**
     * Starts as an empty list, so getUsers returns non-null unless setUsers has been given null.
     */
    public ArrayList<UserProfile> users = new ArrayList<>();

    /**
     * Display state only; it stays false until setExpanded changes it.
     */
    public boolean expanded = false;

    public ArrayList<UserProfile> getUsers() {
        return users;
    }

    public LessonRecord getRecord() {
        return record;
    }

    public UserProfile getUserRank() {
        return userRank;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setUsers(ArrayList<UserProfile> users) {
        this.users = users;
    }
}

package app.ranking;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;
import app.client.core.data.model.lesson.RankedUser;

import java.util.ArrayList;

public class RecordResponse extends BaseResponse {
    @SerializedName("user_rank")
    public RankedUser userRank;

    @SerializedName("record")
    public LessonRecord record;

    /**
     * Starts as an empty list, not null. setUsers can replace it with any list, including null.
     */
    public ArrayList<RankedUser> users = new ArrayList<>();

    /**
     * False until setExpanded(true) is called.
     */
    public boolean expanded = false;

    public ArrayList<RankedUser> getUsers() {
        return users;
    }

    public LessonRecord getRecord() {
        return record;
    }

    public RankedUser getUserRank() {
        return userRank;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setUsers(ArrayList<RankedUser> users) {
        this.users = users;
    }
}

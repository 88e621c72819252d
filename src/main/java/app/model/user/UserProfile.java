/*
 * Adds level, nationality, language, status and trial to the base user. The int fields read as 0
 * when their keys are absent, and the missing strings stay null.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class UserProfile extends UserBase {
    @SerializedName("level")
    public int level;

    @SerializedName("nationality")
    public String nationality;

    @SerializedName("language")
    public String language;

    @SerializedName("status")
    public int status;

    @SerializedName("trial")
    public int trial;

    public int getLevel() {
        return level;
    }

    public String getNationality() {
        return nationality;
    }

    public String getLanguage() {
        return language;
    }

    public int getStatus() {
        return status;
    }

    public int getTrial() {
        return trial;
    }
}

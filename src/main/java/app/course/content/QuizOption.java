/*
 * Gson-mapped quiz answer option. Annotated fields take the option's audio, id, text and numeric
 * type from the server. Four further fields have no annotation and hold per-option display state:
 * hidden, revealed and selected flags plus a local audio path. Step holds one of these as its
 * option.
 */
package app.course.content;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class QuizOption extends BaseResponse {

    @SerializedName("audio")
    public String audio;
    /**
     * The JSON key here is "id", not the "_id" used by the other records in this package.
     */
    @SerializedName("id")
    public String itemId;
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public int type;
    /**
     * These boxed flags start false through their initializers, which run because Gson uses the
     * public no-arg constructor. A setter or an explicit JSON null can still make them null, so
     * callers unboxing the getters must allow for that.
     */
    public Boolean hidden = false;
    /**
     * Starts null beside the remote audio value; with no annotation, Gson only fills it from a key
     * named exactly localAudioPath.
     */
    public String localAudioPath;
    public Boolean revealed = false;
    public Boolean selected = false;

    public QuizOption() {

    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public String getAudio() {
        return audio;
    }

    public String getItemId() {
        return itemId;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public Boolean getRevealed() {
        return revealed;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setRevealed(Boolean revealed) {
        this.revealed = revealed;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}

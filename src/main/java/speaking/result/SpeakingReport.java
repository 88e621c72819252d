/*
 * Serializable record that links one EvalResult to a level, a path, a word and a label. Several
 * getters expose these fields under other names: getId returns path, getAudioPath returns label
 * and getContent returns word.
 */
package speaking.result;

import java.io.Serializable;

public class SpeakingReport implements Serializable {
    public int level;
    public EvalResult result;
    public String path;
    public String word;
    public String label;

    public EvalResult getResult() {
        return result;
    }

    /**
     * Returns null when no result is attached. Otherwise it returns the result's audio URL, which
     * may itself be null.
     */
    public String getPlaybackPath() {
        if(getResult() == null) return null;
        return getResult().getAudioUrl();
    }

    public String getContent() {
        return word;
    }

    /**
     * Clamps level to at least 3 and writes the clamped value back into the field. For example,
     * level 1 returns 3, and level stays 3 afterwards.
     */
    public int getDuration() {
        if (this.level < 3){
            this.level = 3;
        }
        return this.level;
    }

    public String getId() {return path;}

    public String getAudioPath() {return label;}

    public void setResult(EvalResult result) {
        this.result = result;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

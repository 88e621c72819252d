/*
 * Plain holder for a word, its score and its phonetic text. SpeakingResultAdapter shows the word
 * between slashes and picks the row colour from the score bands at 0.5, 0.7 and 0.85.
 */
package speaking.result;

public class WordScore {
    public String word;
    /**
     * Defaults to 0 when never set, which puts the row in the red band.
     */
    public float score;
    public String phonetic;

    public String getPhonetic() {
        return phonetic;
    }

    public float getScore() {
        return score;
    }

    public String getWord() {
        return word;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

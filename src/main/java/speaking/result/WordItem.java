/*
 * Chip that wraps one WordResult, so ColoredWordAdapter can reach the letters and colour them. Its
 * text is the word, copied from the result when the chip is built.
 */
package speaking.result;

import com.plumillonforge.android.chipview.Chip;

public class WordItem implements Chip {
    public String text;
    public EvalResult.WordResult wordResult;
    /**
     * state starts at 0, and no method in this class changes it.
     */
    public int position, state = 0;

    /**
     * wordResult must be non-null. The text is read once here, so changing the word on the result
     * later doesn't change the chip's text.
     */
    public WordItem(EvalResult.WordResult wordResult, int position) {
        this.text = wordResult.getWord();
        this.wordResult = wordResult;
        this.position = position;
    }

    @Override
    public String getText() {
        return text;
    }

    public EvalResult.WordResult getWordResult() {
        return wordResult;
    }

    public int getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Shows each recognised word as a chip whose letters are coloured one by one by their
 * pronunciation score. For the chip at a given position, onLayout takes the WordResult carried by
 * its WordItem, builds a styled string from that word's letters in order, and puts it into the
 * chip's android.R.id.text1 TextView from the item_chip layout. The background colour, selected
 * colour and background resource hooks all return 0.
 */
package speaking.result;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorvario.gogamobile.R;

import com.plumillonforge.android.chipview.ChipViewAdapter;

public class ColoredWordAdapter extends ChipViewAdapter {

    public ColoredWordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor(int position) {
        return 0;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_chip;
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        return 0;
    }

    @Override
    public int getBackgroundRes(int position) {
        return 0;
    }

    @Override
    public void onLayout(View v, int position) {
        // The chip at this position must be a WordItem, or the cast throws. Its WordResult must
        // have a non-null letters list.
        EvalResult.WordResult wordResult = ((WordItem)getChip(position)).getWordResult();

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        for (int j = 0; j < wordResult.getLetters().size(); j++){
            EvalResult.LetterResult letter = wordResult.getLetters().get(j);
            SpannableString temp = new SpannableString(letter.getLetter());
            // Each score must be non-null, because the comparison unboxes the Double. Scores below
            // 0.5 are red, scores from 0.5 up to below 0.7 are orange, and the rest are green. For
            // example, 0.65 fails the first test, passes the second and is orange.
            if (letter.getScore() < 0.5){
                temp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),
                        0, temp.length(), 0);
            }
            else if (letter.getScore() < 0.7F){
                temp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7D00")),
                        0, temp.length(), 0);
            } else {
                temp.setSpan(new ForegroundColorSpan(Color.parseColor("#24A751")),
                        0, temp.length(), 0);
            }
            // The letters are appended in list order, so the chip text is all the letters run
            // together, each one keeping its own colour span.
            ssb.append(temp);
        }

        final TextView chipTitle = v.findViewById(android.R.id.text1);
        chipTitle.setText(ssb);
    }
}

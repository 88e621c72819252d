/*
 * Shows text split into clickable regions and reports taps to a WordClickListener. Each setText
 * call stores the raw text and buffer type, then applyText rebuilds a SpannableString: first a
 * colored span on each occurrence of highLightText, then a ClickableSpan per sentence or per
 * non-punctuation character, depending on wordMode. A tap reaches a span through
 * LinkMovementMethod, which selects the span's range, and the span reads that selection back as
 * the word. refreshHighlights later strips the colored spans from that same SpannableString, so
 * setText must have run first.
 */
package com.lorvario.gogamobile.customView.wordText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvario.gogamobile.R;
import app.layout.text.TextRange;
import app.layout.text.TextSplitter;

public class GetWordTextView extends AppCompatTextView {

    public int highLightColor;
    public String highLightText;
    public CharSequence text;
    public SpannableString spannableString;
    public BackgroundColorSpan backgroundColorSpan;
    public ForegroundColorSpan foregroundColorSpan;
    public BufferType bufferType;
    public WordClickListener wordClickListener;
    public int clickColor;
    public int wordMode;

    public GetWordTextView(Context context) {
        this(context, null);
    }

    public GetWordTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetWordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Unset attributes fall back to a red highlight, a blue click color and wordMode 0, the
        // sentence mode.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GetWordTextView);
        highLightColor = typedArray.getColor(0, Color.RED);
        highLightText = typedArray.getString(1);
        clickColor = typedArray.getColor(3, Color.BLUE);
        wordMode = typedArray.getInt(2, 0);
        typedArray.recycle();
    }

    /**
     * The color is only stored here and is applied on the next setText, because the spans are
     * built in applyText.
     */
    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setHighLightText(String highLightText) {
        this.highLightText = highLightText;
    }

    private void highlightWords() {
        TextRange[] sentences = TextSplitter.splitSentences(text.toString()).toArray(new TextRange[0]);
        int i = 0;
        for (TextRange s : sentences) {
            // The span's index is the sentence's ordinal counting from zero, so the listener gets
            // 0 for the first sentence.
            spannableString.setSpan(createWordSpan(i), s.getStart(), s.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            i++;
        }
    }

    private void highlightCharacters() {
        for (int i = 0; i < text.length(); i++) {
            if (TextSplitter.isNotPunctuation(text.charAt(i))) {
                // Here the index is the character's position in the text, and punctuation gets no
                // span, so it can't be tapped.
                spannableString.setSpan(createWordSpan(i), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * @param index index passed to the word click listener
     * @return clickable span reporting the selected text
     */
    private ClickableSpan createWordSpan(final int index) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView textView = (TextView) widget;

                int start = textView.getSelectionStart();

                int end = textView.getSelectionEnd();

                // getSelectionStart and getSelectionEnd return -1 when there is no selection, and
                // subSequence would throw on that.
                if (!TextUtils.isEmpty(getText()) && start != -1 && end != -1) {
                    final String word = textView.getText().subSequence(start, end).toString();
                    setSelectedSpan(textView);
                    if (wordClickListener != null) {
                        wordClickListener.onWordClick(word, index);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }

        };

    }

    private void applyText() {
        spannableString = new SpannableString(text);
        // Highlight spans go in before the clickable spans, and both sets live in the
        // SpannableString that refreshHighlights edits later.
        setHighLightSpan(spannableString);
        if (wordMode == 0) {
            highlightWords(); // use this let user click on each sentence instead of each word
        } else {
            highlightCharacters();
        }
        super.setText(spannableString, bufferType);
    }

    public void refreshHighlights() {
        spannableString.removeSpan(backgroundColorSpan);
        // Removes every ForegroundColorSpan, that is, the highlights from setHighLightSpan; the
        // ClickableSpans stay, so taps keep working.
        for (ForegroundColorSpan span : spannableString.getSpans(0, spannableString.length(), ForegroundColorSpan.class)) {
            spannableString.removeSpan(span);
        }
        // Calls the superclass directly so that applyText does not run again and re-add the
        // highlights.
        super.setText(spannableString, this.bufferType);
    }

    private  void setSelectedSpan(TextView textView){
    }

    private void setHighLightSpan(SpannableString spannableString) {
        if (TextUtils.isEmpty(highLightText)) {
            return;
        }
        int start = text.toString().indexOf(highLightText);
        // highlight every occurrence of the text
        while (start != -1) {
            spannableString.setSpan(new ForegroundColorSpan(highLightColor), start, start + highLightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Skipping past the match gives non-overlapping matches: in "aaaa" with "aa" the spans
            // cover 0-2 and 2-4, and in "aaa" only 0-2.
            start += highLightText.length();
            start = text.toString().indexOf(highLightText, start);
        }
    }

    public void setOnWordClickListener(WordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) text = "";
        this.text = text;
        this.bufferType = type;
        // A zero highlight color makes the selection that LinkMovementMethod sets on a tap
        // invisible.
        setHighlightColor(0);
        // Without LinkMovementMethod, the ClickableSpans would get no touch events.
        setMovementMethod(LinkMovementMethod.getInstance());
        applyText();
    }

    public interface WordClickListener {
        void onWordClick(String text, int position);
    }
}

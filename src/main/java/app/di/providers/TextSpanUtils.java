/*
 * Turns sentences into colored or background-highlighted SpannableStrings, one span per word. A
 * sentence is split into WordDetail items and the references are joined back with single spaces.
 * Each word's span range is computed by walking the same lengths in the same order, so the text
 * and the offsets stay aligned. Colors depend on each word's type and, in buildColoredSpan, on its
 * score.
 */
package app.di.providers;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.model.lesson.WordDetail;

import app.layout.RoundedBackgroundSpan;

import java.util.ArrayList;

public class TextSpanUtils {

    /**
     * Splits on single spaces only, so two spaces in a row produce an empty word; each piece
     * becomes an INIT word.
     */
    public static ArrayList<WordDetail> toWordList(String content) {
        String[] words = content.split(" ");
        ArrayList<WordDetail> listWord = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            WordDetail word = createWord(words[i]);
            listWord.add(word);
        }
        return listWord;
    }

    /**
     * Words built here all have type INIT, so in hex-color mode every word gets the fallback color
     * #2A2C2B.
     */
    public static SpannableString buildSpannable(String content, boolean isHexaColor) {
        return buildColoredSpan(toWordList(content), isHexaColor);
    }


    public static SpannableString buildColoredSpan(ArrayList<WordDetail> wordList, boolean isHexaColor) {

        int start;

        int end = 0;
        String text = "";

        for (int i = 0; i < wordList.size(); i++) {
            if (i == 0)
                text = text.concat(capitalize(wordList.get(i).getReference()));
            else
                text = text.concat(" " + wordList.get(i).getReference());
        }


        SpannableString spannable = new SpannableString(text);


        for (int i = 0; i < wordList.size(); i++) {
            WordDetail wordDetail = wordList.get(i);
            int colorCode;
            int w = 0;

            // Each span after the first starts on the separating space. For the words hi and you,
            // the text is "Hi you", the first span is 0 to 2 and the second is 2 to 6.
            start = end;

            if (i != 0) w = 1;

            end += (w + wordDetail.getReference().length());

            if (isHexaColor) {
                // CORRECT words are colored by score: 80 and above one color, 60 to 79 another,
                // and below 60 the same color used for SUBSTITUTE and INSERT. Any other type,
                // including INIT, gets the fallback color.
                if (wordDetail.getType().equalsIgnoreCase("CORRECT")) {
                    if (wordDetail.getScore() >= 80) {
                        colorCode = Color.parseColor("#24A751");
                    } else if (wordDetail.getScore() >= 60 && wordDetail.getScore() < 80) {
                        colorCode = Color.parseColor("#FF7D00");
                    } else {
                        colorCode = Color.parseColor("#CC2C33");
                    }
                } else if (wordDetail.getType().equalsIgnoreCase("SUBSTITUTE") || wordDetail.getType().equalsIgnoreCase("INSERT")) {
                    colorCode = Color.parseColor("#CC2C33");
                } else {
                    colorCode = Color.parseColor("#2A2C2B");
                }
                spannable.setSpan(new ForegroundColorSpan(colorCode), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                colorCode = Color.parseColor("#E5E6E6");
                // Skips the leading space for every word but the first, so in the hi you example
                // the background covers 3 to 6 only.
                spannable.setSpan(new RoundedBackgroundSpan(colorCode, colorCode),
                        start + (start <= 0 ? 0 : 1), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


        }
        return spannable;

    }

    public static SpannableString buildSimpleSpan(ArrayList<WordDetail> wordList, boolean isHexaColor) {

        int start;

        int end = 0;
        String text = "";

        for (int i = 0; i < wordList.size(); i++) {
            if (i == 0)
                text = text.concat(capitalize(wordList.get(i).getReference()));
            else
                text = text.concat(" " + wordList.get(i).getReference());
        }


        SpannableString spannable = new SpannableString(text);


        for (int i = 0; i < wordList.size(); i++) {
            WordDetail wordDetail = wordList.get(i);
            int colorCode;
            int w = 0;

            start = end;

            if (i != 0) w = 1;

            end += (w + wordDetail.getReference().length());

            if (isHexaColor) {
                // Unlike buildColoredSpan, a CORRECT word gets the same color whatever its score.
                if (wordDetail.getType().equalsIgnoreCase("CORRECT")) {
                    colorCode = Color.parseColor("#24A751");
                } else if (wordDetail.getType().equalsIgnoreCase("SUBSTITUTE") || wordDetail.getType().equalsIgnoreCase("INSERT")) {
                    colorCode = Color.parseColor("#CC2C33");
                } else {
                    colorCode = Color.parseColor("#2A2C2B");
                }
                spannable.setSpan(new ForegroundColorSpan(colorCode), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                colorCode = Color.parseColor("#E5E6E6");
                spannable.setSpan(new RoundedBackgroundSpan(colorCode, colorCode),
                        start + (start <= 0 ? 0 : 1), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


        }
        return spannable;

    }


    public static WordDetail createWord(String reference) {
        WordDetail word = new WordDetail();
        word.setHypothesis(reference);
        word.setReference(reference);
        word.setType("INIT");
        return word;
    }

    /**
     * Upper-cases only the first character, using the default locale; empty strings pass through
     * unchanged.
     */
    public static String capitalize(String string) {
        if (string.length() >= 1) {
            string = string.substring(0, 1).toUpperCase() + string.substring(1);
        }
        return string;
    }

}

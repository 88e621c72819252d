package app.layout.text;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Splits text at spaces and at PUNCTUATION characters. Each range runs from start to the
 * separator's index, or to the end of the text, and the separator itself is excluded. Example:
 * "Hi, you." gives [0,2) and [4,7), and "Hi you" gives [0,2) and [3,6).
 */
public class TextSplitter {

    static public List<Character> PUNCTUATION = Arrays.asList(
            ',', '.', ';', '!', '"', '，', '。', '！', '；', '、', '：', '“', '”', '?', '？');

    @NonNull
    static public List<TextRange> splitSentences(String text) {
        List<Integer> indexes = indexesOf(text, ' ');
        for (char punctualChar : PUNCTUATION) {
            indexes.addAll(indexesOf(text, punctualChar));
        }
        // Indexes are collected one character at a time, so they must be sorted into text order
        // before splitting.
        Collections.sort(indexes);
        indexes.add(text.length());
        List<TextRange> sentences = new ArrayList<>();
        int sentenceStart = 0;
        int sentenceEnd;
        for (int i=0; i<indexes.size(); i++) {
            sentenceEnd = indexes.get(i);
            // Two separators in a row would make an empty range, so it is skipped.
            if (sentenceStart == sentenceEnd) {
                sentenceStart += 1; continue;
            }
            TextRange sentence = new TextRange();
            sentence.setStart(sentenceStart);
            sentence.setEnd(sentenceEnd);
            sentences.add(sentence);
            sentenceStart = sentenceEnd + 1;
        }
        return sentences;
    }

    /**
     * Returns every position of c in ascending order, or an empty list when c does not occur.
     */
    static public List<Integer> indexesOf(String s, char c) {
        int i = s.indexOf(c);
        List<Integer> indexes = new ArrayList<>();
        while (i != -1) {
            indexes.add(i);
            i++;
            i = s.indexOf(c, i);
        }
        return indexes;
    }

    /**
     * Space is not in PUNCTUATION, so it counts as not punctuation here.
     */
    static public boolean isNotPunctuation(char c) {
        return !PUNCTUATION.contains(c);
    }

}

/*
 * Holds a mutable start and end index; TextSplitter fills one per word, with end exclusive.
 */
package app.layout.text;

public class TextRange {

    public int start;
    public int end;

    public int getEnd(){
        return end;
    }

    public int getStart(){
        return start;
    }

    public void setEnd(int i) {
        end = i;
    }

    public void setStart(int i) {
        start = i;
    }
}

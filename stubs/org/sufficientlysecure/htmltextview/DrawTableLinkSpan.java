/*
 * Stand-in for html-textview's DrawTableLinkSpan (not served by Maven Central): holds the text an
 * HtmlTextView shows in place of a table.
 */
package org.sufficientlysecure.htmltextview;

public class DrawTableLinkSpan {
    private String tableLinkText = "";

    public void setTableLinkText(String tableLinkText) {
        this.tableLinkText = tableLinkText;
    }

    public String getTableLinkText() {
        return tableLinkText;
    }
}

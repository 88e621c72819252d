/*
 * Stand-in for the ChipView library (com.plumillonforge.android.chipview, Plumillon's ChipView),
 * which Maven Central does not serve: one chip of a ChipView, shown by its text.
 */
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}

/*
 * Stand-in for the ChipView library (com.plumillonforge.android.chipview), which Maven Central
 * does not serve: called with the chip that was tapped.
 */
package com.plumillonforge.android.chipview;

public interface OnChipClickListener {
    void onChipClick(Chip chip);
}

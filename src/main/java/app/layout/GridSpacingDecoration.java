package app.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Offsets grid items so that every gap between columns equals spacing. spanCount must be above
 * zero, because the modulo and the divisions below throw on zero.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    /**
     * @param spanCount   column number.
     * @param spacing     the divider width.
     * @param includeEdge whether the edge needs a divider line or not.
     */
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if (includeEdge) {
            // Example with spanCount 3 and spacing 12: the columns get left/right of 12/4, 8/8 and
            // 4/12. Each inner gap is then 4+8=12 and both outer edges are 12. Integer division
            // can leave columns a pixel apart when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top offset. Every row gets a bottom offset, so vertical
            // gaps are also spacing.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With the same 3 and 12, the columns get left/right of 0/8, 4/4 and 8/0. Inner gaps
            // are still 12 and the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row except the first gets a top offset, so no space is added above the grid.
            if (position >= spanCount) {
                outRect.top = spacing;
            } // item top
        }
    }

}

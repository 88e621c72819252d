/*
 * Sizes a RecyclerView to its full content height so it does not scroll by itself, measuring with
 * a near-unbounded AT_MOST height and then copying the measured height into its layout params.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AutoHeightRecyclerView extends RecyclerView {

    public AutoHeightRecyclerView(Context context) {
        super(context);
    }

    public AutoHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Changing params.height keeps later measure passes, which read the layout params, at the
        // content height.
        params.height = getMeasuredHeight();
    }

}

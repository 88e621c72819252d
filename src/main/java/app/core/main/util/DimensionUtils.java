package app.core.main.util;

import android.content.Context;

import app.di.providers.AppUtils;

/**
 * Converts density-independent pixels to pixels for the current screen.
 */
public class DimensionUtils {

    public static float toPixels(Context context, float dp) {
        return AppUtils.dpToPx(dp, context);
    }
}

/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which Maven Central does not serve: each
 * kind of message is a plain platform Toast showing the text.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Real Toasty gives error, info and warning messages a coloured background and an icon, but here
 * every method returns the same plain Toast, still unshown until the caller calls show().
 */
public class Toasty {

    private static Toast make(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, int message) {
        return error(context, context.getString(message));
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int message) {
        return warning(context, context.getString(message));
    }

    public static Toast warning(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }
}

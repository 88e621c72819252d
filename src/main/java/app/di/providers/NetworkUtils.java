/*
 * Groups shared string keys with three small helpers: a connectivity check, a non-cancelable
 * progress dialog builder and an email format check. The methods are static, independent of one
 * another and keep no state, so any can be called without setup.
 */
package app.di.providers;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;

public class NetworkUtils {
    /**
     * Each constant holds one key string so every use shares one spelling; changing a value
     * changes the key everywhere the constant is used.
     */
    public static final String ALARM_AM = "ALARM_AM";
    public static final String ALARM_DAYS = "ALARM_DAYS";
    public static final String ALARM_HOUR = "ALARM_HOUR";
    public static final String ALARM_MINUTE = "ALARM_MINUTE";
    public static final String ALARM_ON = "ALARM_ON";
    public static final String ARENA_MODE = "ARENA_MODE";
    public static final String DISPLAY_NAME = "displayname";
    public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    public static final String INDEX = "index";
    public static final String LESSON_ID = "LESSON_ID";
    public static final String LESSON_NAME = "LESSON_NAME";
    public static final String LESSON_POINT = "LESSON_POINT";
    public static final String LESSON_USER_WIN = "LESSON_USER_WIN";
    public static final String RECORD_ID = "RECORD_ID";
    public static final String SLUG = "slug";
    public static final String TOKEN = "token";
    public static final String TOKEN_ALTER = "token_alter";
    public static final String USER_AVATAR = "useravatar";
    public static final String USER_ID = "userid";
    public static final String USER_RATING = "USER_RATING";
    public static final String USERNAME = "username";
    public static final String VICTIM_AVATAR = "VICTIM_AVATAR";
    public static final String VICTIM_ID = "VICTIM_ID";
    public static final String VICTIM_NAME = "VICTIM_NAME";

    public static boolean isNetworkAvailable(Context context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a missing service yields
        // false rather than an exception.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        // Returns true at the first network in CONNECTED state; connecting or disconnected
        // networks count as unavailable, and a null or empty array falls through to false.
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo != null) {
            for (int i = 0; i < allNetworkInfo.length; i++) {
                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The dialog is only built, not shown; with setCancelable(false) the back key won't dismiss
     * it, so the caller must show it and later dismiss it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static boolean isValidEmail(CharSequence charSequence) {
        return !TextUtils.isEmpty(charSequence) && Patterns.EMAIL_ADDRESS.matcher(charSequence).matches();
    }
}

/*
 * Gathers device and app helpers: density conversion, app-signature hashing, tablet detection,
 * view snapshots, short sound effects, and date formatting, parsing and relative-time text. The
 * static helpers need only the Context passed in. The instance methods use the injected Context
 * for string resources and default to a fixed GMT+07:00 zone for formatting and parsing. Parse
 * failures are logged and turned into fallback values rather than thrown.
 */
package app.di.providers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.lorvario.gogamobile.R;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class AppUtils {

    public Context context;

    /**
     * Patterns for SimpleDateFormat; the ISO pattern expects a literal Z and three millisecond
     * digits.
     */
    public static final String DATE_PATTERN = "dd/MM/yyyy";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String TIME_MINUTE_DATE_PATTERN = "HH:mm dd-MM-yyyy";

    @Inject
    public AppUtils(Context context) {
        this.context = context;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 16 dp becomes 16 × 3 = 48 px.
     */
    public static float dpToPx(float valueInDp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return valueInDp * (metrics.densityDpi / 160f);
    }

    /**
     * Hashes each signing certificate with SHA and Base64-encodes the digest; trim removes the
     * line break that Base64.DEFAULT appends. The first non-empty encoding is returned, or an
     * empty string if no signature yields one.
     */
    public static String getAppSignature(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_SIGNATURES);
        for (Signature signature : info.signatures) {
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signature.toByteArray());
            String val = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();
            if (val.trim().length() > 0) return val;
        }
        return "";
    }

    /**
     * Masks out the screen-size bits of screenLayout and treats large and extra-large sizes as
     * tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Draws the view into a new bitmap of its current size, so the view must already be measured;
     * a zero width or height makes createBitmap throw.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static void playTingSound(Context context) {
        try {
            // MediaPlayer.create returns null when the sound cannot be prepared; the exception
            // that follows is caught and logged.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.ting);
            releaseOnCompletion(mp);
            mp.start();
        } catch (Exception ex) {
            Log.d("TimeUtils", ex.getMessage() + "");
        }
    }

    public static void playScoreSound(Context context, float score) {
        try {
            // Bands are: below 50 red, 50 up to 70 orange, 70 up to 85 yellow, and 85 or above
            // green. A score of 72 plays the yellow sound.
            MediaPlayer mp = score < 50 ? MediaPlayer.create(context, R.raw.sound_red) :
                    (score >= 50 && score < 70) ? MediaPlayer.create(context, R.raw.sound_orange) :
                            (score >= 70 && score < 85) ? MediaPlayer.create(context, R.raw.sound_yellow) :
                                    MediaPlayer.create(context, R.raw.sound_green);
            releaseOnCompletion(mp);
            mp.start();
        } catch (Exception ex) {
            Log.d("TimeUtils", ex.getMessage() + "");
        }
    }

    /**
     * Each play creates its own player that nothing else keeps, so the listener releases it when
     * playback finishes.
     */
    private static void releaseOnCompletion(MediaPlayer mp) {
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
    }

    /**
     * Takes an absolute time in milliseconds and measures its distance from now; Math.abs makes a
     * future time read like a past one.
     */
    private String getTimeAgoFromMillis(long periodInMilliseconds) {

        long time = (new Date()).getTime() - periodInMilliseconds;
        Resources resources = context.getResources();

        String prefix = resources.getString(R.string.time_ago_prefix);
        String suffix = resources.getString(R.string.time_ago_suffix);
        String dateDiff;

        double seconds = Math.abs(time) / 1000.0;
        double minutes = seconds / 60;
        double hoursCount = minutes / 60;
        double daysCount = hoursCount / 24;
        double yearsCount = daysCount / 365;

        // Thresholds round up early: 45 to 89 seconds read as one minute, 45 to 89 minutes as one
        // hour, 24 to 41 hours as one day, and 30 to 44 days as one month. For 100 days, the
        // months branch shows Math.round(100 / 30) = 3.
        if (seconds < 45) {
            dateDiff = resources.getString(R.string.time_ago_seconds);
        } else if (seconds < 90) {
            dateDiff = resources.getString(R.string.time_ago_minute);
        } else if (minutes < 45) {
            dateDiff = resources.getString(R.string.time_ago_minutes, Math.round(minutes));
        } else if (minutes < 90) {
            dateDiff = resources.getString(R.string.time_ago_hour);
        } else if (hoursCount < 24) {
            dateDiff = resources.getString(R.string.time_ago_hours, Math.round(hoursCount));
        } else if (hoursCount < 42) {
            dateDiff = resources.getString(R.string.time_ago_day);
        } else if (daysCount < 30) {
            dateDiff = resources.getString(R.string.time_ago_days, Math.round(daysCount));
        } else if (daysCount < 45) {
            dateDiff = resources.getString(R.string.time_ago_month);
        } else if (daysCount < 365) {
            dateDiff = resources.getString(R.string.time_ago_months, Math.round(daysCount / 30));
        } else if (yearsCount < 1.5) {
            dateDiff = resources.getString(R.string.time_ago_year);
        } else {
            dateDiff = resources.getString(R.string.time_ago_years, Math.round(yearsCount));
        }
        StringBuilder strBuilder = new StringBuilder();
        // Prefix and suffix are joined with a space only when non-empty, and trim drops stray
        // spaces at the ends.
        if (prefix != null && prefix.length() > 0) {
            strBuilder.append(prefix).append(" ");
        }
        strBuilder.append(dateDiff);
        if (suffix != null && suffix.length() > 0) {
            strBuilder.append(" ").append(suffix);
        }
        return strBuilder.toString().trim();
    }

    public String formatDate(Date date, String format) {
        return formatDate(date, format, TimeZone.getTimeZone("GMT+07:00"));
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter state is shared between calls;
     * the default locale controls month and day names.
     */
    public String formatDate(Date date, String format, TimeZone timeZone) {
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);

        return dateFormat.format(date);
    }

    public Date parseDate(String date, String format) {
        return parseDate(date, format, TimeZone.getTimeZone("GMT+07:00"));
    }

    /**
     * On a parse failure the error is logged and the current time is returned, so callers receive
     * now instead of an exception.
     */
    public Date parseDate(String date, String format, TimeZone timeZone) {
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        try {
            return dateFormat.parse(date);
        } catch (ParseException ex) {
            Log.d("TimeUtils", ex.getMessage() + "");
        }
        return new Date();
    }

    /**
     * Reads the ISO string as GMT, then formats it with the device's default zone and locale,
     * since df sets neither. Returns an empty string when parsing fails.
     */
    public String convertIsoToTime(String isoDate) {
        DateFormat isoDateFormat = new SimpleDateFormat(ISO_DATE_TIME_PATTERN);
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date date = isoDateFormat.parse(isoDate);
            DateFormat df = new SimpleDateFormat(TIME_MINUTE_DATE_PATTERN);
            return df.format(date);
        } catch (ParseException ex) {
            Log.d("TimeUtils", ex.getMessage() + "");
        }
        return "";
    }

    /**
     * Same parsing as convertIsoToTime, but keeps only the day, month and year in the default
     * zone.
     */
    public String convertIsoToDate(String isoDate) {
        DateFormat isoDateFormat = new SimpleDateFormat(ISO_DATE_TIME_PATTERN);
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date date = isoDateFormat.parse(isoDate);
            DateFormat df = new SimpleDateFormat(DATE_PATTERN);
            return df.format(date);
        } catch (ParseException ex) {
            Log.d("TimeUtils", ex.getMessage() + "");
        }
        return "";
    }

    public String getTimeAgo(Date date) {
        return getTimeAgoFromMillis(date.getTime());
    }
}

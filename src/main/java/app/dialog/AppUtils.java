package app.dialog;

import android.os.Build;

import java.math.BigDecimal;
import java.util.UUID;

public class AppUtils {

    public static float roundFloat(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * An id built from the device's build properties, the same on every start.
     */
    public static String getDeviceId() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }
}

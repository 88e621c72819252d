/*
 * Static helpers over the device and screen. They build a device id and description from Build
 * properties, look up a country through the Geocoder with "error" as the fallback, round floats
 * half-up, and size the arena topic grid. The grid helpers build on one another: item width comes
 * from the available width, the spacing and the column count.
 */
package app.dialog;

import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.lorvario.gogamobile.GogaApplication;
import com.lorvario.gogamobile.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {

    public static float roundFloat(float value, int decimals) {
        // Goes through the float's decimal string, so 2.675f at 2 decimals becomes 2.68, not the
        // lower value its binary form would give. Ties round away from zero.
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * An id built from the device's build properties, the same on every start.
     */
    public static String getDeviceId() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // This is a name-based UUID of the joined properties with no random part. It stays the
        // same across reinstalls, and devices with identical build properties share it.
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    private static Address findAddress(double latitude, double longitude) {
        try {
            // The English locale makes country names come back in English. Only the first match is
            // read, and any exception from the Geocoder yields null, as an empty result does.
            List<Address> addresses = new Geocoder(GogaApplication.getAppContext(), Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The ISO code of the country at the coordinates, or "error" when none is found.
     */
    public static String getCountryCodeOrError(double latitude, double longitude) {
        Address address = findAddress(latitude, longitude);
        return address == null || address.getCountryCode() == null ? "error" : address.getCountryCode();
    }

    public static String getCountryName2(double latitude, double longitude) {
        Address address = findAddress(latitude, longitude);
        return address == null || address.getCountryName() == null ? "error" : address.getCountryName();
    }

    /**
     * The screen width inside the page margins, in pixels.
     */
    public static int getAvailableWidth() {
        Resources resources = GogaApplication.getAppContext().getResources();
        // The page margin is subtracted once for each side.
        return resources.getDisplayMetrics().widthPixels - 2 * (int) resources.getDimension(R.dimen.page_margin);
    }

    /**
     * Topics per row of the arena grid: 4 on tablets, 3 on phones.
     */
    public static int getColumnCount() {
        return app.di.providers.AppUtils.isTablet(GogaApplication.getAppContext()) ? 4 : 3;
    }

    public static int getItemSpacing() {
        // Converts 8 dp to pixels and rounds, giving 16 at density 2.
        return Math.round(8 * GogaApplication.getAppContext().getResources().getDisplayMetrics().density);
    }

    public static int getItemWidth() {
        // Leaves room for one gap before each column and one after the last. For example, 1000 px
        // available, spacing 16 and 3 columns on a phone give (1000 - 64) / 3 = 312 px, with
        // integer division dropping any remainder.
        return (getAvailableWidth() - getItemSpacing() * (getColumnCount() + 1)) / getColumnCount();
    }
}

/*
 * Reads device facts: screen orientation as an int code, the hour offset of the time zone, Android
 * system properties read by reflection, and whether the build is a Go device.
 */
package mediation.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.TimeZone;

public class DeviceUtil {

    public static int getScreenOrientation(@NonNull Activity activity) {
        return toOrientationCode(
                activity.getWindowManager().getDefaultDisplay().getRotation(),
                activity.getResources().getConfiguration().orientation);
    }

    /**
     * Portrait with rotation 0 or 270 gives 1, and portrait with 90 or 180 gives 9. Landscape with
     * 0 or 90 gives 0, and landscape with 180 or 270 gives 8. Any other orientation value gives 9.
     */
    public static int toOrientationCode(int rotation, int mOrientation) {
        int i = 9;
        if (Configuration.ORIENTATION_PORTRAIT == mOrientation) {
            if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_180) {
                i = 1;
            }
            return i;
        }

        if (Configuration.ORIENTATION_LANDSCAPE == mOrientation) {
            i = 0;
            if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                i = 8;
            }
            return i;
        }
        return i;
    }

    public static String getTimeZoneOffsetHours() {
        TimeZone tz = TimeZone.getDefault();
        // getOffset at the current time includes daylight saving. The integer division truncates
        // toward zero, so +5:30 (19,800,000 ms) gives "5" and -3:30 gives "-3".
        int offset = tz.getOffset(System.currentTimeMillis()) / (1000 * 3600);
        Logs.logger.d("current time zone is : " + offset);
        return String.valueOf(offset);
    }

    /**
     * Calls the one-argument SystemProperties.get. defValue is returned only when the reflective
     * call throws; otherwise the call's own result is returned.
     */
    public static String getSystemProperty(String key, String defValue) {
        String value = defValue;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(null, key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isGoDevice() {
        boolean isGoDevice = false;
        try {
            //os.go.support=1
            isGoDevice = "1".equals(getSystemProperty("os.go.support", "")) || Build.DISPLAY.toUpperCase().contains("-GO-");
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return isGoDevice;
    }
}

/*
 * Reports device capabilities, which MraidController.updateSupports forwards to the ad script.
 * Telephony is read from the TelephonyManager obtained through CoreUtil's context. Inline video,
 * picture storage and SMS are reported as supported unconditionally.
 */
package mediation.mraid;

import android.content.Context;
import android.provider.CalendarContract;
import android.telephony.TelephonyManager;

import com.sydedex.core.CoreUtil;

public class DeviceSupport {

    public DeviceSupport() {

    }

    public final boolean hasTelephony() {
        TelephonyManager telephonyManager = (TelephonyManager) CoreUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A device with no phone radio reports PHONE_TYPE_NONE, so it gets false here.
        return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public boolean supportsPhoneCalls() {
        return hasTelephony();
    }

    /**
     * Calendar support follows telephony, the same as phone calls, or a calendar provider that
     * CalendarUtil can insert into.
     */
    public boolean supportsCalendar() {
        return hasTelephony() || CoreUtil.getContext().getPackageManager().resolveContentProvider(CalendarContract.AUTHORITY, 0) != null;
    }

    public boolean supportsInlineVideo() {
        return true;
    }

    public boolean supportsStorePicture() {
        return true;
    }

    public boolean supportsSms() {
        return true;
    }

}

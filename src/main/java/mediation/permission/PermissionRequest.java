package mediation.permission;

import android.app.Activity;

/**
 * Runtime-permission requests made on behalf of one activity.
 */
public class PermissionRequest {
    private final Activity activity;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }
}

/*
 * Activates the OM SDK with the app context. If activation takes, it loads the measurement script
 * through OmJsLoader.refreshScript; otherwise it logs a warning.
 */
package torvora.omsdk;

import com.sydedex.core.CoreUtil;

import com.iab.omid.library.torvora.Omid;
import mediation.util.Logs;

public class OmActivator {

    public static void activateOmSdk() {
        //Activate the OM SDK.
        Omid.activate(CoreUtil.getContext());
        try {
            if (!Omid.isActive()) {
                Logs.logger.w("OMSDK", "SDK failed to activate. Handle appropriately.");
            } else {
                OmJsLoader.refreshScript();
            }
        } catch (Throwable e) {
            Logs.logger.e(e.getLocalizedMessage());
        }
    }

}

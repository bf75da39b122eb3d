package torvora.omsdk;

import com.sydedex.core.CoreUtil;

import mediation.e1.a;
import mediation.util.Logs;

public class OmActivator {

    public static void activateOmSdk() {
        //Activate the OM SDK.
        a.a(CoreUtil.getContext());
        try {
            if (!a.c()) {
                Logs.logger.w("OMSDK", "SDK failed to activate. Handle appropriately.");
            } else {
                OmJsLoader.refreshScript();
            }
        } catch (Throwable e) {
            Logs.logger.e(e.getLocalizedMessage());
        }
    }

}

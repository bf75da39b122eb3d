/*
 * Base listener for mediation load results; subclasses override only the cached, loaded or error
 * callbacks they need, since each defaults to doing nothing.
 */
package com.zero.common.toolbox.interfacez;

import com.zero.common.bean.TAdErrorCode;
import com.zero.mediation.bean.ResponseBody;

public abstract class MediationLoadListener {

    public void onMediationCached() {
    }

    public void onMediationLoad(final ResponseBody responseBody) {
    }

    public void onMediationLoadError(final TAdErrorCode errorCode) {
    }

}

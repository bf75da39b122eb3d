/*
 * Base for one-shot requests with an optional result listener. start() calls the subclass's
 * doRequest() only when a network is available; otherwise it reports NETWORK_ERROR to the
 * listener, if one is set.
 */
package torvora.config;

import com.sydedex.core.utils.NetUtil;
import com.zero.ta.common.constant.TaErrorCode;

import mediation.async.ResultCallback;

public abstract class AbstractRequest<T extends ResultCallback> {

    /**
     * Milliseconds (15,000); subclasses use it as both the connect and the read timeout.
     */
    public final int timeout = 15 * 1000;

    public T listener;

    public AbstractRequest() {
        this.listener = null;
    }

    public void clearListener() {
        if (this.listener != null) {
            this.listener = null;
        }
    }

    public void start() {
        if (!NetUtil.checkNetworkState()) {
            if (this.listener != null) {
                this.listener.postError(TaErrorCode.NETWORK_ERROR);
            }
            return;
        }
        doRequest();
    }

    public abstract void doRequest();
}

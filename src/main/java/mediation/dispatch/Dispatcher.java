package mediation.dispatch;

import com.sydedex.http.RequestCall;
import com.sydedex.http.impl.IHttpCallback;

/**
 * Runs a request call and hands its outcome to the callback.
 */
public interface Dispatcher {
    void dispatch(RequestCall call, IHttpCallback callback);
}

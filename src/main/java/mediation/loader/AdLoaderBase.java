/*
 * Holds the ad, request body and timeout timer that concrete loaders share, and releases all three
 * together. ListenerForwarder relays ad callbacks to whatever listener the current request body
 * carries, so swapping the body changes where later events go.
 */
package mediation.loader;

import androidx.annotation.NonNull;

import com.zero.common.bean.InterceptAdapter;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.Iad;
import com.zero.common.interfacz.TAdAllianceListener;

import java.util.List;

import mediation.ads.TimeoutTimer;

public abstract class AdLoaderBase<T extends Iad> {
    public T ad;
    public TAdRequestBody requestBody;

    public TimeoutTimer disposable;

    /**
     * The ad is told to destroyAd before its reference is cleared, and the timer is cancelled last
     * through dispose.
     */
    public void destroy() {
        if (this.ad != null) {
            this.ad.destroyAd();
        }
        this.requestBody = null;
        this.ad = null;
        dispose();
    }

    public final void setRequestBody(@NonNull TAdRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public final void setDisposable(TimeoutTimer disposable) {
        this.disposable = disposable;
    }

    /**
     * The timer is nulled after cancel, so a second dispose, or one with no timer set, does
     * nothing.
     */
    public void dispose() {
        if (disposable != null) {
            this.disposable.cancel();
            this.disposable = null;
        }
    }

    /**
     * The listener is looked up on every callback rather than stored, so setRequestBody redirects
     * later events. A null body or a body without a listener silently drops the event.
     */
    public static class ListenerForwarder extends TAdAllianceListener {
        public TAdRequestBody requestBody;

        public ListenerForwarder(@NonNull TAdRequestBody requestBody) {
            this.requestBody = requestBody;
        }

        public final TAdAllianceListener getListener() {
            if (requestBody != null) {
                return requestBody.getAllianceListener();
            }
            return null;
        }

        public void setRequestBody(TAdRequestBody requestBody) {
            this.requestBody = requestBody;
        }

        /**
         * The list is not passed on: the target's no-argument onAllianceLoad is called instead.
         */
        @Override
        public void onAllianceLoad(List<TAdNativeInfo> list) {
            TAdAllianceListener listener = getListener();
            if (listener != null) {
                listener.onAllianceLoad();
            }
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            TAdAllianceListener listener = getListener();
            if (listener != null) {
                listener.onAllianceError(errorCode);
            }
        }

        @Override
        public void onShow() {
            TAdAllianceListener listener = getListener();
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onClicked() {
            TAdAllianceListener listener = getListener();
            if (listener != null) {
                listener.onClicked();
            }
        }

        @Override
        public void onRewarded() {
            TAdAllianceListener listener = getListener();
            if (listener != null) {
                listener.onRewarded();
            }
        }

        @Override
        public void onClosed() {
            TAdAllianceListener listener = getListener();
            if (listener != null) {
                listener.onClosed();
            }
        }

        @Override
        public void onClickIntercept(InterceptAdapter interceptAdapter) {
            TAdAllianceListener listener = getListener();
            if (listener != null) {
                listener.onClickIntercept(interceptAdapter);
            }
        }
    }
}

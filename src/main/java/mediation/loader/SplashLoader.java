/*
 * Wraps one splash ad and links loaders through parent so that a failed load falls back to the
 * parent's splash. loadSplash gives the ad the allianceListener body. On error with a parent, this
 * splash is destroyed and the parent loads. Without a parent, the error reaches requestBody's
 * listener, as the other events do. show uses the first loader in the chain that still holds a
 * splash, and destroy tears down every link.
 */
package mediation.loader;

import com.zero.common.base.BaseAd;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.widget.WrapTadView;

/**
 * wrapper splash ad.
 */
public class SplashLoader {
    /**
     * the splash ad this loader wraps.
     */
    public BaseSplash splash;

    /**
     * use chain of command, find ad that can be use.
     */
    public SplashLoader parent;

    /**
     * request body of the caller.
     */
    public TAdRequestBody requestBody;

    /**
     * request body whose listener forwards callbacks to requestBody, or loads the parent on error.
     */
    public TAdRequestBody allianceListener = new TAdRequestBody.AdRequestBodyBuild().setAllianceListener(new TAdAllianceListener() {
        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            // Nulling splash makes show skip this loader and use the parent. The parent reports
            // through its own listener, so its fill or final error goes to the parent's
            // requestBody.
            if (parent != null) {
                //current ad is fail when load.
                splash.destroyAd();
                splash = null;

                parent.loadSplash();
            } else if (requestBody != null) {
                requestBody.getAllianceListener().onAllianceError(errorCode);
            }
        }

        @Override
        public void onAllianceLoad() {
            if (requestBody != null) {
                requestBody.getAllianceListener().onAllianceLoad();
            }
        }


        @Override
        public void onClicked() {
            if (requestBody != null) {
                requestBody.getAllianceListener().onClicked();
            }
        }

        //Ad closed.
        @Override
        public void onClosed() {
            if (requestBody != null) {
                requestBody.getAllianceListener().onClosed();
            }
        }


        @Override
        public void onShow() {
            if (requestBody != null) {
                requestBody.getAllianceListener().onShow();
            }

        }
    }).build();


    public SplashLoader(BaseSplash splash, TAdRequestBody requestBody) {
        this.splash = splash;
        this.requestBody = requestBody;
    }

    public void destroy() {
        if (splash != null) {
            splash.destroyAd();
            splash = null;
        }
        if (parent != null) {
            parent.destroy();
        }
    }

    public void show(WrapTadView target) {
        if (splash != null) {
            splash.show(target);
        } else if (parent != null) {
            parent.show(target);
        }
    }

    public void loadSplash() {
        // Does nothing once splash is null, for example after a failed load has handed over to the
        // parent.
        BaseAd ad = splash;
        if (ad != null) {
            ad.setRequestBody(allianceListener);
            splash.loadAd();
        }
    }

    public void setParent(SplashLoader parent) {
        this.parent = parent;
    }
}

/*
 * Hosts a splash ad. The SplashAdController draws into an inner container that fills this layout,
 * and an optional logo strip sits under it at the bottom. The constructors call initApi only when
 * findApiIndex is not -1, so container and api are both null or both set. show checks that it runs
 * on the main thread, calls layoutLogo to size the container to the current flag, and then asks
 * the controller to show content. setFlag must therefore come before show to take effect.
 */
package mediation.ads2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sydedex.core.utils.ScreenUtil;

import mediation.config.AdEvent;
import mediation.loader.AdLoaderFactory;
import mediation.request.SplashConfig;
import mediation.request.SplashSkipListener;
import mediation.splash.SplashAdController;
import mediation.util.Logs;
import mediation.util.Preconditions2;

public class SplashAd extends RelativeLayout {
    /**
     * Created together with container in initApi.
     */
    public SplashAdController api = null;
    /**
     * A full-size child of this view that the controller draws into; its bottom margin is set in
     * layoutLogo.
     */
    public RelativeLayout container = null;

    /**
     * These values are compared with flag in layoutLogo. Only MODE_NORMAL reserves a logo strip,
     * so MODE_SKIP and MODE_JUMP give the full height to the ad.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SKIP = 1;
    public static final int MODE_JUMP = 2;

    /**
     * The strip built by the last layoutLogo call in normal mode; it is kept so the next call can
     * remove it.
     */
    public FrameLayout logoView = null;
    /**
     * An unset int is 0, so the default is MODE_NORMAL and a logo strip is shown.
     */
    public int flag;

    public SplashAd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (AdLoaderFactory.findApiIndex(SplashAd.class) == -1) {
            Logs.logger.error("no api found");
            return;
        }

        // The XML path starts with an empty placement id, so setPlacementId must supply the real
        // one before load.
        initApi(context, "");
    }

    public SplashAd(Context context, String partnerId){
        super(context, null);

        if (AdLoaderFactory.findApiIndex(SplashAd.class) == -1) {
            Logs.logger.error("no api found");
            return;
        }

        initApi(context, partnerId);
    }

    public final void initApi(Context context, String placementId) {
        // The container is attached at full size before the controller is built, so the controller
        // gets a view that is already in the hierarchy.
        container = new RelativeLayout(getContext());
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        api = new SplashAdController(
                context,
                container,
                AdLoaderFactory.findApiIndex(SplashAd.class),
                placementId);
    }

    /**
     * Removes any earlier logo strip and frees the logo from it, then sets the container's bottom
     * margin so the ad ends where the logo begins.
     */
    public final void layoutLogo(View logo) {
        if (logoView != null) {
            logoView.removeAllViews();
            removeView(logoView);
        }
        // Stays 0 in any mode other than normal, so the container then fills the whole view.
        int bottomMargin = 0;
        if (flag == MODE_NORMAL) {
            logoView = new FrameLayout(getContext());
            int width = ScreenUtil.getWinWidth();
            int height = ScreenUtil.getWinHeight();
            // Logo height scales with the screen width
            int logoHeight = 200;
            // For example, a width of 480 gives 480*177/720+0.5 = 118.5, cast to 118, and a width
            // of 720 gives 216. A width of 1080 gives 286 when the height is under 2040 and 416
            // when it is 2040 or more. Widths below 320 keep the default of 200.
            if (width >= 320 && width < 720) {
                // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
                logoHeight = (int) (width * (177.0f / 720.0f) + 0.5f);
                Logs.logger.debug("logo_480_118");
            } else if (width >= 720 && width < 1080) {
                logoHeight = (int) (width * (216.0f / 720.0f) + 0.5f);
                Logs.logger.debug("logo_720_216");
            } else if (width >= 1080) {
                if (height < 2040) {
                    logoHeight = (int) (width * (286.0f / 1080.0f) + 0.5f);
                    Logs.logger.debug("logo_1080_286");
                } else {
                    logoHeight = (int) (width * (416.0f / 1080.0f) + 0.5f);
                    Logs.logger.debug("logo_1080_416");
                }
            }
            // Android's addView throws if logo still has a parent. The strip from an earlier call
            // has already been emptied, so the same logo can be passed to show again.
            logoView.addView(logo);
            bottomMargin = logoHeight;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, logoHeight);
            // Pins the strip to the bottom edge, which the container's bottom margin leaves free.
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(logoView, params);
        }

        // Fresh params replace any earlier margin, so switching from normal to skip mode restores
        // the full height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0,0,0,bottomMargin);
        container.setLayoutParams(params);
    }

    public final boolean isApiUnavailable() {
        if (api == null) {
            Logs.logger.error("no api found");
            return true;
        }
        return false;
    }

    public void destroy() {
        if (isApiUnavailable()) {
            return ;
        }
        api.destroyAsync();
    }

    public void load() {
        if (isApiUnavailable()) {
            return ;
        }
        api.loadAd();
    }

    public void show(View logo) {
        if (isApiUnavailable()) {
            return ;
        }
        // Runs before any view change, because layoutLogo adds and removes child views.
        Preconditions2.checkMainThread();
        // The container is resized before showAdContent, so the ad is shown in the final area.
        layoutLogo(logo);
        api.showAdContent();
    }

    public String getConfigVersion() {
        if (isApiUnavailable()) {
            return "0";
        }
        return api.getConfigVersion();
    }

    public String getStrategyVersion() {
        if (isApiUnavailable()) {
            return "0";
        }
        return api.getStrategyVersion();
    }

    public void setAdRequest(@NonNull SplashConfig splashConfig) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setSplashConfig(splashConfig);
    }

    /**
     * Passes the mode to the controller. It is stored apart from flag, which only affects the logo
     * layout.
     */
    public void setDisplayMode(@NonNull int mode) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setDisplayMode(mode);
    }

    /**
     * Needs no api and takes effect only at the next show call.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMediationConfig(@NonNull AdEvent platformConfig) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setRequestConfig(platformConfig);
    }

    public void setPlacementId(String placementId) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setPlacementId(placementId);
    }

    public void setSkipListener(SplashSkipListener listener) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setSkipListener(listener);
    }

    /**
     * The value is forwarded to updateAllowSkip.
     */
    public void setSplashJump(@NonNull int splashJump) {
        if (isApiUnavailable()) {
            return ;
        }
        api.updateAllowSkip(splashJump);
    }
}

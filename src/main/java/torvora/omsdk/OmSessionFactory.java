/*
 * Builds OM SDK AdSession objects for native and WebView creatives. Both builders activate the
 * SDK, derive the impression type, impression owner and media-events owner from the creative type,
 * and attach a fixed partner name and version. The native builder also turns event trackers into
 * verification script resources and passes the loaded OmJsLoader script. Errors are logged and
 * yield a null session, which the trackers treat as no measurement.
 */
package torvora.omsdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sydedex.core.CoreUtil;
import com.zero.adx.data.bean.response.EventTrackers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.iab.omid.library.torvora.Omid;
import com.iab.omid.library.torvora.adsession.AdSession;
import com.iab.omid.library.torvora.adsession.AdSessionConfiguration;
import com.iab.omid.library.torvora.adsession.AdSessionContext;
import com.iab.omid.library.torvora.adsession.CreativeType;
import com.iab.omid.library.torvora.adsession.ImpressionType;
import com.iab.omid.library.torvora.adsession.Owner;
import com.iab.omid.library.torvora.adsession.Partner;
import com.iab.omid.library.torvora.adsession.VerificationScriptResource;
import mediation.util.Logs;

public class OmSessionFactory {

    public static AdSession createSession(Context context, CreativeType type, List<EventTrackers> eventTrackers) {
        AdSession adSession = null;
        // With no event trackers there are no verification scripts, so no session is built and
        // null is returned.
        if (eventTrackers != null && eventTrackers.size() > 0) {
            Omid.activate(context.getApplicationContext());
            try {
                // The arguments are, in order: creative type, impression type, impression owner,
                // media-events owner, and the flag for isolating verification scripts, here false.
                AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(type,
                        getImpressionRole(type),
                        getAdOwner(type),
                        getOwner(type),
                        false);
                Partner partner = Partner.createPartner("Torvora", "5.4.0.2");
                List<VerificationScriptResource> verificationScriptResources = getVerificationScripts(eventTrackers);
                // The last two arguments, content URL and custom reference data, are left null.
                AdSessionContext adSessionContext = AdSessionContext.createNativeAdSessionContext(partner, OmJsLoader.omJs, verificationScriptResources, null, null);//Js注入
                adSession = AdSession.createAdSession(config, adSessionContext);
            } catch (Throwable e) {
                Logs.logger.e(e.getLocalizedMessage());
            }
        } else {
            Logs.logger.d("---------------eventtrackers is empty----------------");
        }
        return adSession;
    }

    public static AdSession createWebSession(WebView webView, CreativeType type) {

        Omid.activate(CoreUtil.getContext());
        AdSession adSession = null;
        try {
            AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(type,
                    getImpressionRole(type),
                    getAdOwner(type),
                    getOwner(type),
                    false);
            Partner partner = Partner.createPartner("Torvora", "5.4.0.2");
            // The HTML context takes the WebView itself, with null content URL and reference data,
            // and gets no verification resources from event trackers.
            AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, null, null);
            adSession = AdSession.createAdSession(config, adSessionContext);
        } catch (Throwable e) {
            Logs.logger.e(e.getLocalizedMessage());
        }
        return adSession;
    }

    /**
     * Maps creative type to impression type. JavaScript-defined stays JavaScript-defined; HTML,
     * native display and video count at begin-to-render; audio counts when audible; anything else
     * counts when viewable.
     */
    public static ImpressionType getImpressionRole(CreativeType type) {
        ImpressionType role;
        if (CreativeType.DEFINED_BY_JAVASCRIPT
                == type) {
            role = ImpressionType.DEFINED_BY_JAVASCRIPT;
        } else if (CreativeType.HTML_DISPLAY == type
                || CreativeType.NATIVE_DISPLAY == type
                || CreativeType.VIDEO == type) {
            role = ImpressionType.BEGIN_TO_RENDER;
        } else if (type == CreativeType.AUDIO) {
            role = ImpressionType.AUDIBLE;
        } else {
            role = ImpressionType.VIEWABLE;
        }
        return role;
    }

    /**
     * Media-events owner: JavaScript for JavaScript-defined creatives, native for video and audio,
     * and none for display and any other type.
     */
    public static Owner getOwner(CreativeType type) {
        Owner owner;
        if (CreativeType.DEFINED_BY_JAVASCRIPT == type) {
            owner = Owner.JAVASCRIPT;
        } else if (CreativeType.HTML_DISPLAY == type
                || CreativeType.NATIVE_DISPLAY == type) {
            owner = Owner.NONE;
        } else if (CreativeType.VIDEO == type
                || CreativeType.AUDIO == type) {
            owner = Owner.NATIVE;
        } else {
            owner = Owner.NONE;
        }
        return owner;
    }

    /**
     * @param type MediaType
     * @return 广告位置元素 主体负责人
     */
    public static Owner getAdOwner(CreativeType type) {
        // Impression owner: JavaScript for JavaScript-defined creatives, native for the HTML,
        // native, video and audio containers, and none otherwise.
        Owner adOwner;
        //创意的拥有者，可以是当前web用js后当前用户的js，或者是当前用户的原生，或者不对广告负责
        if (CreativeType.DEFINED_BY_JAVASCRIPT == type) {

            adOwner = Owner.JAVASCRIPT;
        } else if (CreativeType.HTML_DISPLAY == type //html容器
                || CreativeType.NATIVE_DISPLAY == type // 原生广告容器
                || CreativeType.VIDEO == type // 视频容器
                || CreativeType.AUDIO == type) {
            adOwner = Owner.NATIVE;
        } else {
            adOwner = Owner.NONE;
        }

        return adOwner;
    }

    /**
     * Null input gives null. Null entries and entries whose url is not a valid URL are skipped
     * with a log, so the list can be shorter than the input, or empty.
     */
    public static List<VerificationScriptResource> getVerificationScripts(List<EventTrackers> eventTrackerses) {
        if (eventTrackerses == null) {
            return null;
        }
        List<VerificationScriptResource> verificationScriptResources = new ArrayList();
        for (EventTrackers eventTrackerse : eventTrackerses) {
            if (eventTrackerse == null) {
                continue;
            }
            URL verificationUrl = null;
            try {
                verificationUrl = new URL(eventTrackerse.url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (verificationUrl == null) {
                Logs.logger.w("-----> om verification url is empty");
                continue;
            }

            VerificationScriptResource trackerResource = null;

            // Without verificationParameters the resource is built from the URL alone and
            // vendorKey is not used; with them, vendorKey, URL and parameters are passed together.
            if (TextUtils.isEmpty(eventTrackerse.verificationParameters)) {
                trackerResource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(verificationUrl);
            } else {
                trackerResource = VerificationScriptResource.createVerificationScriptResourceWithParameters(eventTrackerse.vendorKey, verificationUrl, eventTrackerse.verificationParameters);
            }

            verificationScriptResources.add(trackerResource);
        }
        return verificationScriptResources;
    }
}

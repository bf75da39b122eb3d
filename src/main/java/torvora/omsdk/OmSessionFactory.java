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

import mediation.e1.a;
import mediation.g1.b;
import mediation.g1.c;
import mediation.g1.d;
import mediation.g1.f;
import mediation.g1.i;
import mediation.g1.j;
import mediation.g1.k;
import mediation.g1.m;
import mediation.util.Logs;

public class OmSessionFactory {

    public static b createSession(Context context, f type, List<EventTrackers> eventTrackers) {
        b adSession = null;
        if (eventTrackers != null && eventTrackers.size() > 0) {
            a.a(context.getApplicationContext());
            try {
                c config = c.a(type,
                        getImpressionRole(type),
                        getAdOwner(type),
                        getOwner(type),
                        false);
                k partner = k.a("Torvora", "5.4.0.2");
                List<m> verificationScriptResources = getVerificationScripts(eventTrackers);
                d adSessionContext = d.c(partner, OmJsLoader.omJs, verificationScriptResources, null, null);//Js注入
                adSession = b.b(config, adSessionContext);
            } catch (Throwable e) {
                Logs.logger.e(e.getLocalizedMessage());
            }
        } else {
            Logs.logger.d("---------------eventtrackers is empty----------------");
        }
        return adSession;
    }

    public static b createWebSession(WebView webView, f type) {

        a.a(CoreUtil.getContext());
        b adSession = null;
        try {
            c config = c.a(type,
                    getImpressionRole(type),
                    getAdOwner(type),
                    getOwner(type),
                    false);
            k partner = k.a("Torvora", "5.4.0.2");
            d adSessionContext = d.a(partner, webView, null, null);
            adSession = b.b(config, adSessionContext);
        } catch (Throwable e) {
            Logs.logger.e(e.getLocalizedMessage());
        }
        return adSession;
    }

    public static i getImpressionRole(f type) {
        i role;
        if (f.DEFINED_BY_JAVASCRIPT
                == type) {
            role = i.DEFINED_BY_JAVASCRIPT;
        } else if (f.HTML_DISPLAY == type
                || f.NATIVE_DISPLAY == type
                || f.VIDEO == type) {
            role = i.BEGIN_TO_RENDER;
        } else if (type == f.AUDIO) {
            role = i.AUDIBLE;
        } else {
            role = i.VIEWABLE;
        }
        return role;
    }

    public static j getOwner(f type) {
        j owner;
        if (f.DEFINED_BY_JAVASCRIPT == type) {
            owner = j.JAVASCRIPT;
        } else if (f.HTML_DISPLAY == type
                || f.NATIVE_DISPLAY == type) {
            owner = j.NONE;
        } else if (f.VIDEO == type
                || f.AUDIO == type) {
            owner = j.NATIVE;
        } else {
            owner = j.NONE;
        }
        return owner;
    }

    /**
     * @param type MediaType
     * @return 广告位置元素 主体负责人
     */
    public static j getAdOwner(f type) {
        j adOwner;
        //创意的拥有者，可以是当前web用js后当前用户的js，或者是当前用户的原生，或者不对广告负责
        if (f.DEFINED_BY_JAVASCRIPT == type) {

            adOwner = j.JAVASCRIPT;
        } else if (f.HTML_DISPLAY == type //html容器
                || f.NATIVE_DISPLAY == type // 原生广告容器
                || f.VIDEO == type // 视频容器
                || f.AUDIO == type) {
            adOwner = j.NATIVE;
        } else {
            adOwner = j.NONE;
        }

        return adOwner;
    }

    public static List<m> getVerificationScripts(List<EventTrackers> eventTrackerses) {
        if (eventTrackerses == null) {
            return null;
        }
        List<m> verificationScriptResources = new ArrayList();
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

            m trackerResource = null;

            if (TextUtils.isEmpty(eventTrackerse.verificationParameters)) {
                trackerResource = m.b(verificationUrl);
            } else {
                trackerResource = m.a(eventTrackerse.vendorKey, verificationUrl, eventTrackerse.verificationParameters);
            }

            verificationScriptResources.add(trackerResource);
        }
        return verificationScriptResources;
    }
}

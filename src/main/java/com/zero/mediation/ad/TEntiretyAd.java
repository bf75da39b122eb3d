/*
 * Mediation front end for entirety ads, built on TrackInfoFactory and accepting format 5. createAd
 * builds each network's ad by reflection: it looks up the class registered in AdSourceManager for
 * that network's source name and calls that class's four-argument constructor. handleAdList picks
 * one ad from the loaded list, stores it in currentEntirety and starts loading it. show then puts
 * that ad into a container.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zero.common.base.BaseEntirety;
import com.zero.common.bean.EntiretyAdsize;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.widget.WrapTadView;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mediation.ads.AdSourceManager;
import mediation.base.TrackInfoFactory;

public class TEntiretyAd extends TrackInfoFactory<BaseEntirety> {

    public String logTag = "TEntiretyAd";

    /**
     * Handed to every entirety built by createEntirety.
     */
    public final EntiretyAdsize adSize;

    /**
     * Assigned by handleAdList and read by show. It stays null until a non-empty list arrives.
     */
    public BaseEntirety currentEntirety;

    public TEntiretyAd(Context context, String pmid, EntiretyAdsize adSize) {
        super(context, pmid);
        this.adSize = adSize;
    }

    @Override
    public boolean isSupportedAdt(int adFormat) {
        return adFormat == 5;
    }

    /**
     * Returns null when the network has no source name, no class is registered for it, or
     * construction fails. Only a successful build gets priority, ttl and source id set.
     */
    public final BaseEntirety createEntirety(NetWork network, ResponseBody responseBody) {

        String sourceName = AdSourceManager.getSourceName(network.getId());
        HashMap<String, Class<? extends BaseEntirety>> entiretyHashMap = AdSourceManager.getInstance().getEntiretyClasses();
        BaseEntirety baseEntirety = null;
        if (!TextUtils.isEmpty(sourceName)) {
            Class<? extends BaseEntirety> aClass = entiretyHashMap.get(sourceName);
            if (aClass != null) {
                Class<?>[] types = {Context.class,
                        String.class,
                        EntiretyAdsize.class,
                        TrackInfor.class};
                Object[] params = {context,
                        network.getPmid(),
                        adSize,
                        createTrackInfo(network, responseBody)};
                try {
                    // getConstructor only finds a public constructor whose parameter types are
                    // exactly Context, String, EntiretyAdsize and TrackInfor. Any other signature
                    // ends in the catch below.
                    Constructor<? extends BaseEntirety> constructor = aClass.getConstructor(types);
                    baseEntirety = constructor.newInstance(params);
                    baseEntirety.setPriority(network.getPriority());
                    baseEntirety.setTtl(network.getTtl());
                    baseEntirety.setAdSource(network.getId());
                } catch (Throwable e) {
                    AdLogUtil.Log().e(logTag, "newInstance exception");
                }
            }

        }
        return baseEntirety;
    }

    @Override
    public void handleAdList(List<BaseEntirety> list) {
        // An empty list leaves currentEntirety unchanged and loads nothing.
        if (list.size() > 0) {
            // Collections.max picks the highest-ranked ad under this comparator. Example: two
            // valid ads with priorities 2 and 5 give the priority 5 ad; two with priority 3 and
            // valid time limits 100 and 200 give the one with 200.
            this.currentEntirety = Collections.max(list, new Comparator<BaseEntirety>() {
                @Override
                public int compare(BaseEntirety o1, BaseEntirety o2) {
                    // An expired ad ranks lower than the other ad, so an unexpired ad is
                    // preferred.
                    if (o1.isExpired()) {
                        return -1;
                    } else if (o2.isExpired()) {
                        return 1;
                    } else if (o1.getPriority() == o2.getPriority()) {
                        // When priorities are equal, o1 ranks lower unless its valid time limit is
                        // strictly larger, so ties favour the longer limit.
                        if (o1.getValidTimeLimit() - o2.getValidTimeLimit() <= 0) {
                            return -1;
                        }
                        return 1;
                    } else {
                        return o1.getPriority() - o2.getPriority();
                    }
                }
            });
            // The request body is attached before loadAd starts the load.
            this.currentEntirety.setRequestBody(requestBody);
            currentEntirety.loadAd();
        }
    }

    @Override
    public BaseEntirety createAd(Context context, ResponseBody ntb, NetWork network) {
        return createEntirety(network, ntb);
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
        AdLogUtil.Log().d(logTag, "TEntiretyAd destroy");
    }

    /**
     * Kept as a no-op. show is the method that places the ad in a container.
     */
    @Deprecated
    public void bindView(WrapTadView container) {
    }

    public void show(WrapTadView container) {
        // The container is cleared even when there is no current ad, so it ends up empty in that
        // case.
        container.removeAllViews();
        if (currentEntirety != null) {
            currentEntirety.show(container);
        }
    }
}

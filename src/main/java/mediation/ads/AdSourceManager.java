/*
 * Loads each ad source library by reflection and records, per source name, whether it loaded and
 * which ad classes it supplies. init walks the fixed source name list and calls initSource for
 * each name. initSource looks up the source's check class in the static classNames table and
 * instantiates it as an IBaseAdSummary. It then passes that object an AdSourceConfig built from
 * the app's TAdManager.AdConfig and stores the banner, interstitial, native, view holder, splash,
 * entirety and rewarded classes it returns in maps keyed by source name. The getters and
 * initialized checks only read those maps, so they give empty maps, nulls or false until init has
 * run.
 */
package mediation.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseBanner;
import com.zero.common.base.BaseEntirety;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.base.BaseNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.base.BaseRewarded;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.interfacz.IBaseAdSummary;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.config.TAdManager;

import java.util.HashMap;

/**
 * <pre>
 *     @desc : ad source management and ad class instantiation
 * </pre>
 */
public class AdSourceManager {

    /**
     * Maps a source name to whether its check class could be instantiated. A name stays absent
     * until initSource has handled it, and the initialized checks below read an absent name as
     * false.
     */
    public HashMap<String, Boolean> sourceInitialized = new HashMap<>();

    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static AdSourceManager instance;

    /**
     * Filled by initSource only for sources whose check class instantiated. The other class maps
     * below are keyed the same way.
     */
    public HashMap<String, Class<? extends BaseBanner>> bannerClasses = new HashMap<>();

    public HashMap<String, Class<? extends BaseInterstitial>> interstitialClasses = new HashMap<>();

    public HashMap<String, Class<? extends BaseNative>> nativeClasses = new HashMap<>();

    public HashMap<String, Class<? extends BaseNativeViewHolder>> nativeViewHolderClasses = new HashMap<>();

    public HashMap<String, Class<? extends BaseSplash>> splashClasses = new HashMap<>();

    public HashMap<String, Class<? extends BaseEntirety>> entiretyClasses = new HashMap<>();

    public HashMap<String, Class<? extends BaseRewarded>> rewardedClasses = new HashMap<>();

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a source name to the fully qualified name of the class whose instantiation shows that
     * source's library is present. The static block below fills it once.
     */
    public static final HashMap<String, String> classNames = new HashMap<>();

    public static String TAG = "PlfmExistsUtil";

    /**
     * sdk name
     */
    public static final String[] sourceNames = {"hippo", "admob", "fan", "unity"};

    /**
     * get the check class name of the source
     */
    public final String getClassName(String name) {
        // Returns null for a name not in the table, which makes the later Class.forName call throw
        // so the source counts as not initialized.
        return classNames.get(name);
    }

    static {
        classNames.put("hippo", "com.zero.adxlibrary.check.ExistsCheck");
        classNames.put("admob", "com.zero.admoblibrary.check.ExistsCheck");
        classNames.put("fan", "com.zero.fblibrary.excuter.check.ExistsCheck");
        classNames.put("unity", "com.zero.unitylibrary.check.ExistsCheck");
    }

    public HashMap<String, Class<? extends BaseBanner>> getBannerClasses() {
        return bannerClasses;
    }

    /**
     * set test mode
     */
    public void setTestMode(int testMode) {
        if (sourceNames == null || sourceNames.length == 0) {
            AdLogUtil.Log().e(TAG, "must init , or integrated  ad source");
            return;
        }
        // Only the hippo source receives the test mode. A fresh instance of its check class is
        // created on each call, and any failure, including an absent library, is only logged at
        // debug level.
        for (String name : sourceNames) {
            if ("hippo".equals(name)) {
                String className = getClassName(name);
                try {
                    IBaseAdSummary baseAdSummary = (IBaseAdSummary) Class.forName(className).newInstance();
                    baseAdSummary.setTestMode(testMode);
                } catch (Throwable throwable) {
                    AdLogUtil.Log().d(TAG, "new instance exception");
                }
            }
        }
    }

    /**
     * initialize the integrated sdk
     */
    public void init(@NonNull Context context, TAdManager.AdConfig config) {
        // Recreates the status map if it was set to null, because initSource writes into it
        // without checking.
        if (sourceInitialized == null) {
            sourceInitialized = new HashMap<>();
        }
        // Each of the four names is tried, so calling init again re-instantiates every source and
        // overwrites its entries in all maps.
        for (String advancedSourceName : sourceNames) {
            initSource(context, advancedSourceName, config);
        }
    }

    /**
     * The outcome is recorded before any init work runs, so a source whose init later throws is
     * still reported as initialized.
     */
    public final void initSource(@NonNull Context context, @NonNull String sourceName, @NonNull TAdManager.AdConfig config) {
        String className = getClassName(sourceName);
        IBaseAdSummary baseAdSummary = null;
        boolean initialized = false;
        try {
            // Any throwable, such as a missing class when the source library is not bundled,
            // leaves initialized false and skips all registration below.
            baseAdSummary = (IBaseAdSummary) Class.forName(className).newInstance();
            initialized = true;
        } catch (Throwable throwable) {
            initialized = false;
        }
        sourceInitialized.put(sourceName, initialized);
        if (initialized) {
            try {
                AdSourceConfig baseSourceConfig = new AdSourceConfig();
                baseSourceConfig.isDebug = config.isDebug();
                baseSourceConfig.testDevice = config.isTestDevice();
                baseSourceConfig.testServer = config.isTestServer();
                baseSourceConfig.isLite = config.isLite();
                if (baseAdSummary.getAdSource() == 1) {
                    baseSourceConfig.appId = config.getAppId();
                    baseSourceConfig.token = config.getAppToken();
                } else {
                    baseSourceConfig.appId = config.getAppId();
                    baseSourceConfig.token = config.getAppToken();
                }
                // A handler from the app config goes into the static AdSourceConfig.handler field,
                // which every AdSourceConfig shares. Only when no handler is given and
                // optimization is on does this config create its own.
                if (config.getHandler() != null) {
                    AdSourceConfig.handler = config.getHandler();
                } else if (config.isOptimization()) {
                    baseSourceConfig.createHandler();
                }
                baseSourceConfig.isInitAlliance = config.isInitAlliance();
                baseAdSummary.init(context, baseSourceConfig);
            } catch (Throwable throwable) {
                // An init failure is only logged; the class registration after this block still
                // runs.
                AdLogUtil.Log().e(TAG, "ad source init error source:" + sourceName + " error:" + throwable.getMessage());
            }
            // Registration happens only here, so a source that failed to instantiate never appears
            // in these maps and lookups for it return null.
            bannerClasses.put(sourceName, baseAdSummary.getBannerClass());
            interstitialClasses.put(sourceName, baseAdSummary.getInterClass());
            nativeClasses.put(sourceName, baseAdSummary.getNativeClass());
            nativeViewHolderClasses.put(sourceName, baseAdSummary.getNativeViewHolderClass());
            splashClasses.put(sourceName, baseAdSummary.getSplashClass());
            entiretyClasses.put(sourceName, baseAdSummary.getEntiretyClass());
            rewardedClasses.put(sourceName, baseAdSummary.getRewardedClass());
        }
    }

    /**
     *get nativeviewholder class
     */
    public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass(String sourceName) {
        // Returns null when the source was never registered.
        return nativeViewHolderClasses.get(sourceName);
    }

    public HashMap<String, Class<? extends BaseEntirety>> getEntiretyClasses() {
        return entiretyClasses;
    }

    public HashMap<String, Class<? extends BaseInterstitial>> getInterstitialClasses() {
        return interstitialClasses;
    }

    public HashMap<String, Class<? extends BaseNative>> getNativeClasses() {
        return nativeClasses;
    }

    public HashMap<String, Class<? extends BaseRewarded>> getRewardedClasses() {
        return rewardedClasses;
    }

    public HashMap<String, Class<? extends BaseSplash>> getSplashClasses() {
        return splashClasses;
    }

    public boolean isAdmobInitialized() {
        // Boolean.TRUE.equals turns both a missing entry and a false entry into false.
        return sourceInitialized == null ? false : Boolean.TRUE.equals(sourceInitialized.get("admob"));
    }

    public boolean isHippoInitialized() {
        return sourceInitialized == null ? false : Boolean.TRUE.equals(sourceInitialized.get("hippo"));
    }

    public boolean isFanInitialized() {
        return sourceInitialized == null ? false : Boolean.TRUE.equals(sourceInitialized.get("fan"));
    }

    /**
     * get platform name by type
     */
    public static String getSourceName(int type) {
        // Any type outside 1 to 4 leaves the name null, so callers must handle a null result; for
        // example, type 5 returns null.
        String sourceName = null;
        switch (type) {
            case 1:
                sourceName = "hippo";
                break;
            case 2:
                sourceName = "admob";
                break;
            case 3:
                sourceName = "fan";
                break;
            case 4:
                sourceName = "unity";
                break;
            default:
                break;
        }
        return sourceName;
    }

    /**
     * get alliance Name By Code
     */
    public static String getSourceNameByCode(int code) {
        // Only three codes are mapped, so no code yields unity. Every unlisted code, for example
        // -63, returns null.
        String sourceName = null;
        switch (code) {
            case -60:
                sourceName = "hippo";
                break;
            case -62:
                sourceName = "admob";
                break;
            case -61:
                sourceName = "fan";
                break;
            default:
                break;
        }
        return sourceName;
    }

}

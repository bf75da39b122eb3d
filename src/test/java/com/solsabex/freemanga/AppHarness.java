package com.solsabex.freemanga;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.FileDownloadManager;
import com.solritec.common.client.utils.Tools;
import com.solsabex.freemanga.mvp.bookchapter.RewardedAdHolder;
import com.solsabex.freemanga.notice.FixedNoticeReceiver;
import com.solsabex.freemanga.notice.NoticeRepository;
import com.solsabex.freemanga.notice.NotificationManager;
import com.solsabex.freemanga.utils.AppPreferences;
import com.sydedex.core.utils.SharedPreferencesUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.config.TAdManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import mediation.ads.AdManagerImpl;
import mediation.banner.BannerLoader;
import mediation.db.DatabaseHolder;
import mediation.db.ResponseBodyDaoDelegate;
import mediation.events.ListenerRegistry;
import mediation.interstitial.InterstitialCacheHandler;
import mediation.mediasync.MediaSync;
import mediation.nativead.NativeCacheLoader;
import mediation.rewarded.RewardedAdQueue;
import mediation.splash.ChainedAdRequestor;
import mediation.util.MediaUtil;
import mediation.viewability.AdCacheManager;
import mediation.viewability.MeasureMonitor;
import torvora.config.AdConfigSync;
import torvora.config.SilenceManager;

/** What the tests share: the local server and letting the main looper run while the app's network work ends. */
public final class AppHarness {

    private AppHarness() {
    }

    /** The Application fresh() last ran for: null in the sandbox's first test, which runs in a genuinely new process. */
    private static android.app.Application freshFor;

    /**
     * A fresh app, as a new process has it, for each test: Robolectric makes a new Application per test but keeps
     * static state, so the singletons made with the first Application, the ad SDK's memory caches and once-a-process
     * start, and the static click gates (re-opened by posts Robolectric drops at a test's end) are reset here.
     */
    public static void fresh() throws ReflectiveOperationException {
        device();
        NEWSApplication app = (NEWSApplication) RuntimeEnvironment.getApplication();
        if (freshFor != null && freshFor != app) {
            for (Class<?> c : new Class<?>[] {AppPreferences.class, NotificationManager.class, NoticeRepository.class,
                    FileDownloadManager.class, LocalDataManager.class, DatabaseHolder.class, ResponseBodyDaoDelegate.class,
                    AdCacheManager.class, MeasureMonitor.class}) {
                set(c, "instance", null);
            }
            ((Map<?, ?>) field(SharedPreferencesUtil.class, "INSTANCES").get(null)).clear();
            ((Set<?>) field(FixedNoticeReceiver.class, "shownToday").get(null)).clear();
            NEWSApplication.extras.clear();
            AdManagerImpl.cachedAds.clear();
            ListenerRegistry.getInstance().clear();
            for (AdCache<?> cache : Arrays.asList(BannerLoader.cache, InterstitialCacheHandler.cache, ChainedAdRequestor.cache,
                    NativeCacheLoader.nativeCache, RewardedAdQueue.cache)) {
                cache.caches.clear();
            }
            set(RewardedAdHolder.class, "rewardedVideoAd", null);
            set(RewardedAdHolder.class, "ready", false);
            set(RewardedAdHolder.class, "loading", false);
            MediaSync.syncing = MediaSync.forceUpdate = AdConfigSync.loading = TAdManager.silenced = SilenceManager.silenced = false;
            // What NEWSApplication.onCreate does once a process: its component, and the ad SDK's start (policy sync).
            set(NEWSApplication.class, "adManager", null);
            Method init = NEWSApplication.class.getDeclaredMethod("initAdManager");
            init.setAccessible(true);
            init.invoke(app);
            NEWSApplication.getAdManager().injectApplication(app);
            TAdManager.adConfig = null;
            TAdManager.firstInit = false;
            TAdManager.init(app, new TAdManager.AdConfigBuilder().setAppId(BuildConfig.AD_APP_ID)
                    .setAppToken(BuildConfig.AD_APP_TOKEN).setDebug(BuildConfig.DEBUG).testServer(false).testDevice(false).build());
        }
        freshFor = app;
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        set(Tools.class, "lastClickTime", 0L);
        MediaUtil.lastClickTime = 0;
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        field(c, name).set(null, value);
    }

    /** The device id a phone has and Robolectric leaves unset (Settings.Secure.ANDROID_ID). */
    public static void device() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** Runs the main looper until the condition holds, for at most ms milliseconds; returns the condition. */
    public static boolean waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return true;
    }
}

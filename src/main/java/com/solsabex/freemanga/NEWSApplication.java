/*
 * Android application class that sets up the app's shared state and third-party SDKs when the
 * process starts. onCreate runs the setup in a fixed order: initCore records the singleton and
 * process name, initializes preferences, and in the main process also the status tracker and HTTP
 * client context. It then builds and injects the Dagger ad component, followed by Branch,
 * AppsFlyer, TAdManager, Facebook and background services. A static extras map lets any caller
 * store an object under a name and later read or remove it.
 */
package com.solsabex.freemanga;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.notice.ActiveService;
import com.solsabex.freemanga.notice.NoticeController;
import com.solritec.common.client.data.sharedpreference.PrefsHelper;
import com.solritec.common.client.utils.stay.AppStatusTracker;
import com.zero.mediation.config.TAdManager;

import io.branch.referral.Branch;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mediation.component.AppComponent;
import mediation.component.DaggerAppComponent;
import mediation.module.AppModule;

public class NEWSApplication extends MultiDexApplication {
    /**
     * Set in initCore, so getInstance returns null until onCreate has run.
     */
    private static NEWSApplication instance;
    private static final String TAG = "NEWSApplication";
    private static final String APPS_FLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    private Handler handler;
    /**
     * Built once by initAdManager and shared by every caller of getAdManager.
     */
    private static AppComponent adManager;
    /**
     * Entries stay until they are removed through popExtra or getExtra with need set to true.
     */
    public static HashMap<String, Object> extras = new HashMap<>();

    /**
     * With need true the entry is removed and returned; with need false it is only read. Either
     * way the result is null when the name is absent.
     */
    public static Object popExtra(boolean need, String name) {
        if (need) {
            return extras.remove(name);
        }
        return extras.get(name);
    }

    public static AppComponent getAdManager() {
        return adManager;
    }

    /**
     * Same behavior as popExtra: need true removes the entry, need false leaves it in place.
     */
    public static Object getExtra(boolean need, String name) {
        if (need) {
            return extras.remove(name);
        }
        return extras.get(name);
    }

    public static NEWSApplication getInstance() {
        return instance;
    }

    /**
     * All four attribution callbacks are empty, so conversion and attribution results are received
     * but not used here.
     */
    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {

            }

            @Override
            public void onConversionDataFail(String s) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {

            }

            @Override
            public void onAttributionFailure(String s) {

            }
        };
        AppsFlyerLib.getInstance().init(APPS_FLYER_DEV_KEY, conversionListener, this);
        AppsFlyerLib.getInstance().setOutOfStore(BuildConfig.CHANNEL);
        //打开debug
        AppsFlyerLib.getInstance().setDebugLog(true);
        // start must come after init, which registered the dev key and listener.
        AppsFlyerLib.getInstance().start(this);
    }

    /**
     * 获得当前进程的名字
     *
     * @return 进程名称
     */
    public static String getProcessName() {
        try {
            // cmdline holds the process name padded with NUL characters; trim() strips them
            // because NUL sorts below space.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null, including an empty file, where readLine gives null and
            // trim throws.
            return null;
        }
    }


    private void initBranch() {
        Branch.enableLogging();
        Branch.getAutoInstance(this);
    }

    private void initAdManager() {
        // The null check keeps one component for the process even if this runs again.
        if (adManager == null) {
            adManager = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
        }
    }

    private void initBackground() {
        // A failure in setErrorHandler, even an Error, is swallowed so the remaining background setup
        // still runs.
        try {
            // The no-op handler drops undeliverable RxJava errors instead of passing them to the
            // thread's uncaught-exception handler.
            RxJavaPlugins.setErrorHandler(ignored -> {
            });
        } catch (Throwable e) {
        }
        String processName = getCurrentProcessName();
        // NoticeController starts only in the main process. A null process name does not match, so
        // it is skipped; ActiveService below starts in every process.
        if (TextUtils.equals(getPackageName(), processName)) {
            NoticeController.start();
        }

        ActiveService.start(this);
    }

    private static String processName;

    private void initCore() {
        instance = this;
        // Saved in the static field that the main-process check below uses.
        processName = getCurrentProcessName();

        try {
            PrefsHelper.init(this);
        } catch (Exception e) {

        }

        // A null process name is treated as the main process here, unlike initBackground, where
        // null skips NoticeController.
        if (processName == null || processName.equals(getPackageName())){
            AppStatusTracker.init(this);
            try {
                RetrofitClient.setContext(getApplicationContext());
            } catch (Exception e) {

            }
        }

        // The component must exist before injectApplication is called on it.
        initAdManager();
        adManager.injectApplication(this);

    }


    public static boolean isBackground() {
        // Depends on AppStatusTracker.init, which initCore calls only in the main process.
        return  AppStatusTracker.getActivityCount() <= 0;
    }

    public static Object putExtra(String name, Object obj) {
        return extras.put(name, obj);
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public String getCurrentProcessName() {
        // Looks up the running process whose pid matches this one. Returns null when the system
        // gives no list or has no matching entry.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so that instance and adManager are set before the SDK setup that follows.
        initCore();
        // Branch
        initBranch();
        //appsflyer
        initAppsFlyer();

        // Debug mode follows BuildConfig.DEBUG, and the test server and test device flags are off.
        TAdManager.init(this,
                new TAdManager.AdConfigBuilder()
                        .setAppId(BuildConfig.AD_APP_ID)
                        .setAppToken(BuildConfig.AD_APP_TOKEN)
                        .setDebug(BuildConfig.DEBUG)
                        .testServer(false)
                        .testDevice(false)
                        .build());

        //facebook
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Background services start last, after every SDK is set up.
        initBackground();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        String processName = getCurrentProcessName();
        // Stops NoticeController only in the process where initBackground started it.
        if (TextUtils.equals(getPackageName(), processName)) {
            NoticeController.stop();
        }
    }

}

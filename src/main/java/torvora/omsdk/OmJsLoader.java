/*
 * Holds the OM SDK JavaScript text in a static field and injects it into HTML creatives.
 * refreshScript picks the source by the stored version: the bundled asset for the default version,
 * or the cached omid.js file otherwise. downloadScript fetches a newer file to that same cache
 * path and, on success, records the version and reloads from disk. Loads run as pool tasks, so
 * omJs is set only once a task finishes.
 */
package torvora.omsdk;

import android.text.TextUtils;
import android.util.Log;

import com.sydedex.core.CoreUtil;
import com.sydedex.core.pool.TranssionPoolManager;
import com.sydedex.http.DownloadEngineEx;
import com.sydedex.http.HttpClient;
import com.sydedex.http.RequestCall;
import com.sydedex.http.impl.DownloadCallback;
import com.sydedex.http.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.iab.omid.library.torvora.ScriptInjector;
import mediation.tracking2.TrackPrefs;
import mediation.util.FileUtil;
import mediation.util.Logs;

public class OmJsLoader {

    /**
     * Null until a load task completes; OmSessionFactory also passes it into native session
     * contexts.
     */
    public static String omJs;
    public static String version = "1.3.7";

    public static String injectJs(String text) {

        String result = null;

        try {
            Logs.logger.d("start inject omid js...");
            // Injects whatever script is loaded at call time; any error is logged and null is
            // returned instead of the HTML.
            result = ScriptInjector.injectScriptContentIntoHtml(omJs, text);
            Logs.logger.d("inject omid js finished");

        } catch (Throwable e) {
            Logs.logger.e(e.getLocalizedMessage());
        }

        return result;
    }

    public static void loadScript() {

        loadFromDisk();
    }

    public static void downloadScript(final String newVersion, String url) {

        Logs.logger.d("!!!!!!!!!start download new omid js,version: "+ newVersion + " url: " +url);

        // The download target is the same file loadFromDisk reads, so a successful download
        // replaces the cached script.
        String cacheScriptFilePath = getScriptPath();
        if (TextUtils.isEmpty(cacheScriptFilePath) || TextUtils.isEmpty(url)) {
            Logs.logger.e("getCacheFilePath or url is empty");
            return;
        }
        RequestCall requestCall = HttpClient
                .download(CoreUtil.getContext())
                .pathname(cacheScriptFilePath)
                .tag(url)
                .log(true)
                .url(url)
                .build();
        DownloadEngineEx.getEngine().execute(requestCall, new DownloadCallback() {
            @Override
            public void onFailure(String url, String e) {
                Logs.logger.d("download new version omid js，failed:"+e);
            }

            @Override
            public void onLoading(String url, long current, long total) {

            }

            @Override
            public void onSuccess(final String url, File file) {

                Logs.logger.d("download new version omid js，success");

                // Saving the version makes the next refreshScript read from disk instead of the
                // asset.
                TrackPrefs.getPrefs().putString("omsdk_version", newVersion);
                version = newVersion;

                loadScript();
            }
        });
    }

    public static String getScriptPath() {
        return FileUtil.getCacheFilePath(CoreUtil.getContext(), "omid.js");
    }

    public static void refreshScript() {
        version = TrackPrefs.getPrefs().getString("omsdk_version", "1.3.7");
        // Only the exact default version string selects the bundled asset; any other stored value
        // reads the cache file.
        if (version.equals("1.3.7")) {
            loadFromAssets();
        } else {
            loadFromDisk();
        }

    }

    public static void loadFromAssets() {
        TranssionPoolManager.getInstance().addTask(() -> {
            try {
                Logs.logger.d("read omid js from assets");
                omJs = IOUtil.readStr(CoreUtil.getContext().getAssets().open("omsdk_v1.js"), "utf-8");
                Logs.logger.d("read omid js from assets finished");
            } catch (IOException e) {
                // On a read failure omJs keeps its previous value.
                e.printStackTrace();
            }
        });
    }

    public static void loadFromDisk() {
        Logs.logger.d("read omid js from disk");
        TranssionPoolManager.getInstance().addTask(() -> {
            String path = getScriptPath();
            // An empty cache path ends the task without touching omJs.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            try {
                omJs = IOUtil.readStr(new FileInputStream(path), "utf-8");
                Logs.logger.d("read omid js from disk finished");
            }  catch(Throwable throwable) {
                Logs.sdkLogger.e(Log.getStackTraceString(throwable));
            }
        });
    }
}

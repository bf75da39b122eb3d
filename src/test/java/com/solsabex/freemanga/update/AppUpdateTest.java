/*
 * Tests the version check started from the about page: the "latest version" alert, the update
 * dialog, the download it enqueues and the install prompt that follows. A system property switches
 * the answer the check receives, and ServerRoutes can wrap the check's route to delay it. The
 * download is simulated with ShadowDownloadManager: downloadFinishes marks the request done,
 * registers a package archive at the downloaded file's path and sends the completion broadcast.
 * The app keeps the download id in default preferences under "extra_download_id"; it starts an
 * install intent only when the archive's signature matches the installed app's.
 */
package com.solsabex.freemanga.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.aboutus.MyAboutUsActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;
import com.solsabex.freemanga.server.ServerRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The version check on the about page, the update dialog, the download and the install prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * While unset, the check reports no newer version; the tests set it to "2.2.0" to get the
     * update offered.
     */
    private static final String VERSION = "freemanga.server.version";

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @After
    public void sameVersion() {
        // System properties outlive AppHarness.fresh, so it is cleared after each test or the next
        // test would also see an update.
        System.clearProperty(VERSION);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Unlike Reading.next, this does not check for null, so a missing start shows up as a
     * NullPointerException.
     */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The about page closed before the version check answers: the answer shows no dialog. */
    @Test
    public void aCheckAnsweredAfterTheAboutPageClosedShowsNothing() throws Exception {
        // Holds the check's answer on the server until the about page has been destroyed.
        CountDownLatch closed = new CountDownLatch(1);
        // The wrapper waits on the latch and then calls the route's own handler; closing the
        // handle at the end of the try puts the own handler back.
        try (AutoCloseable own = ServerRoutes.answer(LocalServers.server(), "comic/other/update2", handler -> r -> {
            try {
                // The 10 second cap keeps a test that never counts down from blocking the server
                // for good.
                closed.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return handler.apply(r);
        })) {
            ActivityController<MyAboutUsActivity> about = Robolectric.buildActivity(MyAboutUsActivity.class).setup();
            about.get().findViewById(R.id.tv_version).performClick();
            // The page is torn down while the check is still outstanding, before countDown
            // releases the answer.
            about.pause().stop().destroy();
            closed.countDown();
            // Leaves 2 seconds for the delayed answer to arrive and be handled.
            AppHarness.waitUntil(() -> false, 2000);
        }
        // The app is fresh, so any dialog, even one shown after the page was gone, would be
        // non-null here.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** An update offered on an about page, cancelled and left, is offered by the next about page in a dialog of its own. */
    @Test
    public void aLaterAboutPageOffersTheUpdateInItsOwnDialog() throws Exception {
        System.setProperty(VERSION, "2.2.0");
        Dialog previous = null;
        for (int visit = 0; visit < 2; visit++) {
            ActivityController<MyAboutUsActivity> about = Robolectric.buildActivity(MyAboutUsActivity.class).setup();
            about.get().findViewById(R.id.tv_version).performClick();
            // Copied into a local the lambda can capture, since previous is reassigned each visit.
            Dialog before = previous;
            // On the second visit the dialog has to differ from the first page's, which proves the
            // new page shows a dialog of its own.
            assertTrue(AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 5000));
            previous = ShadowDialog.getLatestDialog();
            previous.findViewById(R.id.tv_cancel).performClick();
            about.pause().stop().destroy();
        }
    }

    /**
     * The system finishes the download of an archive of this package, one version newer, signed with the installed
     * app's key or with another.
     */
    private static void downloadFinishes(long id, boolean sameKey) {
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Marks the enqueued request as successful, as the system would report it.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // Gives the installed package a signature to compare archives against; the archive gets
        // the same one or a different one.
        installed.signatures = new Signature[] {new Signature("0a0b0c")};
        PackageInfo apk = new PackageInfo();
        apk.packageName = installed.packageName;
        // One version code above the installed app, so the archive counts as newer.
        apk.versionCode = installed.versionCode + 1;
        apk.signatures = new Signature[] {new Signature(sameKey ? "0a0b0c" : "0d0e0f")};
        try (Cursor report = downloads.query(new DownloadManager.Query().setFilterById(id))) {
            report.moveToFirst();
            // The file path is taken from the download's local URI column, as the app reads it.
            String file = Uri.parse(report.getString(report.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath();
            // Registers the fake archive at that path, so asking the package manager about the
            // file returns apk.
            shadowOf(app().getPackageManager()).setPackageArchiveInfo(file, apk);
        }
        // The app reacts only to this broadcast carrying the download's id.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void newerVersionDownloadsAndPromptsInstall() throws Exception {
        // The about page is reached the way a user gets there: tab 3 of the bottom bar, then
        // settings, then about.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        AppHarness.waitUntil(() -> false, 500);
        main.findViewById(R.id.cv_settings).performClick();
        next(MySettingsActivity.class).findViewById(R.id.rl_aboutus).performClick();
        MyAboutUsActivity about = next(MyAboutUsActivity.class);

        about.findViewById(R.id.tv_version).performClick();
        assertTrue(AppHarness.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // No property is set yet, so the check answers with the "latest version" message.
        assertEquals(about.getString(R.string.clib_last_version), shadowOf(latest).getMessage().toString());
        latest.dismiss();

        System.setProperty(VERSION, "2.2.0");
        about.findViewById(R.id.tv_version).performClick();
        // Waits for a dialog that is not the dismissed alert, which is the update dialog.
        assertTrue(AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != latest, 5000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("FreeManga 2.2.0: new comics and fixes.", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        update.findViewById(R.id.tv_confirm).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The app stores the id of the request it enqueued; -1 comes back if nothing was stored.
        long id = android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getLong("extra_download_id", -1);
        DownloadManager.Request request = downloads.getRequest(id);
        // The APK is fetched from the server base plus download/freemanga.apk.
        assertEquals(LocalServers.start() + "download/freemanga.apk", shadowOf(request).getUri().toString());

        // An archive signed with another key is not offered for install; asking again fetches it anew.
        downloadFinishes(id, false);
        AppHarness.waitUntil(() -> false, 200);
        // The signatures differ, so no install activity is started.
        assertNull(shadowOf(app()).getNextStartedActivity());
        about.findViewById(R.id.tv_version).performClick();
        // The check reshows the same update dialog object, which is why update can be waited on
        // and clicked again.
        assertTrue(AppHarness.waitUntil(update::isShowing, 5000));
        update.findViewById(R.id.tv_confirm).performClick();
        // Confirming again enqueued a fresh download, whose id replaced the earlier one.
        long again = android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getLong("extra_download_id", -1);

        downloadFinishes(again, true);
        AppHarness.waitUntil(() -> false, 200);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install is an ACTION_VIEW of an APK MIME type through a content URI, with read
        // permission granted to the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Asked again, the finished archive is offered at once, with no new download.
        about.findViewById(R.id.tv_version).performClick();
        assertTrue(AppHarness.waitUntil(update::isShowing, 5000));
        update.findViewById(R.id.tv_confirm).performClick();
        // The same archive URI is offered again, and the stored id is unchanged, so no new
        // download was made.
        assertEquals(install.getData(), shadowOf(app()).getNextStartedActivity().getData());
        assertEquals(again, android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getLong("extra_download_id", -1));
    }
}

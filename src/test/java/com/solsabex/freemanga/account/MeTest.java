/*
 * Exercises the Me tab and the screens reached from it, with a signed-in user and data prepared on
 * the local server through the app's own Retrofit service before the screens load. One test checks
 * the tab's content and links, one walks the settings screen through to log-out, and one cancels
 * an auto-unlock entry. The text helper at the end reads a TextView by id and is also used by
 * ProfileTest.
 */
package com.solsabex.freemanga.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.data.LocalDataManager;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.aboutus.MyAboutUsActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.history.HistoryActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.settting.MyAutoLockTwoActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;
import com.solsabex.freemanga.mvp.vip.RecRecordActivity;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    /** Logged in, the Me tab shows the user, the VIP line, the read comic, the cards and an ad; its rows open their screens. */
    @Test
    public void meTab() throws Exception {
        LoginEntity me = AccountScreens.loggedIn("dan@example.com");
        // blockingFirst waits for each call, so both read comics are on the server before the Me
        // tab first asks for history.
        RetrofitClient.getService().markComicRead("102", me.getUid(), null).blockingFirst();
        RetrofitClient.getService().markComicRead("101", me.getUid(), null).blockingFirst();
        MainActivity main = AccountScreens.meTab();
        RecyclerView history = main.findViewById(R.id.rv_history);
        // Both read comics show side by side in the history row.
        assertTrue(AppHarness.waitUntil(() -> history.getChildCount() > 1 && ((ViewGroup) main.findViewById(R.id.me_ad_view)).getChildCount() > 0, 5000));
        assertEquals("dan", text(main, R.id.tv_username));
        assertEquals(main.getString(R.string.viptag), text(main, R.id.tv_vip_info));
        assertEquals("Blade of the Morning Star", ((TextView) history.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_mycoupon).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_sign).getVisibility());

        // Each open goes through the Me tab's own views, so these lines check only that the rows
        // launch the expected screens.
        AccountScreens.open(history.getChildAt(0).findViewById(R.id.iv_image), ComicChapterActivity.class);
        AccountScreens.open(main.findViewById(R.id.cv_history), HistoryActivity.class);
        AccountScreens.open(main.findViewById(R.id.cv_settings), MySettingsActivity.class);
    }

    /** Settings: a newer version is flagged, about, the agreement page, clear cache, and log out. */
    @Test
    public void settings() throws Exception {
        AccountScreens.loggedIn("eva@example.com");
        // Makes the local server report version 9.0.0, above the app's own 2.1.0 asserted below,
        // so settings must show the new-version mark; finally clears the property so no later test
        // sees it.
        System.setProperty("freemanga.server.version", "9.0.0");
        MySettingsActivity settings;
        try {
            settings = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.cv_settings), MySettingsActivity.class);
            assertTrue(AppHarness.waitUntil(() -> settings.findViewById(R.id.iv_versionnew).getVisibility() == View.VISIBLE, 5000));
        } finally {
            System.clearProperty("freemanga.server.version");
        }
        MyAboutUsActivity about = AccountScreens.open(settings.findViewById(R.id.rl_aboutus), MyAboutUsActivity.class);
        assertTrue(text(about, R.id.tv_version).endsWith(" 2.1.0"));
        // The row that opens the privacy policy page is labelled so.
        assertEquals("Privacy Policy", ((TextView) ((ViewGroup) settings.findViewById(R.id.rl_arge)).getChildAt(0)).getText().toString());
        CampaignActivity page = AccountScreens.open(settings.findViewById(R.id.rl_arge), CampaignActivity.class);
        assertTrue(page.getIntent().getStringExtra(CampaignActivity.EXTRA_URL).endsWith("comic/web/license"));
        AccountScreens.click(settings.findViewById(R.id.rl_cache));
        // Clearing the cache answers with the completion toast, read straight after the click with
        // no wait.
        assertEquals(settings.getString(R.string.app_clear_complete), AccountScreens.toast());

        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_logout).getVisibility());
        AccountScreens.click(settings.findViewById(R.id.rl_logout));
        // Log-out closes the settings screen and ends the local session; the row must be visible
        // first for the click to mean anything.
        assertTrue(settings.isFinishing());
        assertFalse(LocalDataManager.getInstance().isLogin());
    }

    /** The auto-unlock list (from listAutopayComics) opened from the records screen; cancelling takes the comic off. */
    @Test
    public void autoUnlock() throws Exception {
        LoginEntity me = AccountScreens.loggedIn("fin@example.com");
        // Redeems WINTER3 and spends a coupon on chapter 10105, which leaves exactly one comic in
        // the auto-unlock list, as the wait below expects.
        RetrofitClient.getService().getCoupon(me.getUid(), me.getAccessToken(), "WINTER3").blockingFirst();
        RetrofitClient.getService().exchangeCouponForChapter("10105", me.getUid(), null, null).blockingFirst();
        RecRecordActivity records = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.btn_vip_me), RecRecordActivity.class);
        MyAutoLockTwoActivity auto = AccountScreens.open(records.findViewById(R.id.right_title), MyAutoLockTwoActivity.class);
        RecyclerView list = auto.findViewById(R.id.swipe_target);
        assertTrue(AppHarness.waitUntil(() -> list.getChildCount() == 1, 5000));
        assertEquals("Blade of the Morning Star", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        AccountScreens.click(list.getChildAt(0).findViewById(R.id.btn_cancel_unlock));
        assertTrue(AppHarness.waitUntil(() -> list.getChildCount() == 0, 5000));
        // Asks the server directly for page 1 of the list, so the cancel is shown to have reached
        // the server and not only the screen.
        assertEquals(0, RetrofitClient.getService().listAutopayComics(me.getUid(), me.getAccessToken(), "1").blockingFirst().getData().size());
    }

    /**
     * Casts the view with the given id to TextView and returns its text as a String.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

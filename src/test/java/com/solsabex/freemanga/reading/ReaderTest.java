/*
 * Robolectric tests of the chapter reader, each opened through the user's path: the comic detail's
 * read button, or a chapter chosen from the catalogue. The open helper sets the ad server to have
 * no rewarded fill before opening, and the @After method restores fill after every test, so a test
 * that does not call open starts with fill whatever order JUnit runs the tests in. The tap helper
 * sends a raw touch and lets the double-tap wait pass. The tests cover the menu, brightness,
 * status bar, chapter grid and last-read record; the chapter end item, the next chapter and the
 * book's end; the rewarded video unlocking a chapter; and the two ways of leaving with back.
 */
package com.solsabex.freemanga.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.common.client.bean.LoginEntity;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.ads.AdServerStats;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.bookchapter.RewardedAdHolder;
import com.solsabex.freemanga.mvp.comicRecomment.ComicRecommentDialog;
import com.solsabex.freemanga.utils.AppPreferences;
import com.solritec.common.client.widget.CollectDialog;
import com.zero.ta.common.activity.PlayerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The chapter reader, opened from the comic detail as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Runs once before any test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @After
    public void fill() {
        // Restores fill after each test, undoing the fill=0 that open sets.
        AdServerStats.set("fill=1&pmid=REWARDED_AD_SLOT_ID");
    }

    /** The reader from the detail's read button, its first chapter shown (pages and the end item). */
    static ActivityController<ComicChapterActivity> open(String title, int items) throws Exception {
        // No rewarded video to be had: the chapter ends carry native ads and the next chapter opens by scrolling.
        AdServerStats.set("fill=0&pmid=REWARDED_AD_SLOT_ID");
        // Clears any video already held ready, so a video loaded earlier cannot reach this reader.
        Reading.noReadyVideo();
        ComicDetaiActivity detail = Reading.detail(title);
        Reading.click(detail.findViewById(R.id.btn_read));
        // The reader is taken as the activity that the read button started, under a controller so
        // the caller can drive its lifecycle.
        ActivityController<ComicChapterActivity> reader = Reading.started(ComicChapterActivity.class);
        RecyclerView pages = reader.get().findViewById(R.id.rv_chapters);
        // items counts every adapter entry, the chapter's pages plus its end item; the reader is
        // returned only once that many are present.
        assertTrue(AppHarness.waitUntil(() -> pages.getAdapter().getItemCount() == items, 10000));
        return reader;
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Sent straight to the view as a down and up at (10, 10), 50 ms apart, so the reader's own
        // touch handling sees a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // past the double-tap wait, so a next tap is one of its own
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    /** Pages, menu, chapter grid, brightness, the status bar, the banner; leaving keeps the last-read record. */
    @Test
    public void pagesMenuGridStatusAndRecord() throws Exception {
        Reading.device("reader-1");
        LoginEntity login = Reading.login("reader1@example.com");
        // Six items: this chapter's pages plus its end item.
        ActivityController<ComicChapterActivity> controller = open("Blade of the Morning Star", 6);
        ComicChapterActivity reader = controller.get();
        assertEquals("Ch. 1 The Forge", ((TextView) reader.findViewById(R.id.tv_chapterinfonum)).getText().toString());
        assertTrue(AppHarness.waitUntil(() -> ((android.view.ViewGroup) reader.findViewById(R.id.bannerview)).getChildCount() > 0, 5000));

        // A tap on the pages shows the menu, which includes the chapter-grid entry rl_ac_chapter.
        tap(reader.findViewById(R.id.rv_chapters));
        assertTrue(reader.findViewById(R.id.rl_ac_chapter).isShown());

        Reading.click(reader.findViewById(R.id.rl_setting));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.rl_chapter_light_bottom).getVisibility());
        ((SeekBar) reader.findViewById(R.id.sb_light_seekbar)).setProgress(51);
        // The expected 0.2 equals 51/255, and the check allows 0.001 either way.
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        // a tap closes the panel, the next shows the menu again
        tap(reader.findViewById(R.id.rv_chapters));
        assertEquals(View.GONE, reader.findViewById(R.id.rl_chapter_light_bottom).getVisibility());
        tap(reader.findViewById(R.id.rv_chapters));
        assertTrue(reader.findViewById(R.id.rl_ac_chapter).isShown());

        // Level 45 on a scale of 100 gives "45%"; the charging status turns on the charge icon.
        reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        // A fixed 200 pause, since this condition never holds, gives the receiver time to update
        // the views.
        AppHarness.waitUntil(() -> false, 200);
        assertEquals("45%", ((TextView) reader.findViewById(R.id.tv_power)).getText().toString());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.iv_battercharge).getVisibility());
        // The clock is expected as two digits, a colon and two digits.
        assertTrue(((TextView) reader.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        android.net.ConnectivityManager net = reader.getSystemService(android.net.ConnectivityManager.class);
        // The shadow ConnectivityManager reports a connected Wi-Fi network, and the broadcast that
        // follows makes the reader read it again.
        shadowOf(net).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        reader.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        AppHarness.waitUntil(() -> false, 200);
        assertEquals("WIFI", ((TextView) reader.findViewById(R.id.tv_net_status)).getText().toString());

        Reading.click(reader.findViewById(R.id.rl_ac_chapter));
        RecyclerView grid = reader.findViewById(R.id.swipe_target);
        // Seven entries in the reader's chapter grid.
        assertTrue(AppHarness.waitUntil(() -> grid.getAdapter().getItemCount() == 7, 5000));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.rl_chapter_bottom).getVisibility());
        // Position 1 is the second chapter, and choosing it switches the reader to it.
        Reading.click(grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_root));
        assertTrue(AppHarness.waitUntil(() -> "Ch. 2 First Blood".contentEquals(((TextView) reader.findViewById(R.id.tv_chapterinfonum)).getText()), 5000));
        // the menu shown again offers the grid again
        tap(reader.findViewById(R.id.rv_chapters));
        assertTrue(reader.findViewById(R.id.rl_ac_chapter).isShown());

        // Taking the reader through pause, stop and destroy is what should leave the last-read
        // record behind, both locally and on the server.
        controller.pause().stop().destroy();
        String record = AppPreferences.getInstance().getString("SP_LAST_COMIC_DATA");
        // The quoted "10102" requires the id to appear as a string value in the stored text; the
        // record is passed as the failure message.
        assertTrue(record, record.contains("\"10102\"") && record.contains("Blade of the Morning Star") && record.contains("Ch. 2 First Blood"));
        assertEquals(10102L, (long) Reading.api().listHistory(login.getUid(), "", login.getAccessToken(), "1", "20").blockingFirst()
                .getData().get(0).getLastReadChapter().getId());
    }

    /** The chapter's end item: like, collect, urge; the next chapter at the bottom edge; the book's end recommends more. */
    @Test
    public void chapterEndNextChapterAndBookEnd() throws Exception {
        Reading.device("reader-2");
        LoginEntity login = Reading.login("reader2@example.com");
        // Five items: this chapter's pages plus the end item at position 4.
        ComicChapterActivity reader = open("Letters to Spring", 5).get();
        RecyclerView pages = reader.findViewById(R.id.rv_chapters);
        Reading.settle(pages, 4);
        View end = pages.getLayoutManager().findViewByPosition(4);
        Reading.click(end.findViewById(R.id.rl_like));
        Reading.click(end.findViewById(R.id.rl_collect));
        Reading.click(end.findViewById(R.id.rl_urge));
        // The urge is confirmed by its success toast before the other states are read.
        assertTrue(AppHarness.waitUntil(() -> reader.getString(R.string.app_success_urge).equals(Reading.toast()), 5000));
        assertTrue(end.findViewById(R.id.iv_good).isSelected());
        assertTrue(reader.findViewById(R.id.iv_topcollect).isSelected());
        // The collect from the end item must reach the server's bookcase, and the like must reach
        // the love count of the first chapter of "102".
        assertEquals(1, Reading.api().listBookcase(login.getUid(), "", login.getAccessToken(), "1", "20").blockingFirst().getData().size());
        assertEquals(1L, (long) Reading.api().listChapters(login.getUid(), "", "102", "1", "10").blockingFirst().getData().get(0).getNum_love());

        // Up to three scrolls to the end item, each followed by a wait of at most 2000, until the
        // next chapter has been appended and the adapter holds 10 items; the loop stops early once
        // there are 10.
        for (int i = 0; i < 3 && pages.getAdapter().getItemCount() < 10; i++) {
            Reading.settle(pages, 4);
            AppHarness.waitUntil(() -> pages.getAdapter().getItemCount() == 10, 2000);
        }
        assertEquals(10, pages.getAdapter().getItemCount());

        Reading.click(reader.findViewById(R.id.rl_ac_chapter));
        RecyclerView grid = reader.findViewById(R.id.swipe_target);
        assertTrue(AppHarness.waitUntil(() -> grid.getAdapter().getItemCount() == 5, 5000));
        grid.scrollToPosition(4);
        // A fixed 200 pause lets the grid lay out position 4 before it is looked up.
        AppHarness.waitUntil(() -> false, 200);
        Reading.click(grid.getLayoutManager().findViewByPosition(4).findViewById(R.id.rl_root));
        // Position 4 in the grid is the last chapter.
        assertTrue(AppHarness.waitUntil(() -> "Ch. 5 Spring".contentEquals(((TextView) reader.findViewById(R.id.tv_chapterinfonum)).getText()), 5000));
        // Scrolls to the end of the last chapter, up to three times, until the recommendation
        // dialog appears.
        for (int i = 0; i < 3 && Reading.find(reader.getSupportFragmentManager(), ComicRecommentDialog.class) == null; i++) {
            Reading.settle(pages, pages.getAdapter().getItemCount() - 1);
        }
        ComicRecommentDialog[] more = new ComicRecommentDialog[1];
        assertTrue(AppHarness.waitUntil(() -> (more[0] = Reading.find(reader.getSupportFragmentManager(), ComicRecommentDialog.class)) != null
                && more[0].getView() != null && Reading.withText(more[0].getView(), "Moonlit Cafe") != null, 5000));
        Reading.click(Reading.withText(more[0].getView(), "Moonlit Cafe"));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComicDetaiActivity.class.getName(), detail.getComponent().getClassName());
        // The chosen recommendation opens its detail, with the comic id passed as a String extra.
        assertEquals("109", detail.getStringExtra("comicid"));
    }

    /**
     * With a video ready, a chapter's end offers it instead of going on; watching it has the server open the next,
     * coupon-locked chapter for this reader (video2Chapter), and the reader goes on there.
     */
    @Test
    public void chapterEndVideoWatchedOpensNextChapter() throws Exception {
        Reading.device("reader-4");
        LoginEntity login = Reading.login("reader4@example.com");
        // Any video already held ready is cleared first, so the one awaited below is newly loaded.
        Reading.noReadyVideo();
        // Every media source reports a 5000 ms duration and no preparation delay, so the ad video
        // can play in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The app keeps a video loaded for the chapter ends; it has loaded before this reader opens.
        assertTrue(AppHarness.waitUntil(() -> RewardedAdHolder.getReadyAd(RuntimeEnvironment.getApplication()) != null, 15000));
        ComicChapterActivity reader = Reading.fromCatalogue("Blade of the Morning Star", 3);
        RecyclerView pages = reader.findViewById(R.id.rv_chapters);
        // Six items; position 5 is the end item.
        assertTrue(AppHarness.waitUntil(() -> pages.getAdapter().getItemCount() == 6, 10000));
        Reading.settle(pages, 5);
        View end = pages.getLayoutManager().findViewByPosition(5);
        // With a video ready, the end item offers it through look_video_btn.
        assertEquals(View.VISIBLE, end.findViewById(R.id.look_video_btn).getVisibility());

        Reading.click(end.findViewById(R.id.look_video_btn));
        // Waits, without taking it, until some activity has been started; Reading.next then takes
        // the player.
        assertTrue(AppHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        PlayerActivity player = Reading.next(PlayerActivity.class);
        // The reward must be earned before the close button is shown and pressed.
        assertTrue(AppHarness.waitUntil(() -> player.rewardEarned, 15000));
        assertTrue(player.findViewById(com.torvora.sdk.R.id.close).isShown());
        player.findViewById(com.torvora.sdk.R.id.close).performClick();
        // After the close the reader moves on to chapter 5, and its list has grown to 12 items.
        assertTrue(AppHarness.waitUntil(() -> "Ch. 5 The Silver Gate".contentEquals(((TextView) reader.findViewById(R.id.tv_chapterinfonum)).getText())
                && pages.getAdapter().getItemCount() == 12, 10000));
        // The server must now mark chapter "10105" as bought for this user and device.
        assertEquals(1L, (long) Reading.api().getChapterDetail("10105", login.getUid(), "reader-4").blockingFirst().getData().getIf_buy());
    }

    /** Back from an uncollected book asks to collect it; yes collects, then the interstitial shows and its close leaves. */
    @Test
    public void leavingAsksToCollectThenInterstitial() throws Exception {
        Reading.device("reader-3");
        LoginEntity login = Reading.login("reader3@example.com");
        ComicChapterActivity reader = open("Full Court", 5).get();
        // Back is sent straight to onKeyDown, and for an uncollected book it must not finish the
        // reader but show the collect prompt.
        reader.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(reader.isFinishing());
        CollectDialog prompt = (CollectDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        Reading.click(prompt.findViewById(R.id.tv_confirm));
        // Confirming the prompt collects the book, so the server's bookcase holds one entry.
        assertTrue(AppHarness.waitUntil(() -> Reading.api().listBookcase(login.getUid(), "", login.getAccessToken(), "1", "20")
                .blockingFirst().getData().size() == 1, 5000));
        // After the collect, an interstitial activity is started; its class name is checked for
        // "TAdActivity".
        assertTrue(AppHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(ad.getComponent().getClassName(), ad.getComponent().getClassName().contains("TAdActivity"));
        // The reader must still be open while the interstitial shows.
        assertFalse(reader.isFinishing());
    }

    /** Back from a collected book leaves the reader at the first press. */
    @Test
    public void leavingACollectedBookClosesTheReader() throws Exception {
        Reading.device("reader-4");
        // The book is collected by device only, with an empty uid and token, before the reader
        // opens.
        Reading.api().addToBookcase("", "reader-4", "", "105").blockingFirst();
        ComicChapterActivity reader = open("Full Court", 5).get();
        // The top collect icon must be selected before back is pressed; otherwise back would take
        // the uncollected path.
        assertTrue(AppHarness.waitUntil(() -> reader.findViewById(R.id.iv_topcollect).isSelected(), 5000));
        // A full key press, down and then up, is dispatched; a single press is enough to finish
        // the reader.
        reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
    }
}

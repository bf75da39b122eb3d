/*
 * Tests unlocking a coupon-locked chapter with the rewarded video. Each case opens the chapter
 * through lockedChapter and taps the unlock button, then plays the video to its end, closes it
 * early, or has the server return no fill. ShadowMediaPlayer's media info sets the video length, 5
 * s or 60 s, which decides whether the reward can be reached. Server counters for "start:",
 * "complete:", "vastClick:" and "ad:" are read first and compared as deltas. A no-fill switch set
 * through AdServerStats.set is undone in finally so later tests get ads again.
 */
package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.zero.ta.common.activity.PlayerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The reader's locked chapter, unlocked by watching the own rewarded video (VAST) in PlayerActivity; no video, or one closed early, no unlock. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void lockedChapterOpensAfterOwnRewardedVideo() throws Exception {
        // The downloaded video plays for 5 seconds.
        int starts = AdServerStats.count("start:REWARDED_AD_SLOT_ID");
        int completes = AdServerStats.count("complete:REWARDED_AD_SLOT_ID");
        // MediaInfo(duration, preparationDelay): 5000 ms long and ready at once, so the reward
        // comes within the wait below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ComicChapterActivity reader = lockedChapter(10105L, "rewarded-reader");
        // Captured now so the polling lambdas below read the same views after the player closes.
        View lock = reader.findViewById(R.id.fl_unlockchapter);
        RecyclerView pages = reader.findViewById(R.id.rv_chapters);

        reader.findViewById(R.id.btn_gotrecharge).performClick();
        // peek leaves the intent queued so the next line can still take it.
        assertTrue(AppHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        // The player is built by hand from the recorded intent; nothing launches it otherwise.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, video).setup().get();
        // rewardEarned is read straight from the player as the sign the video counted as watched.
        assertTrue(AppHarness.waitUntil(() -> player.rewardEarned, 15000));
        // Watched: a tap on the video is reported and opens the ad's landing page.
        int clicks = AdServerStats.count("vastClick:REWARDED_AD_SLOT_ID");
        player.adView.performClick();
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("vastClick:REWARDED_AD_SLOT_ID") == clicks + 1, 10000));
        // toUri(0) flattens the whole intent, including its data URI, so the landing link can be
        // matched as text.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().toUri(0).contains("ssp/click"));
        // After the reward the close button finishes at once; compare the early close below, which
        // asks first.
        assertTrue(player.findViewById(com.torvora.sdk.R.id.close).isShown());
        player.findViewById(com.torvora.sdk.R.id.close).performClick();

        assertTrue(player.isFinishing());
        assertTrue(AppHarness.waitUntil(() -> lock.getVisibility() == View.GONE, 10000));
        // The adapter gains items only once the unlocked chapter's pages load.
        assertTrue(AppHarness.waitUntil(() -> pages.getAdapter().getItemCount() > 0, 10000));
        // Exactly one start and one completion: the extra click and the close must not add more.
        assertEquals(starts + 1, AdServerStats.count("start:REWARDED_AD_SLOT_ID"));
        assertEquals(completes + 1, AdServerStats.count("complete:REWARDED_AD_SLOT_ID"));
    }

    @Test
    public void closingTheVideoBeforeItsEndGrantsNoReward() throws Exception {
        // 60 000 ms, far longer than any wait here, so the video can never finish in this test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        int completes = AdServerStats.count("complete:REWARDED_AD_SLOT_ID");
        ComicChapterActivity reader = lockedChapter(10107L, "rewarded-reader");
        reader.findViewById(R.id.btn_gotrecharge).performClick();
        assertTrue(AppHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, video).setup().get();
        // A plain 1.5 s pause so the player starts playing; the result is ignored.
        AppHarness.waitUntil(() -> false, 1500);

        // Close asks first; "close ad" leaves without the reward.
        assertTrue(player.findViewById(com.torvora.sdk.R.id.close).isShown());
        player.findViewById(com.torvora.sdk.R.id.close).performClick();
        // The first tap only opens the confirm dialog; the activity must still be running.
        assertFalse(player.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button is the "close ad" choice that leaves without the reward.
        assertTrue(AppHarness.waitUntil(player::isFinishing, 5000));
        // An extra 2 s so a late reward callback would land before the checks that follow.
        AppHarness.waitUntil(() -> false, 2000);
        assertFalse(player.rewardEarned);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.fl_unlockchapter).getVisibility());
        assertEquals(0, ((RecyclerView) reader.findViewById(R.id.rv_chapters)).getAdapter().getItemCount());
        // No completion may be reported for an aborted video.
        assertEquals(completes, AdServerStats.count("complete:REWARDED_AD_SLOT_ID"));
    }

    @Test
    public void withoutVideoChapterStaysLockedAndCanBeAskedAgain() throws Exception {
        try {
            // The server counter fill=0 for this slot makes it answer with no ad; it is reset in
            // finally.
            AdServerStats.set("fill=0&pmid=REWARDED_AD_SLOT_ID");
            int asked = AdServerStats.count("ad:REWARDED_AD_SLOT_ID");
            ComicChapterActivity reader = lockedChapter(10106L, "rewarded-reader");
            reader.findViewById(R.id.btn_gotrecharge).performClick();
            // Waits only until the request is counted, not for its failure to reach the app.
            assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("ad:REWARDED_AD_SLOT_ID") > asked, 15000));
            // The failed request is over: a second tap asks again instead of "please wait".
            int first = AdServerStats.count("ad:REWARDED_AD_SLOT_ID");
            // The tap is repeated inside the polled condition because the button may still refuse
            // while the failed request is ending; it passes once a second request is counted.
            assertTrue(AppHarness.waitUntil(() -> {
                reader.findViewById(R.id.btn_gotrecharge).performClick();
                return AdServerStats.count("ad:REWARDED_AD_SLOT_ID") > first;
            }, 15000));
            // No toast at all, so no "please wait" was shown for the repeat tap.
            assertNull(ShadowToast.getTextOfLatestToast());
            // Without a video nothing may be started, and the chapter stays locked.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(View.VISIBLE, reader.findViewById(R.id.fl_unlockchapter).getVisibility());
            assertEquals(0, ((RecyclerView) reader.findViewById(R.id.rv_chapters)).getAdapter().getItemCount());
        } finally {
            // Restores fill even when an assertion fails, since the server outlives this test.
            AdServerStats.set("fill=1&pmid=REWARDED_AD_SLOT_ID");
        }
    }

    /** The reader opened on a device on a coupon-locked chapter of comic 101, showing its unlock choices and no pages. */
    static ComicChapterActivity lockedChapter(long chapterId, String device) throws InterruptedException {
        // The device's id, as a phone has one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        // Both extras must be longs: comic 101 and the given chapter id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ComicChapterActivity.class)
                .putExtra("bookid", 101L).putExtra("captid", chapterId);
        ComicChapterActivity reader = Robolectric.buildActivity(ComicChapterActivity.class, open).setup().get();
        View lock = reader.findViewById(R.id.fl_unlockchapter);
        // Both must hold: the lock layer visible and its unlock button inflated.
        assertTrue(AppHarness.waitUntil(() -> lock.getVisibility() == View.VISIBLE
                && reader.findViewById(R.id.btn_gotrecharge) != null, 10000));
        // Locked means no pages in the list yet; callers compare later counts against this zero.
        assertEquals(0, ((RecyclerView) reader.findViewById(R.id.rv_chapters)).getAdapter().getItemCount());
        return reader;
    }
}

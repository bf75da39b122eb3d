/*
 * Tests the home screen, a section's "more" list and the ad-free screen against local servers, in
 * a fixed 360×640 dp xhdpi window. Each test prepares a device with Browse.device, opens a screen
 * and polls with waitFor. Where a click should open another screen, the test first empties the
 * started-activity queue with Browse.clearStarted and then reads the next intent. The first test
 * seeds reading history through the app's Retrofit service and sets a server-version system
 * property to bring up the update offer. The others page through a channel list and send an
 * ad-free request with and without a device id.
 */
package com.solsabex.freemanga.browse;

import static com.solsabex.freemanga.browse.Browse.inRow;
import static com.solsabex.freemanga.browse.Browse.shows;
import static com.solsabex.freemanga.browse.Browse.started;
import static com.solsabex.freemanga.browse.Browse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.common.client.widget.RegisterDialog;
import com.solritec.common.client.widget.dialog.UpdateCustomDialog;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.adFree.AdFreeActivity;
import com.solsabex.freemanga.mvp.home.HomeDetailFragment;
import com.solsabex.freemanga.mvp.home.channel.HomeChannelActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.preview.ComicPreviewFragment;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home feed, a section's "more" list, the ad-free screen from its home banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    private static RecyclerView feed(MainActivity main) {
        // The feed's RecyclerView, which is the pull-to-refresh target.
        return main.findViewById(R.id.swipe_target);
    }

    /** A button in the head or foot of the first section. */
    private static View footer(RecyclerView feed, int id) throws InterruptedException {
        // Rows are tried from the top, each scrolled into view by inRow, because the head or foot
        // holding the button has no fixed position. The first match is returned, or null when no
        // row has it.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            View button = inRow(feed, i, id);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    private static void clickBanner(MainActivity main, int index) throws Exception {
        // Banner keeps its page views in a private "pages" list; reflection lets a given page be
        // clicked without swiping or waiting for autoplay.
        java.lang.reflect.Field pages = Banner.class.getDeclaredField("pages");
        pages.setAccessible(true);
        ((List<View>) pages.get(main.findViewById(R.id.banner))).get(index).performClick();
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // getShownDialogs still lists dismissed dialogs, hence the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    @Test
    public void feedShowsSectionsHistoryPopupUpdateAndEachClickOpensItsScreen() throws Exception {
        Browse.device("home-reader");
        for (long comic : new long[] {101, 102, 103, 104}) {
            // blockingFirst waits for each reply, so all four reads exist before the home screen
            // asks for history.
            RetrofitClient.getService().markComicRead("" + comic, "", "home-reader").blockingFirst();
        }
        // Set only around this launch and cleared in finally; the update dialog then names 99.0.
        System.setProperty("freemanga.server.version", "99.0");
        // Declared outside the try so the rest of the test can use it.
        MainActivity main;
        try {
            main = Browse.main();
            // The section title stands for "feed loaded"; the two dialogs may arrive later, so
            // each is polled.
            assertTrue(waitFor(() -> shows(main, "Hot this week")));
            assertTrue(waitFor(() -> dialog(UpdateCustomDialog.class) != null));
            assertTrue(waitFor(() -> dialog(RegisterDialog.class) != null));
        } finally {
            System.clearProperty("freemanga.server.version");
        }
        // The top bar starts clear over the banner, so its white selected tab and search icon can be seen.
        assertEquals(0, ((ColorDrawable) main.findViewById(R.id.rl_tablayout).getBackground()).getAlpha());
        // The update offer: later.
        UpdateCustomDialog update = dialog(UpdateCustomDialog.class);
        assertTrue(((TextView) update.findViewById(R.id.tv_content)).getText().toString().contains("99.0"));
        // tv_cancel is "later": the dialog must close without starting anything.
        update.findViewById(R.id.tv_cancel).performClick();
        assertFalse(update.isShowing());
        // The pop-up banner leads to its campaign page.
        Browse.clearStarted();
        // The pop-up's image, not a button, carries the campaign link.
        dialog(RegisterDialog.class).findViewById(R.id.iv_pic).performClick();
        assertTrue(started().getComponent().getClassName().endsWith("CampaignActivity"));
        // The banner ad in the header.
        assertTrue(waitFor(() -> ((android.view.ViewGroup) main.findViewById(R.id.bannerview)).getChildCount() > 0));
        // The history row: four comics read on this device, newest first.
        assertTrue(waitFor(() -> shows(main, "Continue reading")));
        RecyclerView history = main.findViewById(R.id.rv_b_history);
        // Comics 101–104 were marked read in that order, so newest first puts 104 in row 0.
        assertEquals(4, history.getAdapter().getItemCount());
        Browse.clearStarted();
        inRow(history, 0, R.id.ll_item).performClick();
        // Row 0 is comic 104, so its chapter 10401 opens.
        assertEquals(10401L, started().getLongExtra("captid", 0));

        // "Change" swaps the section's books for the next ones.
        assertFalse(shows(main, "Case of the Quiet Train"));
        // The title must be absent before the click so its appearance proves the swap.
        footer(feed(main), R.id.btn_home_change).performClick();
        assertTrue(waitFor(() -> shows(main, "Case of the Quiet Train")));

        // A cover opens the chapter preview over the feed.
        feed(main).scrollToPosition(0);
        // Scrolling back to the top brings a cover into the layout before it is looked up.
        assertTrue(waitFor(() -> main.findViewById(R.id.iv_cover) != null));
        main.findViewById(R.id.iv_cover).performClick();
        // The home tab's content is the first child of the first fragment in the main activity.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeDetailFragment);
        // The preview is added under the tag "HomeDetailFragment" in the home fragment's child
        // manager.
        assertTrue(waitFor(() -> home.getChildFragmentManager().findFragmentByTag("HomeDetailFragment") instanceof ComicPreviewFragment));

        // Banners: a book, a chapter, a campaign page, sign-in (logged out: login), ad-free.
        String[] opened = {"ComicDetaiActivity", "ComicChapterActivity", "CampaignActivity", "LoginByPasswordActivity", "AdFreeActivity"};
        for (int i = 0; i < opened.length; i++) {
            Browse.clearStarted();
            clickBanner(main, i);
            // Banner page i must open opened[i]; for example, page 4 is the ad-free screen, which
            // the third test uses.
            assertTrue(opened[i], started().getComponent().getClassName().endsWith(opened[i]));
        }
        // "More", in the section's head or foot, opens the section's own list.
        for (int id : new int[] {R.id.more, R.id.btn_home_more}) {
            Browse.clearStarted();
            // Both the head's "more" and the foot's "more" must lead to the same list.
            footer(feed(main), id).performClick();
            Intent more = started();
            assertEquals(HomeChannelActivity.class.getName(), more.getComponent().getClassName());
            // tabid "1" is the first section's id, passed as a string.
            assertEquals("1", more.getStringExtra("tabid"));
        }
    }

    @Test
    public void channelListLoadsMoreUntilTheEnd() throws Exception {
        Browse.device("channel-reader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeChannelActivity.class)
                .putExtra("tabid", "3").putExtra("title", "New arrivals");
        // Browse.open builds the activity from the intent and waits 1 s for its first page.
        HomeChannelActivity channel = Browse.open(intent);
        RecyclerView list = channel.findViewById(R.id.swipe_target);
        assertTrue(shows(channel, "New arrivals"));
        // The first page holds all six books of section 3.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 6));
        // Past the section's last book the next page is empty: the list stays, the user is told.
        list.scrollToPosition(5);
        Browse.pull(channel.findViewById(R.id.mPtrFrameLayout), false);
        assertTrue(waitFor(() -> "No more data".equals(Browse.toast())));
        // An empty page neither clears nor duplicates the six rows.
        assertEquals(6, list.getAdapter().getItemCount());
        // Read opens the book's first chapter; the cover its detail page.
        Browse.clearStarted();
        inRow(list, 0, R.id.rl_home_read).performClick();
        // "Read" opens chapter 11001, the first book's first chapter.
        assertEquals(11001L, started().getLongExtra("captid", 0));
        inRow(list, 0, R.id.iv_home_image).performClick();
        assertTrue(started().getComponent().getClassName().endsWith("ComicDetaiActivity"));
    }

    @Test
    public void adFreeShowsItsStatusAndTakesTheRequestOnlyFromAKnownReader() throws Exception {
        Browse.device("adfree-reader");
        MainActivity main = Browse.main();
        assertTrue(waitFor(() -> shows(main, "Hot this week")));
        Browse.clearStarted();
        // Banner page 4 opens the ad-free screen.
        clickBanner(main, 4);
        AdFreeActivity adFree = Browse.open(started());
        TextView status = adFree.findViewById(R.id.tv_adfree_status);
        // The initial status asks for a review before any request is sent.
        assertTrue(waitFor(() -> status.getText().toString().startsWith("Review the app")));
        // Neither an account nor a device id to credit: refused, and said so.
        Settings.Secure.putString(adFree.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        Button upload = adFree.findViewById(R.id.btn_adfree_upload);
        upload.performClick();
        assertTrue(waitFor(() -> "Please log in first".equals(Browse.toast())));
        // The refused request leaves the button enabled, so the user can try again.
        assertTrue(upload.isEnabled());
        // This device: taken, and the status says so.
        Settings.Secure.putString(adFree.getContentResolver(), Settings.Secure.ANDROID_ID, "adfree-reader");
        upload.performClick();
        assertTrue(waitFor(() -> status.getText().toString().contains("was received")));
        // The toast confirms the request in addition to the updated status line.
        assertEquals("Request sent", Browse.toast());
    }
}

/*
 * Robolectric tests of reading history: the history screen reached from the home feed's history
 * row, and the chapter preview that the home feed opens. History is seeded and checked through
 * Reading.api(), either per account (uid and token) or, for a reader who is not signed in, by
 * device id alone. The first test marks four chapters as read, then checks the order of the list,
 * resuming at the last chapter read, and deleting everything; the second checks that opening a
 * preview records a read for the device.
 */
package com.solsabex.freemanga.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solritec.common.client.bean.LoginEntity;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.history.HistoryActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.preview.ComicPreviewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Reading history from the home feed's history row, and the chapter preview the home feed opens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Runs once before any test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /**
     * The account's history as the server lists it, with "1" and "20" as the paging arguments.
     */
    private static List<BookListModel> history(LoginEntity login) {
        return Reading.api().listHistory(login.getUid(), "", login.getAccessToken(), "1", "20").blockingFirst().getData();
    }

    /** The history list (the home row shows with more than 3 comics read), newest first; continue reading at the last chapter read; select all and delete. */
    @Test
    public void historyListContinueAndDelete() throws Exception {
        Reading.device("history-1");
        LoginEntity login = Reading.login("history@example.com");
        // The chapters are marked in this order, so "10703", marked last, is the newest read; its
        // comic must head the list and the reader must resume there.
        for (String chapter : new String[] {"10102", "10201", "10301", "10703"}) {
            Reading.api().markLastRead(login.getUid(), login.getAccessToken(), "history-1", chapter).blockingFirst();
        }
        MainActivity main = Reading.home("Blade of the Morning Star");
        // Four comics read is enough for the home feed to show the history row.
        assertTrue(AppHarness.waitUntil(() -> main.findViewById(R.id.rl_b_top).isShown(), 5000));
        Reading.click(main.findViewById(R.id.rl_b_more));
        HistoryActivity screen = Reading.next(HistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        BaseQuickAdapter<?, ?> books = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Exactly one entry per comic read, four in all.
        assertTrue(AppHarness.waitUntil(() -> books.getData().size() == 4, 5000));
        assertEquals("Dragon Bakery", ((BookListModel) books.getData().get(0)).getTitle());

        Reading.click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_read));
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComicChapterActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(10703L, read.getLongExtra("captid", 0));

        // Edit mode shows the bottom bar, whose first child selects all and whose second deletes;
        // the test depends on the bar's children being in that order.
        Reading.click(screen.findViewById(R.id.edit_user));
        ViewGroup bar = screen.findViewById(R.id.rl_edit_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        Reading.click(bar.getChildAt(0));
        Reading.click(bar.getChildAt(1));
        // The delete opens a confirmation, taken as the most recent dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Reading.click(confirm.findViewById(R.id.tv_confirm));
        // The server history must be empty, and the on-screen list must be emptied along with it.
        assertTrue(AppHarness.waitUntil(() -> history(login).isEmpty(), 5000));
        assertEquals(0, books.getData().size());
    }

    /** The preview shows the chapter's pages under its name, a tap hides the top bar, and the read is kept for this device. */
    @Test
    public void chapterPreviewFromHomeFeed() throws Exception {
        // There is no login here, so the read is looked up by device id with a null uid and token.
        Reading.device("preview-1");
        MainActivity main = Reading.home("The Lantern Keeper");
        ComicPreviewFragment preview = Reading.preview(main, "The Lantern Keeper");
        RecyclerView pages = preview.getDialog().findViewById(R.id.pre_myrecycleview);
        // The preview's chapter has five pages.
        assertTrue(AppHarness.waitUntil(() -> pages.getAdapter().getItemCount() == 5, 5000));
        assertEquals("Ch. 1 Lights Out", ((TextView) preview.getDialog().findViewById(R.id.tv_top_title)).getText().toString());

        Reading.click(pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_comic_reader));
        // A tap on a page hides the top bar at once, with no wait.
        assertEquals(View.GONE, preview.getDialog().findViewById(R.id.rl_preview_top).getVisibility());
        assertTrue(AppHarness.waitUntil(() -> {
            List<BookListModel> read = Reading.api().listHistory(null, "preview-1", null, "1", "20").blockingFirst().getData();
            // Exactly one read kept for this device, with 10401 as its last chapter.
            return read.size() == 1 && read.get(0).getLastReadChapter().getId() == 10401;
        }, 5000));
        Reading.click(preview.getDialog().findViewById(R.id.iv_top_back));
        // The back button closes the preview, which is detected by the fragment no longer being
        // found in the home's fragment manager.
        assertTrue(AppHarness.waitUntil(() -> Reading.find(main.getSupportFragmentManager(), ComicPreviewFragment.class) == null, 3000));
    }
}

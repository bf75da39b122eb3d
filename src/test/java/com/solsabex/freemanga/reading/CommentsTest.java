/*
 * A Robolectric test of a comic's full comment list, reached from the hot comments on its detail
 * page, that checks paging, load-more, writing, refreshing, liking and replying against local
 * servers. One account seeds 21 comments through the API, so the first page of 20 leaves exactly
 * one for load-more; a second account then does the reading and writing. Helpers drive the smart
 * refresh layout with synthetic touch events, report whether its classic header is still visible,
 * and find and fill the comment input dialog, which both the list page and the reply page use.
 */
package com.solsabex.freemanga.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solritec.common.client.bean.LoginEntity;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solritec.common.client.widget.KeyMapDailog;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.comment.CommentDetailPageActivity;
import com.solsabex.freemanga.mvp.comment.CommentPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A comic's comments from its detail page: list, load more, refresh, like, write, reply. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Runs once before any test of the class, so the servers are up before anything calls them.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /** A pull on the refresh layout: down refreshes, up (at the list's end) loads more. */
    private static void pull(View layout, float dy) {
        // The three events share a down time t and are stamped 50 ms apart; they start at (100,
        // 300) and end at y = 300 + dy, so a dy of -200 ends at y = 100 (an upward drag) and a dy
        // of 200 ends at y = 500 (a downward drag).
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /** Whether the pull's header still shows (the reload has not come back). */
    private static boolean refreshing(android.view.ViewGroup layout) {
        // Only the layout's direct children are checked; if no ClassicsHeader child is visible,
        // the result is false.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof com.scwang.smart.refresh.header.ClassicsHeader && layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Text typed into the comment dialog and sent. */
    private static void write(KeyMapDailog dialog, String text) {
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText(text);
        // The dialog is not dismissed after a refused send, so the caller can write into the same
        // dialog again.
        Reading.click(dialog.getDialog().findViewById(R.id.tv_send));
    }

    private static KeyMapDailog dialog(androidx.fragment.app.FragmentActivity screen) throws InterruptedException {
        // A one-element array lets the lambda store the found fragment, since the lambda can only
        // capture effectively final locals.
        KeyMapDailog[] dialog = new KeyMapDailog[1];
        // Succeeds only once the fragment is attached and its Dialog exists, because write reads
        // views from getDialog(); otherwise the assertion fails after 3000.
        assertTrue(AppHarness.waitUntil(() -> (dialog[0] = Reading.find(screen.getSupportFragmentManager(), KeyMapDailog.class)) != null
                && dialog[0].getDialog() != null, 3000));
        return dialog[0];
    }

    @Test
    public void listLoadMoreLikeWriteAndReply() throws Exception {
        // Each create is blocked on, so all 21 comments exist on the server before the page loads;
        // 21 is one more than the first page holds.
        Reading.device("comments-1");
        LoginEntity poster = Reading.login("poster@example.com");
        for (int i = 1; i <= 21; i++) {
            Reading.api().createComment(null, "103", "Clue number " + i + " is on the train", poster.getUid(), poster.getAccessToken(), "1").blockingFirst();
        }
        // A second account does everything from here on, so the likes and writes below are its
        // own.
        Reading.login("talker@example.com");
        ComicDetaiActivity detail = Reading.detail("Office Goblins");
        RecyclerView hot = detail.findViewById(R.id.rc_de_commnet);
        // The hot-comment list carries an entry with the app_total_comment text, which opens the
        // full list.
        assertTrue(AppHarness.waitUntil(() -> Reading.withText(hot, detail.getString(R.string.app_total_comment)) != null, 5000));
        Reading.click(Reading.withText(hot, detail.getString(R.string.app_total_comment)));
        CommentPageActivity page = Reading.next(CommentPageActivity.class);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page shows 20 of the 21 comments.
        assertTrue(AppHarness.waitUntil(() -> comments.getData().size() == 20, 5000));

        list.scrollToPosition(comments.getItemCount() - 1);
        // The wait's result is not asserted: the list may already be at its end, and the point is
        // only to let scrolling settle before the pull.
        AppHarness.waitUntil(() -> !list.canScrollVertically(1), 2000);
        // An upward pull at the end of the list loads the next page, which brings in the 21st
        // comment.
        pull(page.findViewById(R.id.mPtrFrameLayout), -200);
        assertTrue(AppHarness.waitUntil(() -> comments.getData().size() == 21, 5000));

        Reading.click(page.findViewById(R.id.rl_comment_b));
        KeyMapDailog input = dialog(page);
        write(input, "Guilty");
        // Too short a text is refused with the app_eight_word toast.
        assertEquals(page.getString(R.string.app_eight_word), Reading.toast());
        write(input, "The conductor did it, surely");
        // After a successful send the list is expected to go back to one page of 20, with the new
        // comment first.
        assertTrue(AppHarness.waitUntil(() -> comments.getData().size() == 20
                && "The conductor did it, surely".equals(((CommentListEntity) comments.getData().get(0)).getContent()), 5000));

        list.scrollToPosition(0);
        AppHarness.waitUntil(() -> !list.canScrollVertically(-1), 2000);
        // From the top, a downward pull refreshes; the wait covers both the header going away and
        // the new comment being listed.
        pull(page.findViewById(R.id.mPtrFrameLayout), 200);
        assertTrue(AppHarness.waitUntil(() -> !refreshing(page.findViewById(R.id.mPtrFrameLayout))
                && Reading.withText(list, "The conductor did it, surely") != null, 5000));
        Reading.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_good));
        // The server's first comment on "103", with "1" and "30" as the paging arguments, must now
        // have exactly one like.
        assertTrue(AppHarness.waitUntil(() -> Reading.api().listComments(null, "103", "", "", "1", "30").blockingFirst()
                .getData().get(0).getLike_count() == 1, 5000));

        View row = Reading.withText(list, "Clue number 21 is on the train");
        // Walks up from the text view to the row whose id is ll_root, so the tap reaches the row's
        // own click handling.
        while (row.getId() != R.id.ll_root) {
            row = (View) row.getParent();
        }
        Reading.click(row);
        CommentDetailPageActivity replies = Reading.next(CommentDetailPageActivity.class);
        // The reply field opens the same KeyMapDailog, which dialog() finds on the reply screen.
        Reading.click(replies.findViewById(R.id.edt_showcomment));
        write(dialog(replies), "The ticket stub says otherwise");
        RecyclerView thread = replies.findViewById(R.id.swipe_target);
        assertTrue(AppHarness.waitUntil(() -> Reading.withText(thread, "The ticket stub says otherwise") != null, 5000));
    }
}

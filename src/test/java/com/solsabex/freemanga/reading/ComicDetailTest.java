/*
 * Robolectric tests of the comic detail screen, run against local servers, that check each result
 * both in the views and in the server's data through Reading.api(). Each test sets its own device
 * id and, in every case here, logs in with its own account before any screen is built. Results
 * that arrive asynchronously are awaited through AppHarness.waitUntil. A later visit is simulated
 * by building a fresh ComicDetaiActivity from the first one's intent, so that the page has to load
 * its state from the server again. The three tests cover collecting, urging and starting to read;
 * writing, liking and opening a topic; and the chapter catalogue dialog.
 */
package com.solsabex.freemanga.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.common.client.bean.LoginEntity;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel.ComicChapterDialog;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.comment.CommentDetailPageActivity;
import com.solsabex.freemanga.mvp.comment.PublishTopicActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comic detail reached from the home feed, and its chapter catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ComicDetailTest {

    /**
     * Runs once before any test of the class, so the local servers are up before the first screen
     * calls them.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /**
     * Counts the signed-in user's bookcase entries as the server reports them, with "1" and "20"
     * as the paging arguments, so a collect or uncollect is checked on the server and not only in
     * the view.
     */
    private static int shelf(LoginEntity login) {
        return Reading.api().listBookcase(login.getUid(), "", login.getAccessToken(), "1", "20").blockingFirst().getData().size();
    }

    /** The detail page: details, catalogue, guess-you-like and ad; collect, and uncollect on a later visit; urge; start reading. */
    @Test
    public void detailCollectUrgeAndRead() throws Exception {
        // Device and account are set before the detail is built, so the page's first loads already
        // run with them.
        Reading.device("detail-1");
        LoginEntity login = Reading.login("detail@example.com");
        ComicDetaiActivity detail = Reading.detail("Blade of the Morning Star");
        assertEquals("Aki Tanabe", ((TextView) detail.findViewById(R.id.tv_detail_auth)).getText().toString());
        // The catalogue, the guess-you-like list and the mid ad each fill in asynchronously, so
        // each is awaited (limit 5000) instead of checked at once.
        assertTrue(AppHarness.waitUntil(() -> Reading.withText(detail.findViewById(R.id.rc_de_catalogue), "The Forge") != null, 5000));
        assertTrue(AppHarness.waitUntil(() -> Reading.withText(detail.findViewById(R.id.recycleview_like), "The Lantern Keeper") != null, 5000));
        assertTrue(AppHarness.waitUntil(() -> ((FrameLayout) detail.findViewById(R.id.mid_ad_view)).getChildCount() > 0, 5000));

        // After the tap the server's shelf must hold exactly one comic; only then is the label
        // read.
        Reading.click(detail.findViewById(R.id.rl_collect));
        assertTrue(AppHarness.waitUntil(() -> shelf(login) == 1, 5000));
        assertEquals(detail.getString(R.string.collect), ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());
        // A second activity built from the same intent stands for a later visit: it can only know
        // the comic is collected from the server, which it shows by selecting rl_collect.
        ComicDetaiActivity again = Robolectric.buildActivity(ComicDetaiActivity.class, detail.getIntent()).setup().get();
        assertTrue(AppHarness.waitUntil(() -> again.findViewById(R.id.rl_collect).isSelected(), 5000));
        // Tapping collect on the later visit removes the comic, so the shelf returns to zero.
        Reading.click(again.findViewById(R.id.rl_collect));
        assertTrue(AppHarness.waitUntil(() -> shelf(login) == 0, 5000));
        assertEquals(detail.getString(R.string.unCollect), ((TextView) again.findViewById(R.id.tv_collect)).getText().toString());

        Reading.click(again.findViewById(R.id.bt_detail_urge));
        // The toast is passed as the failure message, so a failed wait reports what was actually
        // shown.
        assertTrue(Reading.toast(), AppHarness.waitUntil(() -> detail.getString(R.string.app_success_urge).equals(Reading.toast()), 5000));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_detail_urge_num)).getText().toString());
        // Opened again the same day, the page knows the comic was urged: a tap counts no second urge.
        ComicDetaiActivity urged = Robolectric.buildActivity(ComicDetaiActivity.class, detail.getIntent()).setup().get();
        TextView urges = urged.findViewById(R.id.tv_detail_urge_num);
        assertTrue(AppHarness.waitUntil(() -> "1".equals(urges.getText().toString()), 5000));
        Reading.click(urged.findViewById(R.id.bt_detail_urge));
        // Read straight after the tap with no wait: the count must stay at 1 and never briefly go
        // to 2.
        assertEquals("1", urges.getText().toString());

        // The read button of the second visit is used; the started intent is taken from the shadow
        // application's queue of started activities.
        Reading.click(again.findViewById(R.id.btn_read));
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComicChapterActivity.class.getName(), read.getComponent().getClassName());
        // The extras are read with 0 as the default, so a missing extra fails these checks instead
        // of passing silently.
        assertEquals(101L, read.getLongExtra("bookid", 0));
        assertEquals(10101L, read.getLongExtra("captid", 0));
    }

    /** On the detail page, write a topic (a short text is refused), see it among the hot comments, like it, open it. */
    @Test
    public void topicHotCommentLikeAndOpen() throws Exception {
        Reading.device("detail-2");
        Reading.login("topic@example.com");
        ComicDetaiActivity detail = Reading.detail("Dragon Bakery");
        // The publish entry is awaited because the detail builds it asynchronously.
        assertTrue(AppHarness.waitUntil(() -> detail.findViewById(R.id.rl_publishtopic) != null, 5000));
        Reading.click(detail.findViewById(R.id.rl_publishtopic));
        PublishTopicActivity publish = Reading.next(PublishTopicActivity.class);
        ((EditText) publish.findViewById(R.id.edt_feedback)).setText("Burnt");
        // "Burnt" is too short, so sending is refused with the app_eight_word toast and the screen
        // stays open for a second try.
        Reading.click(publish.findViewById(R.id.btn_sure));
        assertEquals(publish.getString(R.string.app_eight_word), Reading.toast());
        ((EditText) publish.findViewById(R.id.edt_feedback)).setText("Every loaf burns, and I love it");
        Reading.click(publish.findViewById(R.id.btn_sure));
        // A finishing publish screen is the sign that the longer text was accepted.
        assertTrue(AppHarness.waitUntil(publish::isFinishing, 5000));

        // A freshly built detail page reloads the hot comments, where the new topic must now
        // appear.
        ComicDetaiActivity shown = Robolectric.buildActivity(ComicDetaiActivity.class, detail.getIntent()).setup().get();
        RecyclerView comments = shown.findViewById(R.id.rc_de_commnet);
        assertTrue(AppHarness.waitUntil(() -> Reading.withText(comments, "Every loaf burns, and I love it") != null, 5000));
        // The row is the text view's parent, so the like button and count are looked up inside
        // that one row and not elsewhere in the list.
        View row = (View) Reading.withText(comments, "Every loaf burns, and I love it").getParent();
        Reading.click(row.findViewById(R.id.iv_good));
        // The count is checked at once, before the server has answered.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_zan_num)).getText().toString());
        // The condition never holds, so this is a fixed 500 pause that gives the like request time
        // to reach the server.
        AppHarness.waitUntil(() -> false, 500);
        // The server's first hot comment for "107" must now carry exactly one like.
        assertEquals(1, (int) Reading.api().listHotComments("107", "", "").blockingFirst().getData().get(0).getLike_count());

        // Tapping the comment text opens the comment's own page, which must show the same text.
        Reading.click(Reading.withText(comments, "Every loaf burns, and I love it"));
        CommentDetailPageActivity open = Reading.next(CommentDetailPageActivity.class);
        assertTrue(AppHarness.waitUntil(() -> Reading.withText(open.getWindow().getDecorView(), "Every loaf burns, and I love it") != null, 5000));
    }

    /** The catalogue lists every chapter, locates the last read one, flips its order, likes one and opens one. */
    @Test
    public void chapterCatalogue() throws Exception {
        Reading.device("detail-3");
        LoginEntity login = Reading.login("catalogue@example.com");
        // The last-read chapter is recorded on the server before the page opens, so the catalogue
        // has a chapter to locate.
        Reading.api().markLastRead(login.getUid(), login.getAccessToken(), "detail-3", "10403").blockingFirst();
        ComicDetaiActivity detail = Reading.detail("The Lantern Keeper");
        Reading.click(detail.findViewById(R.id.rl_de_catalogue));
        // A one-element array lets the lambda below store the dialog it finds, because a lambda
        // can only capture locals that are effectively final.
        ComicChapterDialog[] dialog = new ComicChapterDialog[1];
        // Waits until the dialog is attached, its view exists and its list holds at least six
        // chapters; the first two parts must hold first, or the later ones would dereference null.
        assertTrue(AppHarness.waitUntil(() -> (dialog[0] = Reading.find(detail.getSupportFragmentManager(), ComicChapterDialog.class)) != null
                && dialog[0].getView() != null && ((RecyclerView) dialog[0].getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount() >= 6, 5000));
        View sheet = dialog[0].getView();
        RecyclerView list = sheet.findViewById(R.id.swipe_target);
        com.solsabex.freemanga.adapter.ChapterDetailRvAdapter adapter = (com.solsabex.freemanga.adapter.ChapterDetailRvAdapter) list.getAdapter();
        // The catalogue must select the chapter marked as last read above, 10403.
        assertTrue(AppHarness.waitUntil(() -> adapter.getSelectedChapterId() == 10403, 5000));

        // Flipping the order puts 10406 first, and the order label switches to the
        // app_chapter_desc text.
        Reading.click(sheet.findViewById(R.id.rl_chapterorder));
        assertEquals(10406L, (long) adapter.getItem(0).getId());
        assertEquals(detail.getString(R.string.app_chapter_desc), ((TextView) sheet.findViewById(R.id.tv_chapterorder)).getText().toString());

        // After the flip, position 0 holds chapter 10406.
        View first = list.getLayoutManager().findViewByPosition(0);
        Reading.click(first.findViewById(R.id.iv_good));
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_goodnum)).getText().toString());
        // The server lists "104" in its own order, where index 5 (the sixth chapter) is expected
        // to be the one liked in the flipped view, so its love count must reach 1.
        assertTrue(AppHarness.waitUntil(() -> Reading.api().listChapters(login.getUid(), "", "104", "1", "10").blockingFirst()
                .getData().get(5).getNum_love() == 1, 5000));

        // Tapping the title opens the reader at the tapped chapter, 10406.
        Reading.click(first.findViewById(R.id.tv_title));
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComicChapterActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(10406L, read.getLongExtra("captid", 0));
    }
}

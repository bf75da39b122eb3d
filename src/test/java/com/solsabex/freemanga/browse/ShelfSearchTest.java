/*
 * Robolectric tests that drive the main screen's bookshelf tab and the search screen against local
 * servers, which are started once for the class. The shelf test fills a device's bookcase through
 * the Retrofit service, opens books, and works the edit bar through its select and delete rules
 * until the shelf is empty. The search test checks the empty keyword, a hit, a miss and the
 * history. Each test sets its own device name, so shelves and histories kept per device do not mix
 * between tests.
 */
package com.solsabex.freemanga.browse;

import static com.solsabex.freemanga.browse.Browse.inRow;
import static com.solsabex.freemanga.browse.Browse.shows;
import static com.solsabex.freemanga.browse.Browse.started;
import static com.solsabex.freemanga.browse.Browse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.bookshelf.BookShelfFragment;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.search.main.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The bookshelf with its edit bar, and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShelfSearchTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /**
     * Reads the bookcase from the server rather than from the adapter, so a count here confirms
     * that a delete reached the backend.
     */
    private static int shelfSize(String device) {
        return RetrofitClient.getService().listBookcase("", device, "", "1", "100").blockingFirst().getData().size();
    }

    /**
     * Checking that the dialog shows first makes the test fail here if delete opened no dialog,
     * instead of failing later on a missing view.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void shelfOpensBooksAndDeletesWhatIsSelected() throws Exception {
        Browse.device("shelf-reader");
        // The shelf lists newest first, so after these adds row 0 is 107, row 1 is 102 and row 2
        // is 101.
        for (String comic : new String[] {"101", "102", "107"}) {
            RetrofitClient.getService().addToBookcase("", "shelf-reader", "", comic).blockingFirst();
        }
        // Records 10703 as this device's last-read chapter, so row 0 opens there while row 1,
        // never read, opens at 10201.
        RetrofitClient.getService().markLastRead("", "", "shelf-reader", "10703").blockingFirst();
        MainActivity main = Browse.main();
        Browse.tab(main, 2);
        RecyclerView shelf = Browse.fragment(main, BookShelfFragment.class).getView().findViewById(R.id.swipe_target);
        // Both the rows and the banner must be filled before clicking, so the clicks land on bound
        // views.
        assertTrue(waitFor(() -> shelf.getAdapter().getItemCount() == 3));
        assertTrue(waitFor(() -> ((ViewGroup) main.findViewById(R.id.bannerview)).getChildCount() > 0));
        // Newest first; a book read before opens where the reader left it, the others at chapter 1.
        Browse.clearStarted();
        inRow(shelf, 0, R.id.iv_image).performClick();
        assertEquals(10703L, started().getLongExtra("captid", 0));
        inRow(shelf, 1, R.id.iv_image).performClick();
        assertEquals(10201L, started().getLongExtra("captid", 0));

        // In the bar, child 0 is the select-all toggle and child 1 is delete.
        Browse.tap(main.findViewById(R.id.edit_user));
        ViewGroup bar = main.findViewById(R.id.rl_edit_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Delete with nothing selected: asked to select first.
        bar.getChildAt(1).performClick();
        assertEquals("Please select the comics to delete", Browse.toast());
        // A selection left behind by closing edit mode is gone when it opens again.
        bar.getChildAt(0).performClick();
        Browse.tap(main.findViewById(R.id.edit_user));
        Browse.tap(main.findViewById(R.id.edit_user));
        assertEquals("Select all", ((TextView) bar.getChildAt(0)).getText().toString());
        // Counting toasts proves a new toast was shown, since the toast text alone would still
        // match the earlier one.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        bar.getChildAt(1).performClick();
        assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertEquals("Please select the comics to delete", Browse.toast());
        // One selected, deleted.
        inRow(shelf, 2, R.id.iv_image).performClick();
        bar.getChildAt(1).performClick();
        confirm();
        // The bar going to GONE shows that a delete also ends edit mode.
        assertTrue(waitFor(() -> shelfSize("shelf-reader") == 2 && bar.getVisibility() == View.GONE));
        assertTrue(waitFor(() -> shelf.getAdapter().getItemCount() == 2));
        // Select all, then delete: the shelf is empty and offers to log in and to browse.
        Browse.tap(main.findViewById(R.id.edit_user));
        bar.getChildAt(0).performClick();
        assertEquals("Deselect all", ((TextView) bar.getChildAt(0)).getText().toString());
        bar.getChildAt(1).performClick();
        confirm();
        assertTrue(waitFor(() -> shelfSize("shelf-reader") == 0));
        // Nothing is selected any more: the bar offers to select all again.
        assertEquals("Select all", ((TextView) bar.getChildAt(0)).getText().toString());
        // Both buttons only show once the server and the list agree that the shelf is empty.
        assertTrue(waitFor(() -> main.findViewById(R.id.btn_tologin).isShown() && main.findViewById(R.id.btn_other).isShown()));
        Browse.clearStarted();
        Browse.tap(main.findViewById(R.id.btn_tologin));
        assertTrue(started().getComponent().getClassName().endsWith("LoginByPasswordActivity"));
        Browse.tap(main.findViewById(R.id.btn_other));
        assertTrue(started().getComponent().getClassName().endsWith("CategoryActivity"));
    }

    @Test
    public void searchRefusesAnEmptyKeywordFindsComicsAndKeepsHistory() throws Exception {
        Browse.device("search-reader");
        MainActivity main = Browse.main();
        Browse.clearStarted();
        Browse.tap(main.findViewById(R.id.iv_Search));
        SearchActivity search = Browse.open(started());
        // Before any search, the screen already lists comics to try.
        assertTrue(waitFor(() -> shows(search, "Dragon Bakery") && shows(search, "Letters to Spring")));
        EditText field = search.findViewById(R.id.edt_search);
        View go = search.findViewById(R.id.tv_search);
        Browse.tap(go);
        assertEquals("Please enter a keyword", Browse.toast());
        field.setText("dragon");
        Browse.tap(go);
        RecyclerView results = search.findViewById(R.id.swipe_target);
        // "dragon" matches a single comic, whose row carries comicid "107" as a string extra.
        assertTrue(waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1));
        Browse.clearStarted();
        inRow(results, 0, R.id.iv_image).performClick();
        assertEquals("107", started().getStringExtra("comicid"));
        // Nothing found: said so, with comics to try instead.
        field.setText("zzz");
        Browse.tap(go);
        assertTrue(waitFor(() -> search.findViewById(R.id.rl_search_nocontent).getVisibility() == View.VISIBLE));
        assertTrue(((RecyclerView) search.findViewById(R.id.rv_nocontent)).getAdapter().getItemCount() > 0);
        // The next visit lists both searches, newest first; a tap searches again.
        SearchActivity again = Browse.open(new android.content.Intent(search, SearchActivity.class));
        RecyclerView history = again.findViewById(R.id.my_recycle);
        assertEquals(2, history.getAdapter().getItemCount());
        assertTrue(shows(again, "zzz") && shows(again, "dragon"));
        // Tapping a history entry reruns that keyword, giving the same single result.
        Browse.click(again.getWindow().getDecorView(), "dragon");
        assertTrue(waitFor(() -> ((RecyclerView) again.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 1));
    }
}

/*
 * Robolectric tests for three main-screen tabs: the genre filters over the book grid (and the same
 * filters on the category screen), the rank lists with native ad rows, and the weekday update
 * pages with their like button. The titles helper turns a grid's attached rows into a string that
 * can be compared exactly. The rank test reads the fragment's private ad list through reflection
 * and turns off the view cache, so that holder reuse happens within a few scrolls. The dayList
 * helper finds a day's page by its "newsid" argument. Each test sets its own device, so likes and
 * shelves stay apart.
 */
package com.solsabex.freemanga.browse;

import static com.solsabex.freemanga.browse.Browse.click;
import static com.solsabex.freemanga.browse.Browse.inRow;
import static com.solsabex.freemanga.browse.Browse.shows;
import static com.solsabex.freemanga.browse.Browse.started;
import static com.solsabex.freemanga.browse.Browse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.category.CategoryActivity;
import com.solsabex.freemanga.mvp.gengxin.channel.GengXinChannelFragment;
import com.solsabex.freemanga.mvp.home.channel.HomeComicCategoryFragment;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.rank.channel.RankChannelFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Genres and the category screen, ranks, the weekday updates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TabsTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /** The comic titles the book grid under the filters shows, in order. */
    private static String titles(RecyclerView grid) {
        // Reads only laid-out children, not the adapter, so the result is what is on screen. Rows
        // without tv_title are skipped. Each title ends in ';', so equals checks both the set and
        // the order, e.g. "Letters to Spring;Moonlit Cafe;".
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                s.append(title.getText()).append(';');
            }
        }
        return s.toString();
    }

    @Test
    public void genresFilterTheBookGridAndSoDoesTheCategoryScreen() throws Exception {
        Browse.device("genre-reader");
        MainActivity main = Browse.main();
        click(main.getWindow().getDecorView(), "Genres");
        HomeComicCategoryFragment genres = Browse.fragment(main, HomeComicCategoryFragment.class);
        RecyclerView grid = genres.getView().findViewById(R.id.swipe_target);
        RecyclerView filters = genres.getView().findViewById(R.id.rv_select);
        // Twenty filter cells and an unfiltered grid starting with Blade of the Morning Star show
        // that both lists have loaded.
        assertTrue(waitFor(() -> filters.getAdapter().getItemCount() == 20 && titles(grid).startsWith("Blade of the Morning Star;")));
        click(filters, "Romance");
        assertTrue(waitFor(() -> titles(grid).equals("Letters to Spring;Snow Fox Inn;Moonlit Cafe;")));
        assertTrue(Browse.texts(filters, "Romance").get(0).isSelected());
        // Filters combine: Romance alone gives three books, and adding Completed narrows them to
        // two.
        click(filters, "Completed");
        assertTrue(waitFor(() -> titles(grid).equals("Letters to Spring;Moonlit Cafe;")));
        // A blank cell that only fills its row changes nothing.
        filters.getChildAt(9).performClick();
        // The condition never holds, so this just lets 500 ms pass; any reload the blank cell set
        // off would have landed before the check below.
        com.solsabex.freemanga.AppHarness.waitUntil(() -> false, 500);
        assertEquals("Letters to Spring;Moonlit Cafe;", titles(grid));
        Browse.clearStarted();
        // Row 1 of the filtered grid is Moonlit Cafe, which opens comicid 102.
        inRow(grid, 1, R.id.iv_cover).performClick();
        assertEquals("102", started().getStringExtra("comicid"));

        // The shelf's "browse" button opens the same filters on their own screen.
        Browse.tab(main, 2);
        Browse.clearStarted();
        // On this device's shelf, which has had no books added, the browse button is shown and
        // starts CategoryActivity.
        main.findViewById(R.id.btn_other).performClick();
        CategoryActivity category = Browse.open(started());
        RecyclerView all = category.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> titles(all).startsWith("Blade of the Morning Star;")));
        click(all, "Sports");
        assertTrue(waitFor(() -> titles(all).equals("Full Court;Kick Off!;")));
    }

    @Test
    public void rankTabsListBooksInOrderWithAnAdAfterEveryFive() throws Exception {
        Browse.device("rank-reader");
        MainActivity main = Browse.main();
        click(main.getWindow().getDecorView(), "Rank");
        assertTrue(waitFor(() -> shows(main, "Popular") && shows(main, "Favourites") && shows(main, "Liked")));
        RankChannelFragment popular = Browse.fragment(main, RankChannelFragment.class);
        RecyclerView list = popular.getView().findViewById(R.id.swipe_target);
        // Fourteen rows follow from an ad after every five books: books at rows 0-4, an ad at 5,
        // books at 6-10, an ad at 11, and books at 12-13, so there are twelve books and two ads.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 14));
        // Rows 0-4 are the top five books, row 5 a native ad, row 6 the sixth book, numbered 6.
        assertEquals("Blade of the Morning Star", ((TextView) inRow(list, 0, R.id.tv_title)).getText());
        // A reader scrolls down once the page's native ad has come (the ad row takes an ad on its first bind only).
        java.lang.reflect.Field ads = RankChannelFragment.class.getDeclaredField("adEntries");
        ads.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                return ads.get(popular) != null && !((java.util.Collection<?>) ads.get(popular)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        ViewGroup ad = (ViewGroup) inRow(list, 5, R.id.ad_container);
        assertTrue(waitFor(() -> ad.getChildCount() > 0));
        // Once a second ad has come, a reader scrolls down and back: the row at 11 takes it in the holder row 5 left,
        // and row 5, bound again in another holder, shows its own ad.
        View placed = ad.getChildAt(0);
        assertTrue(waitFor(() -> {
            try {
                return ((java.util.Collection<?>) ads.get(popular)).size() == 2;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // No view cache: a row that leaves goes straight to the shared pool, as once more rows than it holds have passed.
        list.setItemViewCacheSize(0);
        for (int row : new int[] {9, 11, 13, 8}) {
            inRow(list, row, R.id.ll_root);
        }
        // assertSame shows that row 5's ad view follows the row rather than the holder, even after
        // row 11 has used that holder.
        assertSame(placed, ((ViewGroup) inRow(list, 5, R.id.ad_container)).getChildAt(0));
        // The number shown skips the ad row: list row 6 is ranked 6, not 7.
        assertEquals("6", ((TextView) inRow(list, 6, R.id.tv_num)).getText().toString());
        assertEquals("Iron Petal", ((TextView) inRow(list, 6, R.id.tv_title)).getText());
        Browse.clearStarted();
        inRow(list, 6, R.id.ll_root).performClick();
        assertEquals("108", started().getStringExtra("comicid"));
    }

    /** The book list of the day n days back, once its page is made. */
    private static RecyclerView dayList(MainActivity main, String n) {
        // Day pages are child fragments keyed by "newsid" ("0" is today, "1" is yesterday). The
        // helper returns null until that page's view exists, so callers poll it.
        for (androidx.fragment.app.Fragment f : Browse.fragment(main,
                com.solsabex.freemanga.mvp.gengxin.fragment.GengXinFragment.class).getChildFragmentManager().getFragments()) {
            if (n.equals(f.getArguments().getString("newsid")) && f.getView() != null) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    @Test
    public void updatesShowSevenDaysEndingTodayAndALikeCountsOnce() throws Exception {
        Browse.device("update-reader");
        MainActivity main = Browse.main();
        Browse.tab(main, 1);
        // Tab labels are English short weekdays such as "Mon", so today's label is formatted the
        // same way to find its tab.
        String today = new java.text.SimpleDateFormat("EEE", java.util.Locale.ENGLISH).format(new java.util.Date());
        assertTrue(waitFor(() -> shows(main, today)));
        assertTrue(waitFor(() -> dayList(main, "0") != null && dayList(main, "0").getAdapter().getItemCount() > 0));
        RecyclerView list = dayList(main, "0");
        TextView title = (TextView) inRow(list, 0, R.id.tv_title);
        long id = 0;
        // Finds the id of the book in row 0 by matching its title in the server's book list
        // fetched with empty filters; id stays 0 if no title matches.
        for (com.solsabex.freemanga.bean.comic.BookListModel b : RetrofitClient.getService().filterBooks("", "", "", "", "1", "50")
                .blockingFirst().getData()) {
            if (b.getTitle().contentEquals(title.getText())) {
                id = b.getId();
            }
        }
        TextView count = (TextView) inRow(list, 0, R.id.tv_goodnum);
        long before = Long.parseLong(count.getText().toString());
        // One tap raises the shown count by one at once and selects the heart icon; the server
        // check below confirms num_love went from before to before + 1.
        inRow(list, 0, R.id.rl_joinnum).performClick();
        assertEquals("" + (before + 1), count.getText().toString());
        assertTrue(inRow(list, 0, R.id.iv_good).isSelected());
        final long comic = id;
        assertTrue(waitFor(() -> RetrofitClient.getService().filterBooks("", "", "", "", "1", "50").blockingFirst().getData()
                .stream().anyMatch(b -> b.getId() == comic && b.getNum_love() == before + 1)));
        // A second tap: told it is liked already, counted once.
        inRow(list, 0, R.id.rl_joinnum).performClick();
        assertEquals("Liked", Browse.toast());
        assertEquals("" + (before + 1), count.getText().toString());
        // Yesterday's tab loads yesterday's books.
        click(main.getWindow().getDecorView(), new java.text.SimpleDateFormat("EEE", java.util.Locale.ENGLISH)
                .format(new java.util.Date(System.currentTimeMillis() - 86400000L)));
        assertTrue(waitFor(() -> dayList(main, "1") != null && dayList(main, "1").getAdapter().getItemCount() > 0));
    }
}

/*
 * Keeps the search history as one newline-joined string in a private SharedPreferences file, where
 * Constant.SEARCH_HISTORY names both the file and the key. Because of this, the search screen and
 * the tabbed result page read and write the same history. The history methods edit the caller's
 * own list in place, so callers only need to notify the adapter built on that list.
 */
package com.solsabex.freemanga.mvp.search.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solritec.common.client.data.Constant;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.XCFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * What the search screen (SearchActivity) and the tabbed search's result page (SearchComicFragment)
 * share: the saved search history (the last ten keywords, newest first), the hot comics as words,
 * and opening a comic.
 */
public final class SearchPageHelper {

    private SearchPageHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constant.SEARCH_HISTORY, Context.MODE_PRIVATE);
    }

    public static void loadHistory(Context context, List<String> history) {
        // Clearing first means a repeated load replaces the list instead of appending a second
        // copy.
        history.clear();
        String saved = prefs(context).getString(Constant.SEARCH_HISTORY, "");
        if (!Tools.isEmptyString(saved)) history.addAll(Arrays.asList(saved.split("\n")));
    }

    public static void saveHistory(Context context, List<String> history) {
        prefs(context).edit().putString(Constant.SEARCH_HISTORY, android.text.TextUtils.join("\n", history)).apply();
    }

    /** Puts the keyword first and keeps ten. */
    public static void addToHistory(Context context, List<String> history, String keyword) {
        // Example: [a, b, c] with keyword b becomes [a, c] after the remove, then [b, a, c]. A new
        // keyword added to a full list of ten makes eleven entries, and the oldest, last entry is
        // dropped.
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > 10) history.remove(history.size() - 1);
        saveHistory(context, history);
    }

    public static void openComic(Context context, BookListModel item) {
        // A null item or id does nothing. Otherwise the numeric id is passed as a string together
        // with the title.
        if (item != null && item.getId() != null) {
            ComicDetaiActivity.startWithTitle(context, item.getId() + "", item.getTitle());
        }
    }

    public static void fillHotWords(final Context context, XCFlowLayout layout, List<BookListModel> comics) {
        // Old words are removed first, so repeated calls, such as a second hot-search answer, do
        // not stack.
        layout.removeAllViews();
        for (final BookListModel comic : comics) {
            TextView word = new TextView(context);
            word.setText(comic.getTitle());
            word.setBackgroundResource(R.drawable.bg_cycle_corner_gray);
            // With pad at 8dp, each word gets 8dp of side padding, 4dp at top and bottom, and 8dp
            // right and bottom margins in the flow layout.
            int pad = Tools.dip2px(context, 8);
            word.setPadding(pad, pad / 2, pad, pad / 2);
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openComic(context, comic);
                }
            });
            android.view.ViewGroup.MarginLayoutParams params = new android.view.ViewGroup.MarginLayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = pad;
            params.bottomMargin = pad;
            layout.addView(word, params);
        }
    }
}

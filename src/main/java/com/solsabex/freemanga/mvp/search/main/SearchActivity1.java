/*
 * A search screen with a single tab. It builds one channel entry and one comic-search fragment,
 * gives both lists to a pager adapter, and links the tab strip to the ViewPager. A search can
 * start from the Enter key in the edit field or from the search button. Both paths log the trimmed
 * keyword to two trackers, then call searchInFragment on the fragment at currentPosition, which
 * the page-change listener keeps up to date. getSearchKeyword returns the trimmed field text to
 * any caller.
 */
package com.solsabex.freemanga.mvp.search.main;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.SearchChannelPagerAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.channelModel;
import com.solsabex.freemanga.mvp.search.fragment.SearchComicFragment;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.ActionTracker;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity1 extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.fragment_partition_tablayout)
    TabLayout fragmentPartitionTablayout;
    @BindView(R.id.fragment_po_viewpager)
    ViewPager fragmentPoViewpager;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    /**
     * channelModels and fragments are filled in the same order in initViewsAndListener, so entry i
     * of each describes the same page; both lists go to the adapter together.
     */
    List<channelModel> channelModels = new ArrayList<>();
    List<BaseFragment> fragments = new ArrayList<>();
    private SearchChannelPagerAdapter pagerAdapter;
    /**
     * Index into fragments of the selected page. It starts at 0 to match the first page shown
     * before any selection event, and onPageSelected updates it.
     */
    private int currentPosition = 0;

    /**
     * Inflates the layout whose ids the bound view fields above are looked up in.
     */
    @Override
    public void initComponent() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initViewsAndListener() {
        // Builds the only page: a channel titled from app_cartoon with id 2, and a
        // SearchComicFragment created with type "2" and 1.
        String appCartoon = getString(R.string.app_cartoon);
        long id = 2;
        channelModels.add(new channelModel(appCartoon, id));
        String type = "2";
        fragments.add(SearchComicFragment.newInstance(type, 1));
        // The adapter gets both lists at construction, so it is built only after each list has its
        // entry.
        pagerAdapter = new SearchChannelPagerAdapter(getSupportFragmentManager(), channelModels, fragments);
        fragmentPoViewpager.setAdapter(pagerAdapter);
        fragmentPoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (edtSearch.getText().toString().length() == 0) {

                }
            }

            @Override
            public void onPageSelected(int position) {
                // The position is stored before searching, so later Enter or button searches
                // target the page now on screen.
                currentPosition = position;
                searchInFragment(fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int mode = TabLayout.MODE_SCROLLABLE;
        fragmentPartitionTablayout.setTabMode(mode);
        // The tabs come from the adapter already set on the pager above.
        fragmentPartitionTablayout.setupWithViewPager(fragmentPoViewpager);
        // Keeps one page on each side alive while swiping; with a single page this has no visible
        // effect.
        fragmentPoViewpager.setOffscreenPageLimit(1);
        edtSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled, so the matching ACTION_UP does not
                // start a second search.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard using the window token of the currently focused
                    // view.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Unlike the search button, this path does not reject an empty keyword before
                    // logging and searching.
                    String keyword = edtSearch.getText().toString().trim();
                    ActionTracker.logAction(SearchActivity1.this, "click_search", keyword, "click_search_event");
                    AnalyticsLogger.logActionEvent(SearchActivity1.this, "click_search", keyword, "click_search_event");
                    searchInFragment(fragments.get(currentPosition));
                }
                // Returning false leaves the key event unconsumed, so the EditText's own Enter
                // handling still runs.
                return false;
            }
        });
        Tools.changeStatusBarTextColor(this, true);
    }


    /**
     * Only SearchComicFragment pages react; any other BaseFragment is ignored.
     */
    public void searchInFragment(BaseFragment baseFragment) {
        if (baseFragment instanceof SearchComicFragment) {
            ((SearchComicFragment) baseFragment).startSearch("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * tv_back closes the screen; tv_search searches only when the trimmed text is non-empty.
     */
    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                // Whitespace counts as empty after trimming: "   " becomes "" and shows the
                // enter-content toast instead of searching.
                if (!Tools.isEmptyString(edtSearch.getText().toString().trim())) {
                    ActionTracker.logAction(SearchActivity1.this, "click_search", edtSearch.getText().toString().trim(), "click_search_event");
                    AnalyticsLogger.logActionEvent(SearchActivity1.this, "click_search", edtSearch.getText().toString().trim(), "click_search_event");
                    searchInFragment(fragments.get(currentPosition));
                } else {
                    showToast(getString(R.string.app_enter_content));
                }
                break;
        }
    }

    /**
     * Trims the current text, for example "  abc " gives "abc".
     */
    public String getSearchKeyword() {
        return edtSearch.getText().toString().trim();
    }
}

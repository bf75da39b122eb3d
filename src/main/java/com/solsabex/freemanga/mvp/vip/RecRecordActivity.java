/*
 * Shows a list of RecRecordEntity records, titled with the recharge-record string, in a horizontal
 * list with pull-to-refresh and load-more, acting as the view half of RecRecordContract. Setup
 * builds the refresh listeners and the list, then initData asks the presenter for page 1. The
 * presenter answers through showRecords, which replaces the list, or appendRecords, which extends
 * it. The page field is shared by those two callbacks and loadMore: a full load resets it and each
 * non-empty append advances it. Toolbar taps either close the screen or open
 * MyAutoLockTwoActivity.
 */
package com.solsabex.freemanga.mvp.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.RecRecordAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.mvp.settting.MyAutoLockTwoActivity;
import com.solsabex.freemanga.bean.comic.RecRecordEntity;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemHerDecoration;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RecRecordActivity extends BaseActivity<RecRecordPresenterImpl> implements RecRecordContract.RecRecordView {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;

    /**
     * Backing list handed to the adapter when it is created; later changes go through the
     * adapter's setNewData and addData rather than through this field.
     */
    private List<RecRecordEntity> records;
    private RecRecordAdapter adapter;
    /**
     * Next page that loadMore asks for. It starts at 1, is set to 2 by every showRecords and grows
     * by one per non-empty appendRecords; a refresh followed by two non-empty loads requests pages
     * 1, 2 and 3 and leaves it at 4.
     */
    private int page = 1;

    public static void start(Context context){
        Intent _intent = new Intent(context,RecRecordActivity.class);
        context.startActivity(_intent);
    }

    @Override
    public void initDagger() {
        // presenter stays null until this injection has run, and initData and the load methods all
        // call it.
        activityComponent.inject(this);
    }

    @Override
    public void initData() {

        // The presenter treats any type other than "up" as a replacing load, so this first request
        // behaves like a refresh of page 1.
        presenter.loadRecords("default", 1);
    }

    @Override
    public void initToolbar() {
        if (title!=null)
            title.setText(getString(R.string.app_recharge_record));
    }

    @Override
    public void initViewsAndListener() {
        // Created before initRecyclerView runs so the adapter receives a non-null list.
        records = new ArrayList<>();
        Tools.changeStatusBarTextColor(this, true);
        initRefreshLayout();
        initRecyclerView();

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        swipeTarget.setLayoutManager(linearLayoutManager);
        // 12 dp of spacing between items, converted to pixels for the current screen density.
        swipeTarget.addItemDecoration(new SpacesItemHerDecoration(Tools.dp2px(this, 12.0F)));

        adapter = new RecRecordAdapter(records, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        swipeTarget.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadRefresh();
            }
        });
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });

    }

    /**
     * A pull-down always re-requests page 1; its result replaces the list and resets page through
     * showRecords.
     */
    public void loadRefresh() {
        presenter.loadRecords("down", 1);
    }

    public void loadMore() {
        // Sends the current page value; it only changes once appendRecords reports a non-empty
        // result.
        presenter.loadRecords("up", page);
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_recrecord);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showRecords(List<RecRecordEntity> records) {
        // Reset before the emptiness check, so even an empty reply makes the next loadMore ask for
        // page 2. A null or empty reply returns early and leaves the items already shown on
        // screen.
        page = 2;
        mPtrFrameLayout.finishRefresh();
        if (records == null || records.size() == 0) {
            return;
        }
        adapter.setNewData(records);
    }

    @Override
    public void appendRecords(List<RecRecordEntity> records) {
        // The load-more indicator is stopped first so an empty reply still ends it; page only
        // advances when items arrived, so after an empty reply the next loadMore asks for the same
        // page again.
        mPtrFrameLayout.finishLoadMore();
        if (records == null || records.size() == 0) {
            return;
        }
        page++;
        adapter.addData(records);

    }

    @OnClick({R.id.back_title, R.id.right_title})
    public void onClick(View view) {
        // Both ids are bound to this method by the view binding; other ids fall through without
        // action.
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.right_title:
                startActivity(new Intent(this, MyAutoLockTwoActivity.class));
                break;
        }
    }

    private void hideSystemUi() {

        // stable full-screen layout with the navigation bar hidden, immersive mode
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a list of messages fetched with the uid and token from Tools, in a single-column
 * RecyclerView with pull-to-refresh and pull-up paging. Every fetch goes through
 * MessagesPresenter.loadMessages, and the results come back through showRefreshedMessages or
 * showMoreMessages. initData and each pull-down load page 1 and replace the rows, while a pull-up
 * requests upPage and appends. upPage is reset to 2 after each refresh and moves on only when a
 * load-more returns items. Tapping a row's card, cover or title opens that comic's detail screen.
 */
package com.solsabex.freemanga.mvp.messages;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.MessagesRvAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.MessagesinfoListModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.PageTracker;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemNormalDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MessagesActivity extends BaseActivity<MessagesPresenter> implements MessagesContract.View {
    @Inject CommentService mRxBus;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;

    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;


    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_user)
    TextView editUser;
    @BindView(R.id.delete_photo)
    TextView deletePhoto;
    @BindView(R.id.right_title_image)
    ImageView rightTitleImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    RecyclerView recycler;


    private MessagesRvAdapter adapter;
    /**
     * Backing list given to the adapter when it is created; later data reaches the adapter through
     * setNewData or addData, not through this field.
     */
    private List<MessagesinfoListModel> messages;
    private LinearLayoutManager layoutManager;

    /**
     * Next page a pull-up requests; it starts at 2 because page 1 is what the first load and each
     * refresh fetch. Example: after a refresh it is 2, a load-more that returns rows makes it 3,
     * and one that returns nothing leaves it at 2.
     */
    private int upPage = 2 ;
    /**
     * Page used by the first load and every pull-down; nothing in this class changes it, so both
     * ask for page 1.
     */
    private int downPage = 1;


    /**
     * The presenter calls this when a request fails; besides the base handling it stops both the
     * refresh and the load-more indicator so the layout does not stay in its loading state, and
     * the null check covers calls while the view fields are not bound.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if(mPtrFrameLayout!=null){
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    public void initComponent() {
        // Every id looked up by the view binding is a required view, so this layout must contain
        // all of them.
        setContentView(R.layout.activity_detail);
    }


    @Override
    public void showRefreshedMessages(List<MessagesinfoListModel> messages) {

        // Resets paging to 2 because page 1 has just been reloaded, so the next pull-up continues
        // from the first page after it.
        upPage=2;
        mPtrFrameLayout.finishRefresh();
        // A null or empty result keeps the rows already shown; otherwise setNewData replaces the
        // whole list.
        if(messages==null||messages.size()==0){
        }else {
            adapter.setNewData(messages);
        }

    }
    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initData() {
        // First load: "default" is not "up", so the presenter answers through
        // showRefreshedMessages with page 1.
        presenter.loadMessages("default", Tools.getUidorNull(),Tools.getTokenorNull(), downPage);
    }

    @Override
    public void initToolbar() {
        title.setText(getString(R.string.app_my_news));

    }

    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this,true);
        messages = new ArrayList<>();
        adapter = new MessagesRvAdapter(messages,this);
        mRecyclerView.addItemDecoration(new SpacesItemNormalDecoration(10));
        // A grid with one span lays the rows out as a vertical list, with a spacing of 10 added by
        // the decoration above.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getLayoutManager().scrollToPosition(0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row is read through the activity's own adapter field rather than the
                // callback's parameter; both are the adapter set on the RecyclerView above.
                MessagesinfoListModel item = (MessagesinfoListModel) MessagesActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    // The card, the cover and the title all open the comic detail screen, passing
                    // getComicid as a string; other child views do nothing.
                    case R.id.cv_root://封面和书名都可以进书籍详情
                    case R.id.iv_cover:
                    case R.id.tv_title:
                        ComicDetaiActivity.startWithId(MessagesActivity.this, item.getComicid()+"");
                        break;
                }
            }
        });


        // Wires pull-down to refreshMessages and pull-up to loadMoreMessages; their results end up
        // in the adapter set up above.
        initRefreshListeners();
    }



    /**
     * Pull-up handler: logs a page event with an empty parameter map, then asks for upPage with
     * type "up", which the presenter answers through showMoreMessages.
     */
    public void loadMoreMessages() {
        HashMap<String, String> map = new HashMap<>();
        PageTracker.logEventWithParams(this,Tools.getUidorNull(), map);
        presenter.loadMessages("up",  Tools.getUidorNull(),Tools.getTokenorNull(), upPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Stops any running refresh or load-more indicator when the screen is left; a response
        // that arrives later still calls finishRefresh or finishLoadMore itself.
        super.onPause();
        if(mPtrFrameLayout!=null){
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view on every return to the foreground, not only on the first open.
        AnalyticsLogger.logScreenView(this, "MessagesActivity", "MessagesActivity");

    }


    @Override
    public void showMoreMessages(List<MessagesinfoListModel> messages) {
        mPtrFrameLayout.finishLoadMore();
        // A null or empty page leaves upPage unchanged, so the next pull-up asks for the same page
        // again; a page with rows is appended and moves upPage on by one.
        if(messages==null||messages.size()==0){

        }else {
            upPage++;
            adapter.addData(messages);
        }

    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * 设置上下拉刷新监听器
     */
    private void initRefreshListeners() {
        //下拉刷新
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                refreshMessages();

            }
        });

        //上拉加载
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                loadMoreMessages();


            }
        });
    }

    /**
     * Pull-down handler: the same event logging as loadMoreMessages, then a request for downPage
     * with type "down", answered through showRefreshedMessages, which replaces the list and resets
     * upPage.
     */
    public void refreshMessages() {
        HashMap<String, String> map = new HashMap<>();
        PageTracker.logEventWithParams(this,Tools.getUidorNull(), map);
        presenter.loadMessages("down",  Tools.getUidorNull(),Tools.getTokenorNull(), downPage);
    }

    /**
     * 显示提示数字动画
     * @param toast           显示的提示数字
     * @param isUp            为 true 时显示数字，否则显示固定提示
     */
    private void showTopToast(int toast, boolean isUp) {

        if (isUp) {
            mTvToast.setText(toast+"");
        } else {
            mTvToast.setText(getString(R.string.app_reduce_such));
        }
        // The banner is made visible before the fade-in so the animation runs on a shown view.
        mRlTopToast.setVisibility(View.VISIBLE);

        // Fades in over 1000 ms, and when that stops a 1000 ms fade-out starts, so the banner
        // shows for about two seconds in all; its visibility is left at VISIBLE afterwards.
        ViewAnimator
                .animate(mRlTopToast)
                .fadeIn()
                .duration(1000)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator.animate(mRlTopToast)
                                .fadeOut()
                                .duration(1000)
                                .start();
                    }
                });
    }


    /**
     * Opens the screen with no extras, since it loads everything from the uid and token kept in
     * Tools.
     */
    public static void start(Context context ) {
        Intent starter = new Intent(context,MessagesActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and clicking it closes the screen.
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }
}

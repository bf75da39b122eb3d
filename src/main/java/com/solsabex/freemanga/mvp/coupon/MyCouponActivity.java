/*
 * Lists the user's coupons in a pull-to-refresh list, with a header that shows the coupon count. A
 * pull down, and every onResume, calls refresh, which asks CouponPresenter for page 1 and for user
 * info; a pull up asks for nextPage. The presenter answers through showCoupons, which replaces the
 * list and resets paging, appendCoupons, which adds a page, and showResult, which updates the
 * header count. Tapping a coupon's go button sets result 100 and returns to the caller. The title
 * bar opens the voucher exchange screen or a help web page.
 */
package com.solsabex.freemanga.mvp.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.CouponListAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.CouponListEntity;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solsabex.freemanga.bean.comic.VipItemListEntity;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.widget.FloatEditLayout;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemListDecoration;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyCouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.View2 {
    private static final String USER_ID_KEY = "UserId";

    /**
     * Help page opened from the title bar's right icon; the address passes through
     * BuildConfig.server before use.
     */
    private static final String READ_INFO_URL = com.solsabex.freemanga.BuildConfig.server("https://www.reader-app.example/comic/web/readinfo");
    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.cl_gochangecoupon)
    ConstraintLayout cl_gochangecoupon;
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
    @BindView(R.id.swipe_target)
    RecyclerView rvDetailinfo;
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.rl_edit_bottom)
    FloatEditLayout rlEditBottom;
    @BindView(R.id.rl_top_toast)
    RelativeLayout rlTopToast;
    @BindView(R.id.tv_toast)
    TextView tvToast;
    private View headerView;


    /**
     * Created in initViewsAndListener; initHeader and the item click listener both need it to be
     * set first.
     */
    CouponListAdapter couponAdapter;
    private GridLayoutManager layoutManager;
    List<CouponListEntity> coupons;
    VipItemListEntity vipItem;

    /**
     * firstPage is the page that refresh requests.
     */
    private int firstPage = 1;
    private int startPage = 1;
    /**
     * The page that loadMore requests. Each refresh result resets it to 2, and it advances only
     * when a loaded page has items.
     */
    private int nextPage = 2;
    private Integer count;
    private TextView couponNumText;
    /**
     * The count passed in by start(); the header shows it until user info brings a newer value.
     */
    String couponNum;

    /**
     * Inflates the header and looks up its count label; this needs couponAdapter to exist already.
     */
    private void initHeader() {
        headerView = View.inflate(this, R.layout.header_coupon, null);
        couponNumText = headerView.findViewById(R.id.tv_coupons_num);

        Tools.changeStatusBarTextColor(this, true);
        // The header is added only when the adapter has none, so a repeated call does not stack a
        // second copy.
        if (couponAdapter.getHeaderLayoutCount() < 1) {
            couponAdapter.addHeaderView(headerView);
        }
        couponNumText.setText("" + couponNum);

    }

    private void initRefresh() {
        // A pull down runs refresh; the spinner is stopped in showCoupons, dismissDialog or
        // onPause.
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // A pull up runs loadMore; appendCoupons, dismissDialog or onPause stops the spinner.
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });


    }

    private void loadMore() {
        // Requests nextPage with direction "up"; the result comes back through appendCoupons.
        presenter.loadCoupons(nextPage + "", "up");
    }

    private void refresh() {
        // Asks for the first page with direction "down".
        presenter.loadCoupons("" + firstPage, "down");
        // Also reloads user info, so the header count is refreshed along with the list.
        presenter.loadUserInfo();
    }

    public static void start(Activity activity, String couponNum) {
        Intent delegate = new Intent(activity, MyCouponActivity.class);
        delegate.putExtra("couponnum", couponNum);
        // Request code 99 lets the caller pick out this screen's result, which is 100 when a
        // coupon's go button was tapped.
        activity.startActivityForResult(delegate, 99);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Stopping both animations means no spinner keeps running after a request ends. The null
        // check covers calls made after the views are unbound.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    public void showResult(Object result) {
        // Only UserInfoEntity results are handled. The header keeps its current text if coupon_num
        // is null or the count label has not been created yet.
        if (result instanceof UserInfoEntity) {
            if (couponNumText != null) {
                if (result != null) {
                    UserInfoEntity userInfoEntity = (UserInfoEntity) result;
                    if (userInfoEntity.getCoupon_num() != null) {
                        couponNumText.setText("" + userInfoEntity.getCoupon_num());
                    }
                }
            }
        }
    }

    @Override
    public void showCoupons(List<CouponListEntity> coupons) {
        // A refresh result resets paging, so the next pull up asks for page 2.
        nextPage = 2;
        mPtrFrameLayout.finishRefresh();
        // A null or empty first page leaves the previous list on screen instead of clearing it.
        if (coupons != null && coupons.size() != 0) {
            couponAdapter.setNewData(coupons);
        }
    }

    @Override
    public void appendCoupons(List<CouponListEntity> coupons) {
        mPtrFrameLayout.finishLoadMore();
        // nextPage advances only when items come back. For example, page 2 with items makes it 3,
        // while an empty page 3 keeps it at 3, so the next pull up asks for page 3 again.
        if (coupons != null && coupons.size() != 0) {
            nextPage++;
            couponAdapter.addData(coupons);
        }

    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_couponlist);
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initViewsAndListener() {

        // Read here, before initHeader at the end of this method displays it.
        couponNum = this.getIntent().getStringExtra("couponnum");
        Tools.changeStatusBarTextColor(this, true);
        title.setText(getString(R.string.app_my_coupon));
        rightTitleImage.setImageResource(R.mipmap.icon_ticket_help);
        rightTitleImage.setVisibility(View.VISIBLE);
        coupons = new ArrayList<>();
        couponAdapter = new CouponListAdapter(coupons, this);
        // A grid with one span lays the coupons out as a single column.
        layoutManager = new GridLayoutManager(this, 1);
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_16);
        rvDetailinfo.addItemDecoration(new SpacesItemListDecoration(spacing));
        rvDetailinfo.setLayoutManager(layoutManager);
        rvDetailinfo.setAdapter(couponAdapter);
        rvDetailinfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Only the go button inside an item reacts; clicks on other children fall to the default
        // case and do nothing.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponListEntity couponListEntity = (CouponListEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_goto:
                        // Result 100 tells the activity that called start() with request code 99
                        // that a coupon's go button was tapped.
                        setResult(100);
                        MyCouponActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // initHeader must come after the adapter is created above, since it adds the header to
        // couponAdapter.
        initRefresh();
        initHeader();

    }


    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {

    }

    public void initView(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any running refresh or load-more animation when the screen leaves the foreground.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also reloads the list and the count after the user returns
        // from ExchangeCouponActivity.
        refresh();
        AnalyticsLogger.logScreenView(this, "MyCouponActivity", "MyCouponActivity");
    }



    @OnClick({R.id.back_title, R.id.cl_gochangecoupon, R.id.right_title_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                this.finish();
                break;
            case R.id.cl_gochangecoupon:
                // Started with startActivity, so the list updates through refresh in onResume when
                // the user comes back.
                ExchangeCouponActivity.start(this);
                break;
            case R.id.right_title_image:
                // Opens the help page in CampaignActivity.
                CampaignActivity.start(this, READ_INFO_URL);
                break;
            default:
                break;
        }
    }

}

/*
 * Runs the daily check-in screen: it loads the week's check-in list and, when a day is still open,
 * checks in at once. initData tests connectivity and asks the presenter for the list.
 * onSignListResult fills the shared list, header and rule texts, records the next day's reward and
 * calls requestSign. The result of that call marks days as signed and shows a reward dialog.
 * netErrorState remembers which request failed so the retry button repeats that one.
 */
package com.solsabex.freemanga.mvp.signed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.SignedAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.SignEntity;
import com.solsabex.freemanga.bean.comic.SignListEntity;
import com.solsabex.freemanga.bean.comic.SignNumEntity;
import com.solsabex.freemanga.mvp.decoration.SpacesItemForNoHeadDecoration;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.MyRecycleview;
import com.solritec.common.client.widget.SignedDialog;

import java.util.ArrayList;
import java.util.List;

public class SignedActivity extends BaseActivity<SignPresenterImpl> implements SignContract.SignView {
    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar_common)
    RelativeLayout toolbarCommon;
    @BindView(R.id.tv_sign_title)
    TextView tvSignTitle;
    @BindView(R.id.tv_sign_tip)
    TextView tvSignTip;
    @BindView(R.id.rv_sign)
    MyRecycleview rvSign;
    @BindView(R.id.tv_sign_rule_tips)
    TextView tvSignRuleTips;
    @BindView(R.id.tv_sign_rules)
    TextView tvSignRules;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_loading)
    TextView mLoadingText;
    @BindView(R.id.iv_loading)
    ImageView mLoading;

    @BindView(R.id.iv_neterror_ag)
    Button ivNeterrorAg;

    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;
    @BindView(R.id.rl_sign_loading)
    RelativeLayout rlSignLoading;

    /**
     * Same list instance the adapter was built with; it is only cleared and refilled, never
     * replaced, so item changes show after notifyDataSetChanged.
     */
    private List<SignNumEntity> signNumList;
    private SignedAdapter signAdapter;
    /**
     * 0 means no error, 1 means the list request failed and 2 means the check-in request failed;
     * onClick uses it to pick what the retry button repeats.
     */
    private Integer netErrorState = 0;
    private AnimationDrawable loadingAnimation;
    /**
     * Starts as the server's count of signed days and is then raised by handleSignResult, one per
     * item it marks; it also indexes the next day to sign.
     */
    private Integer signedDays = 0;
    /**
     * Type and amount of the reward on the next unsigned day, read just before the check-in
     * request; types 1 and 2 choose the dialog text.
     */
    private Integer voucherType, voucherNum;
    private SignedDialog signDialog;
    private SignedDialog.onClickListener dialogListener;

    @Override
    public void initDagger() {

        activityComponent.inject(this);
    }

    @Override
    public void initComponent() {

        setContentView(R.layout.activity_signed);
    }

    @Override
    public void initToolbar() {


        /**通知栏透明栏的处理**/
        adjustToolbarPadding();

    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsLogger.logScreenView(this, "SignedActivity", "SignedActivity");
    }

    @Override
    public void initViewsAndListener() {

        signNumList = new ArrayList<>();

        rightTitle.setText(getString(R.string.app_check_in));

        showLoading();

        initRecyclerView();

    }

    @Override
    public void initData() {

        //判断信号
        updateNetworkView();

        // Offline: show the no-network panel in state 1 so the retry button reruns initData.
        if (!Tools.isConnected(this)) {

            showToast(getString(R.string.warning_neterror));
            setNoNetState(View.VISIBLE, 1);
            return;

        }

        presenter.requestSignList(Tools.getDeviceId(this), AppUtil2.getClientInfo(this));

    }


    @Override
    public void showMessage(String msg) {

    }

    @OnClick({R.id.back_title, R.id.iv_neterror_ag})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back_title:
                finish();
                break;


            case R.id.iv_neterror_ag:

                // State 1 reloads the list from the start; state 2 only resends the check-in,
                // reusing the reward type and amount already stored; state 0 does nothing.
                if (netErrorState == 1) {

                    initData();

                } else if (netErrorState == 2) {

                    presenter.requestSign(Tools.getDeviceId(this), AppUtil2.getClientInfo(this));

                }

                break;

        }

    }

    /**
     * Starts the frame animation held by the loading image; the cast requires the header_animator
     * drawable to be an AnimationDrawable.
     */
    private void showLoading() {
        if (rlLoading != null) {
            rlLoading.setVisibility(View.VISIBLE);

        }
        if (mLoadingText != null) {
            mLoadingText.setText(getString(R.string.app_wait));
        }


        if (mLoading != null) {
            this.mLoading.setImageResource(R.drawable.header_animator);
            loadingAnimation = (AnimationDrawable) mLoading.getDrawable();
            loadingAnimation.start();
        }
    }

    private void hideLoading() {
        if (rlLoading != null) {
            rlLoading.setVisibility(View.GONE);
        }
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    private void initRecyclerView() {
        signAdapter = new SignedAdapter(signNumList, SignedActivity.this);
        int topSpace = Tools.dip2px(this, 20);
        int sideSpace = Tools.dip2px(this, 8);
        rvSign.addItemDecoration(new SpacesItemForNoHeadDecoration(topSpace, sideSpace));

        // Eight columns: every item spans two, so four fit per row, except the last two items,
        // which span three each and share a row with one two-span item. With seven items,
        // positions 0 to 3 fill the first row and 4, 5 and 6 fill the second (2 + 3 + 3 = 8).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                int count = signAdapter.getItemCount();

                if (position == count - 1 || position == count - 2) {

                    return 3;

                } else {

                    return 2;

                }

            }

        });

        rvSign.setLayoutManager(gridLayoutManager);

        rvSign.setAdapter(signAdapter);

        signAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Offline hides both loading overlays and shows the no-network panel; online hides the
     * check-in overlay and the panel but leaves the main loading overlay as it is.
     */
    void updateNetworkView() {

        if (!Tools.isConnected(this)) {

            if (rlLoading != null) {
                rlLoading.setVisibility(View.GONE);
            }

            if (rlSignLoading != null) {
                rlSignLoading.setVisibility(View.GONE);
            }

            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.VISIBLE);
            }

        } else {

            if (rlSignLoading != null) {
                rlSignLoading.setVisibility(View.GONE);
            }

            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.GONE);
            }

        }

    }

    private void setNoNetState(int show, int state) {

        netErrorState = state;

        if (rlRootNonet != null) {

            rlRootNonet.setVisibility(show);
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SignedActivity.class));
    }

    private void showSignDialog(int type, String message) {

        try {

            // Cancel dismisses whichever dialog signDialog holds when clicked; confirm does
            // nothing.
            dialogListener = new SignedDialog.onClickListener() {

                @Override
                public void OnClickCancel() {

                    signDialog.dismiss();
                }

                @Override
                public void OnClickConfirm() {

                }
            };

            if (null != signDialog && signDialog.isShowing()) {
                signDialog.dismiss();
                signDialog = null;
            }

            signDialog = new SignedDialog.Builder(SignedActivity.this).setContent(message).setType(type)
                    .setOnClickListener(dialogListener).build();
            signDialog.setCanceledOnTouchOutside(false);

            // Skips showing while the activity is finishing; any exception in building or showing
            // is swallowed, so a failed dialog leaves the screen as it was.
            if (!SignedActivity.this.isFinishing()) {

                signDialog.showDialog();
            }

        } catch (Exception e) {
        }
    }

    private void setSignLoadingVisible(int show) {

        if (rlSignLoading != null) {
            rlSignLoading.setVisibility(show);
        }
    }

    /**
     * Pushes the toolbar content below the status bar by padding its top and growing its height by
     * the same amount, falling back to 40dp when the status height is not positive; the cast
     * requires ConstraintLayout params on the toolbar.
     */
    private void adjustToolbarPadding() {
        int statusHeight = Tools.getStatusHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbarCommon.getLayoutParams();
        if (statusHeight > 0) {
            toolbarCommon.setPadding(0, statusHeight, 0, 0);
            layoutParams.height += statusHeight;
            toolbarCommon.setLayoutParams(layoutParams);
        } else {
            toolbarCommon.setPadding(0, Tools.dip2px(this, 40), 0, 0);
            layoutParams.height += Tools.dip2px(this, 40);
            toolbarCommon.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing before a list has been loaded.
     */
    private void handleSignResult(SignEntity response) {
        if (null == signNumList || signNumList.size() <= 0) {
            return;
        }
        if (null != tvSignTitle) {
            // The title's day count is capped at the list size: a count of 9 with 7 items shows 7.
            String sign = response.getSigndaynum().intValue() > signNumList.size() ? String.valueOf(signNumList.size())
                    : String.valueOf(response.getSigndaynum());
            tvSignTitle.setText(getString(R.string.app_signed_week) + sign + getString(R.string.app_day));
        }
        for (int i = 0; i < signNumList.size(); i++) {//动态更新签到状态

            // Marks unsigned items in list order until signedDays reaches either the list size or
            // the server's new count. With signedDays 2, count 3 and seven items, the first item
            // still at 0 becomes 1 and signedDays becomes 3, so the rest are left alone.
            if (signedDays < signNumList.size() && signedDays < response.getSigndaynum()) {

                if (signNumList.get(i).getIfsign() == 0) {
                    signNumList.get(i).setIfsign(1);
                    signedDays += 1;
                }

            }

        }

        signAdapter.notifyDataSetChanged();
        //签到成功，显示弹层
        String message = "";
        // Any type other than 1 or 2 leaves the message empty and no dialog is shown.
        if (voucherType == 1) {
            message = getString(R.string.app_get_voucher) + voucherNum;
        } else if (voucherType == 2) { //签到提示文案
            message = getString(R.string.app_sign_tip) + voucherNum + getString(R.string.app_day);
        }

        if (!Tools.isEmptyString(message)) {
            showSignDialog(voucherType, message);
        }
    }

    @Override
    public void onSignResult(ResponseDateT<SignEntity> response) {//签到完成

        setSignLoadingVisible(View.GONE);

        // A missing response or data counts as a failed check-in, so retry resends only the
        // check-in.
        if (null == response || null == response.getData()) {
            setNoNetState(View.VISIBLE, 2);


            return;
        }

        setNoNetState(View.GONE, 0);

        // Only status 2 updates the days and shows the reward; any other status just shows the
        // already-signed-today toast.
        if (response.getData().getStatus() == 2) {

            handleSignResult(response.getData());

            return;

        }

        showToast(getString(R.string.app_signed_today));
    }

    @Override
    public void onSignError() {

        setSignLoadingVisible(View.GONE);

        setNoNetState(View.VISIBLE, 2);
    }

    @Override
    public void onSignListResult(ResponseDateT<SignListEntity> response) {//获取签到列表完成

        hideLoading();

        // Failing any of these checks leaves the list as it was and sets state 1, so retry reloads
        // it.
        if (null == response || null == response.getCode() || !Tools.isNetSuccess(response)) {

            setNoNetState(View.VISIBLE, 1);

            return;
        }

        // When the count is missing, signedDays keeps its previous value, 0 on first load.
        if (null != response.getData() && response.getData().getSigndaynum() != null) {

            signedDays = response.getData().getSigndaynum();

            if (tvSignTitle != null) {
                tvSignTitle.setText(getString(R.string.app_signed_week) + response.getData().getSigndaynum() + getString(R.string.app_day));
            }

        }

        if (null != response.getData() && response.getData().getTitle() != null) {

            if (tvSignRuleTips != null) {
                tvSignRuleTips.setText(response.getData().getTitle());
            }

        }

        if (null != response.getData() && response.getData().getContent() != null) {

            if (tvSignRules != null) {
                tvSignRules.setText(response.getData().getContent());
            }

        }

        if (null == response.getData() || null == response.getData().getList() || response.getData().getList().size() <= 0) {

            setNoNetState(View.VISIBLE, 1);
            return;
        }

        setNoNetState(View.GONE, 0);

        // Replaces; the list is filled only here, and only once the response has passed every check
        // above.
        signNumList.clear();
        signNumList.addAll(response.getData().getList());

        signAdapter.setNewData(signNumList);

        // The check-in overlay is shown only on a slow network and is hidden again in onSignResult
        // or onSignError.
        if (Tools.isFastMobileNetwork(this)) {
            setSignLoadingVisible(View.GONE);
        } else {
            //非快速网络
            setSignLoadingVisible(View.VISIBLE);

        }

        // signedDays doubles as the index of the next day: with 2 days signed, item 2, the third
        // day, supplies the reward and the check-in is sent at once; a full week only shows a
        // toast.
        if (signedDays < response.getData().getList().size()) {
            voucherType = response.getData().getList().get(signedDays).getType();
            voucherNum = response.getData().getList().get(signedDays).getNum();
            presenter.requestSign(Tools.getDeviceId(this), AppUtil2.getClientInfo(this));

        } else {
            showToast(getString(R.string.app_allsigned_week));
            return;
        }

    }

    @Override
    public void onSignListError() {

        hideLoading();

        setSignLoadingVisible(View.GONE);

        setNoNetState(View.VISIBLE, 1);

    }
}

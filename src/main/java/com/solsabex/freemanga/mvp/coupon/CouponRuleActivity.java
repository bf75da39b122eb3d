/*
 * Shows a static coupon-rules screen. initComponent inflates the layout, initViewsAndListener
 * fills the bound title views with fixed string resources, and the back arrow finishes the
 * activity. The CouponPresenter view callbacks this class must implement are left empty, because
 * nothing here asks the presenter for data. onResume logs a screen view each time the activity
 * comes to the front.
 */
package com.solsabex.freemanga.mvp.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.CouponListEntity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.utils.Tools;

import java.util.List;

public class CouponRuleActivity extends BaseActivity<CouponPresenter> implements CouponContract.View2 {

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
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The context is cast to Activity, so callers must pass an Activity; any other Context throws
     * ClassCastException before anything starts.
     */
    public static void start(Context context) {
        Intent delegate = new Intent(context, CouponRuleActivity.class);
        ((Activity) context).startActivity(delegate);
    }

    /**
     * Like start, but puts typeName into the intent under the key "EXTRA_TYPE"; the same Activity
     * cast applies.
     */
    public static void startWithType(Context context, String typeName) {
        Intent delegate = new Intent(context, CouponRuleActivity.class);
        delegate.putExtra("EXTRA_TYPE", typeName);
        ((Activity) context).startActivity(delegate);
    }

    @Override
    public void initComponent() {
        // The layout must contain every id bound above, because each lookup is a required one and
        // a missing id makes binding throw.
        setContentView(R.layout.activity_couponrule);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this, true);
        title.setText(getString(R.string.app_coupon_rule));
        // tvTitle carries the body text from a string resource, while title holds the caption in
        // the title bar.
        tvTitle.setText(R.string.activity_couponrule_java_desc);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logging from onResume rather than onCreate counts every return to this screen as a new
        // view.
        AnalyticsLogger.logScreenView(this, "CouponRuleActivity", "CouponRuleActivity");
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showCoupons(List<CouponListEntity> coupons) {

    }

    @Override
    public void appendCoupons(List<CouponListEntity> coupons) {

    }

    /**
     * Only the back arrow is wired to this method, and the handler takes no View argument because
     * there is no id to switch on.
     */
    @OnClick({R.id.back_title})
    public void onViewClicked() {
        finish();
    }
}

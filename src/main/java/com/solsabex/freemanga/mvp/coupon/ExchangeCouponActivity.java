/*
 * Lets the user redeem a voucher code. A tap on the exchange button reads the text field and, if
 * it is not empty, passes the code to CouponPresenter.exchangeCoupon. The presenter answers
 * through showResult with a ResponseDateT. On success the screen shows a toast, hides the error
 * line and sets result code 100; on failure it shows the server's message in the error line. The
 * back arrow and the exchange button share one click handler that switches on the view id.
 */
package com.solsabex.freemanga.mvp.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.CouponListEntity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.List;

public class ExchangeCouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.View2 {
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
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.edt_exchangecoupon)
    EditText edtExchangecoupon;
    @BindView(R.id.tv_exchangeerror)
    TextView tvExchangeerror;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.btn_toexchange)
    Button btnToexchange;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    private ExchangeCouponActivity selfRef;

    public static void start(Context context) {
        Intent delegate = new Intent(context, ExchangeCouponActivity.class);
        ((Activity) context).startActivity(delegate);
    }

    /**
     * Like start, but stores typeName under "EXTRA_TYPE"; the context must still be an Activity.
     */
    public static void startWithType(Context context, String typeName) {
        Intent delegate = new Intent(context, ExchangeCouponActivity.class);
        delegate.putExtra("EXTRA_TYPE", typeName);
        ((Activity) context).startActivity(delegate);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showResult(Object result) {
        // The unchecked cast assumes the presenter hands a ResponseDateT<String> to this method;
        // any other type throws ClassCastException here.
        ResponseDateT<String> responseDateT = (ResponseDateT<String>) result;
        if (Tools.isNetSuccess(responseDateT)) {
            showToast(getString(R.string.app_success_exchange));
            // Hiding the error line on success clears any message left over from an earlier failed
            // attempt.
            tvExchangeerror.setVisibility(View.GONE);
            // Sets result code 100 without finishing, so the user stays on this screen; the code
            // reaches the caller only once the activity finishes.
            this.setResult(100);
        } else {
            // On failure the field keeps its text, so the user can correct the code next to the
            // server's message.
            tvExchangeerror.setVisibility(View.VISIBLE);
            tvExchangeerror.setText(responseDateT.getMsg());
        }
    }

    @Override
    public void showCoupons(List<CouponListEntity> coupons) {
    }

    @Override
    public void appendCoupons(List<CouponListEntity> coupons) {
    }
    @Override
    public void initComponent() {
        setContentView(R.layout.activity_exchangecoupon);
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initViewsAndListener() {
        title.setText(getString(R.string.app_reading_voucher));
        Tools.changeStatusBarTextColor(this, true);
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
        AnalyticsLogger.logScreenView(this, "ExchangeCouponActivity", "ExchangeCouponActivity");
    }

    /**
     * Both ids arrive here through the binding class, which passes the clicked view so the switch
     * can tell them apart.
     */
    @OnClick({R.id.back_title, R.id.btn_toexchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                this.finish();
                break;
            case R.id.btn_toexchange:
                // A null field, or text that Tools.isEmptyString treats as empty, shows the prompt
                // toast instead of calling the presenter. For example, an untouched field gives ""
                // and shows the prompt. "ABC123" is sent as typed, with no trimming.
                if (edtExchangecoupon != null && edtExchangecoupon.getText().toString() != null && !Tools.isEmptyString(edtExchangecoupon.getText().toString())) {
                    presenter.exchangeCoupon(edtExchangecoupon.getText().toString());
                } else {
                    showToast(getString(R.string.app_input_voucher));
                }
                break;
        }
    }
}

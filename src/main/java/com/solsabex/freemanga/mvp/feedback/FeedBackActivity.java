/*
 * Feedback screen that collects a phone number and feedback text and hands them to the presenter
 * for submission. Clicks on the back icon and the submit button reach onViewClicked through the
 * listeners set in FeedBackActivity_ViewBinding. While a submission runs, the submit button is
 * greyed and unclickable. The presenter then calls onSubmitSuccess, which shows a toast, restores
 * the button and closes the screen, or showMessage, which only restores the button so the user can
 * try again.
 */
package com.solsabex.freemanga.mvp.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.ContractView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.tv_contect)
    TextView tvContect;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_sure)
    Button btnSure;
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
    Button extraButton;
    TextView extraTextView;
    ImageView extraImageView;
    private List<Call> pendingCalls = new ArrayList<Call>();


    /**
     * Opens the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initComponent() {
        // Sets the layout that supplies every view the binding class looks up by id.
        setContentView(R.layout.activity_feedback);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSubmitSuccess(Object date) {
        showToast(getString(R.string.app_success_feedback));
        // Restores the enabled red look before the screen closes, matching the state that
        // showMessage leaves.
        btnSure.setBackgroundColor(getResources().getColor(R.color.RED_f44236));
        btnSure.setClickable(true);
        finish();
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initDagger() {
        // Lets the Dagger activity component inject this screen's dependencies.
        activityComponent.inject(this);
    }

    @Override
    public void initViewsAndListener() {
        title.setText(R.string.feedback);
        Tools.changeStatusBarTextColor(this, true);
    }

    @Override
    public void showMessage(String message) {
        // Reached after a rejected response or a request error. It undoes the grey, unclickable
        // state set on submit so the button can be pressed again.
        btnSure.setBackgroundColor(getResources().getColor(R.color.RED_f44236));
        btnSure.setClickable(true);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not only on first creation.
        AnalyticsLogger.logScreenView(this, "FeedBackActivity", "FeedBackActivity");
    }

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.back_title, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Only the two ids given in @OnClick are wired to this method, so no other view reaches
        // the switch.
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.btn_sure:
                // The phone field is checked before the feedback text. If both are empty, only the
                // phone prompt appears, and nothing is submitted until both have at least one
                // character.
                if (edtPhone.getText().toString().length() == 0) {
                    showToast(getString(R.string.app_enter_telephone));
                    return;
                }
                if (edtFeedback.getText().toString().length() == 0) {
                    showToast(getString(R.string.app_enter_feedback));
                    return;
                }
                // The arguments go in this order: the phone number first, then the feedback text.
                presenter.submitFeedback(edtPhone.getText().toString(), edtFeedback.getText().toString());
                btnSure.setBackgroundColor(getResources().getColor(R.color.gray_btn_bg_color));
                // Blocks repeat taps while the request runs; showMessage makes it clickable
                // again, and onSubmitSuccess also closes the screen.
                btnSure.setClickable(false);
                break;
        }
    }
}

/*
 * Screen for writing a new post under a topic. start passes the topic id in the "did" extra, which
 * initViewsAndListener reads back into topicId. The submit button checks the text length and then
 * calls CommentPagePresenter.publishComment, whose accepted result lands in showPublishResult.
 * That method either finishes the screen or shows a coupon dialog. The dialog reference is shared
 * with the back-key and pause handlers, which close it before the screen leaves.
 */
package com.solsabex.freemanga.mvp.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.CommentCouponDialog;

import java.util.List;

public class PublishTopicActivity extends BaseActivity<CommentPagePresenter> implements CommentContract.View2 {
    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.delete_photo)
    TextView deletePhoto;
    @BindView(R.id.right_title_image)
    ImageView rightTitleImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_user)
    TextView editUser;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.tv_contect)
    TextView tvContect;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * At most one coupon dialog is kept; showPublishResult replaces it, and the back key or a
     * pause that leads to finishing dismisses it when showing.
     */
    private CommentCouponDialog couponDialog;
    /**
     * Read from the "did" extra; it is null if the activity was started without that extra, and it
     * is then sent as-is to publishComment.
     */
    String topicId;

    public static void start(Context context, String topicId) {
        Intent intent = new Intent(context, PublishTopicActivity.class);
        // The key "did" must match the one read in initViewsAndListener.
        intent.putExtra("did", topicId);
        context.startActivity(intent);
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_topicpublish);
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this, true);

        title.setText(R.string.topicpublish);

        topicId = getIntent().getStringExtra("did");
    }

    @Override
    public void initToolbar() {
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
    public void showMessage(String msg) {

    }

    @Override
    public void showComments(List<CommentListEntity> comments) {

    }

    @Override
    public void showMoreComments(List<CommentListEntity> comments) {

    }

    @Override
    public void showPublishResult(Object result) {
        // The success toast shows for every result, before the reward is checked.
        showToast(getString(R.string.app_success_send));

        // A result that is not a CouponRewardEntity, including null, stops after the toast and
        // leaves the screen open.
        if (result instanceof CouponRewardEntity) {
            CouponRewardEntity couponRewardEntity = (CouponRewardEntity) result;
            // A dialog appears only when coupon equals 1 and coupon_putnum is positive; coupon 1
            // with putnum 0, or coupon 0, finishes the screen at once.
            if (couponRewardEntity != null && couponRewardEntity.getCoupon() != null && couponRewardEntity.getCoupon() == 1 && couponRewardEntity.getCoupon_putnum() > 0) {
                // Joins the app_congratulations_write string, a line break, the app_get string,
                // the put count and the app_zhang_voucher string; coupon_num is the app_my_coupon
                // string followed by the coupon total.
                String coupon_message = getString(R.string.app_congratulations_write) + "\n" + getString(R.string.app_get) + couponRewardEntity.getCoupon_putnum() + getString(R.string.app_zhang_voucher);
                String coupon_num = getString(R.string.app_my_coupon) + couponRewardEntity.getCoupon_num();

                // An older dialog is dismissed first so two never stack.
                if (couponDialog != null) {
                    couponDialog.dismiss();
                    couponDialog = null;
                }
                couponDialog = new CommentCouponDialog(this, coupon_message, coupon_num);
                couponDialog.setCanceledOnTouchOutside(false);
                couponDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The first back press while the dialog shows finishes the activity;
                        // returning false lets the dialog still handle the key itself.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            finish();
                        }
                        return false; // 默认返回 false
                    }
                });
                couponDialog.setListener(new CommentCouponDialog.onClickListener() {
                    @Override
                    public void OnClickCancel() {
                        // Cancel closes the dialog and then the screen.
                        couponDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void OnClickConfirm() {

                    }
                });
                // Skips showing when the activity is already finishing, so no dialog is put over a
                // screen that is closing.
                if (!isFinishing()) {
                    couponDialog.show();
                }
            } else finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity handles the first back press itself: any showing dialog is dismissed and
        // cleared, the screen finishes, and true stops default handling. Repeats and other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (couponDialog != null) {
                if (couponDialog.isShowing()) {
                    couponDialog.dismiss();
                    couponDialog = null;
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a pause that leads to finishing closes the dialog, so the dialog survives a plain
        // pause and resume.
        if (isFinishing()) {
            if (couponDialog != null) {
                if (couponDialog.isShowing()) {
                    couponDialog.dismiss();
                    couponDialog = null;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this, "PublishTopicActivity", "PublishTopicActivity");
    }

    @OnClick({R.id.back_title, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.btn_sure:
                // Empty text and text under 8 characters get separate toasts. For example, 5
                // characters shows the app_eight_word toast, while 8 or more are sent with a null
                // type and the current uid, token and device id.
                if (edtFeedback.getText().length() == 0) {
                    showToast(getString(R.string.app_enter_publish));
                } else if (edtFeedback.getText().length() < 8) {
                    showToast(getString(R.string.app_eight_word));
                } else {
                    presenter.publishComment(null, topicId,
                            edtFeedback.getText().toString(), Tools.getUidorNull(), Tools.getTokenorNull(), AppUtil2.getDeviceId(this));
                }
                break;
        }
    }
}

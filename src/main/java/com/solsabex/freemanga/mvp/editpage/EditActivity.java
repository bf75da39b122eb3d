/*
 * Screen where the signed-in user edits their profile: nickname and signature through a text-entry
 * dialog, sex through a two-choice dialog, plus links to photo selection and phone binding. Each
 * edit follows the same path. The activity asks EditPresenter to send the new value with the
 * stored uid and access token. It then writes the value at once into the LoginEntity held by
 * LocalDataManager and shows it from there, so the label never waits for the server reply. The
 * presenter later calls onNickUpdated, onSignatureUpdated or onSexUpdated, which only show a
 * toast; avatar and phone-binding state are redrawn from local data on every resume.
 */
package com.solsabex.freemanga.mvp.editpage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.mvp.login.login.BindPhoneActivity;
import com.solsabex.freemanga.mvp.selectPhoto.SelectPhotoActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.inter.SelectDialogClickLinster;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.AlertDialogForMuti_SelectPhotoWay;
import com.solritec.common.client.widget.KeyMapDailog;
import com.solritec.common.client.widget.cirimage.IdentityImageView;

public class EditActivity extends BaseActivity<EditPresenter> implements
        EditContract.View2 {
    /**
     * Title for whichever text dialog was opened last; editSignature and editNickname both
     * overwrite it before building their dialog.
     */
    private String dialogTitle;

    /**
     * Holds the most recently built text dialog; each sendBack callback dismisses through this
     * field, so it acts on whatever dialog was built last.
     */
    private KeyMapDailog keyMapDialog;
    /**
     * Created on first use and then reused, so later openings keep the same instance and only
     * rebuild its content.
     */
    private AlertDialogForMuti_SelectPhotoWay sexDialog;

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
    @BindView(R.id.ib_gotochangepic)
    IdentityImageView ibGotochangepic;
    @BindView(R.id.rl_myInfo)
    RelativeLayout rlMyInfo;
    @BindView(R.id.c_myInfo)
    CardView cMyInfo;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_nick_content)
    TextView tvNickContent;
    @BindView(R.id.rl_myname)
    RelativeLayout rlMyname;
    @BindView(R.id.c_usernick)
    CardView cUsernick;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_speak_content)
    TextView tvSpeakContent;
    @BindView(R.id.rl_speakcontent)
    CardView rlSpeakcontent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.rl_phonenumber)
    CardView rlPhonenumber;
    @BindView(R.id.tv_is_bind)
    TextView tvIsBind;
    @BindView(R.id.cv_bind)
    CardView cvBind;

    /**
     * 性别卡片
     */
    private void chooseSex() {
        if (sexDialog == null) {
            sexDialog = new AlertDialogForMuti_SelectPhotoWay(this);
        }
        // CreateDialog runs on every opening before texts and icons are set, and the click
        // listener is set again after show, replacing the one from any earlier opening.
        sexDialog.CreateDialog();
        sexDialog.setFirstText(getString(R.string.app_male));
        sexDialog.setSencondText(getString(R.string.app_female));
        sexDialog.setFirstDrawable(R.mipmap.icon_male);
        sexDialog.setSecondDrawable(R.mipmap.icon_female);
        sexDialog.show();
        sexDialog.setSelectDialogClickLinster(new SelectDialogClickLinster() {
            // First option, male: the request is started first, then the local record and
            // tvPhonenum are updated without waiting for the reply.
            @Override
            public void watchOne() {
                presenter.updateSex(LocalDataManager.getInstance().getLoginInfo().getUid(), LocalDataManager.getInstance().getLoginInfo().getAccessToken(), getString(R.string.app_male));
                LoginEntity loginEntity = LocalDataManager.getInstance().getLoginInfo();
                loginEntity.setSex(getString(R.string.app_male));
                LocalDataManager.getInstance().saveLoginInfo(loginEntity);
                tvPhonenum.setText(LocalDataManager.getInstance().getLoginInfo().getSex());

            }


            // Left empty, so this choice changes nothing.
            @Override
            public void cancelWatchOne() {

            }

            // Second option, female, follows the same steps as watchOne.
            @Override
            public void report() {
                presenter.updateSex(LocalDataManager.getInstance().getLoginInfo().getUid(), LocalDataManager.getInstance().getLoginInfo().getAccessToken(), getString(R.string.app_female));
                LoginEntity loginEntity = LocalDataManager.getInstance().getLoginInfo();
                loginEntity.setSex(getString(R.string.app_female));
                LocalDataManager.getInstance().saveLoginInfo(loginEntity);
                tvPhonenum.setText(LocalDataManager.getInstance().getLoginInfo().getSex());
            }

            // Also empty; no request or local change.
            @Override
            public void noInteresting() {


            }
        });
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        // Nothing happens when the manager, the login info or its bind flag is null; a flag of 1
        // shows the bound toast, and any other value, for example 0, opens BindPhoneActivity.
        if (LocalDataManager.getInstance() != null) {
            //判断手机是否绑定
            if (LocalDataManager.getInstance().getLoginInfo() != null) {
                if (LocalDataManager.getInstance().getLoginInfo().getIfBindPhone() != null) {
                    if (LocalDataManager.getInstance().getLoginInfo().getIfBindPhone().intValue() != 1)//1为绑定
                        startActivity(new Intent(this, BindPhoneActivity.class));
                    else
                        showToast(getString(R.string.app_bound));
                }

            }
        }
    }

    /**
     * 编辑签名按钮
     */
    private void editSignature() {

        dialogTitle = getString(R.string.app_enter_signature);
        // A new dialog is built on every click and replaces the field, so sendBack reads
        // keyMapDialog when it already holds this dialog.
        keyMapDialog = new KeyMapDailog(dialogTitle, new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String str) {

                keyMapDialog.dismiss();
                keyMapDialog.hideProgressdialog();
                // No check is applied to str here, so the text sent back, even if empty, goes both
                // to the server and into local storage.
                presenter.updateSignature(LocalDataManager.getInstance().getLoginInfo().getUid(), LocalDataManager.getInstance().getLoginInfo().getAccessToken(), str);
                LoginEntity loginEntity = LocalDataManager.getInstance().getLoginInfo();
                loginEntity.setSignature(str);
                LocalDataManager.getInstance().saveLoginInfo(loginEntity);
                tvSpeakContent.setText(LocalDataManager.getInstance().getLoginInfo().getSignature());
            }
        });
        // The "dialog" tag is the same one editNickname uses.
        if (getSupportFragmentManager() != null)
            keyMapDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Same flow as editSignature but for the nickname, reusing the shared title and dialog fields.
     */
    private void editNickname() {
        dialogTitle = getString(R.string.app_enter_nickname);
        keyMapDialog = new KeyMapDailog(dialogTitle, new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String str) {
                keyMapDialog.dismiss();
                keyMapDialog.hideProgressdialog();
                presenter.updateNick(LocalDataManager.getInstance().getLoginInfo().getUid(), LocalDataManager.getInstance().getLoginInfo().getAccessToken(), str);
                LoginEntity loginEntity = LocalDataManager.getInstance().getLoginInfo();
                loginEntity.setNick(str);
                LocalDataManager.getInstance().saveLoginInfo(loginEntity);
                tvNickContent.setText(LocalDataManager.getInstance().getLoginInfo().getNick());

            }
        });

        if (getSupportFragmentManager() != null)
            keyMapDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void initData() {


    }

    /**
     * Redraws the avatar and bind label from stored login info, skipping any step whose view,
     * manager or login info is null; a bind flag of 1 shows app_bound, while null or any other
     * value shows nowphone.
     */
    private void refreshUserInfo() {
        if (LocalDataManager.getInstance() != null) {
            if (LocalDataManager.getInstance().getLoginInfo() != null) {
                if (LocalDataManager.getInstance().getLoginInfo().getIcon() != null && ibGotochangepic != null)
                    ImageLoaderUtil.LoadImage(EditActivity.this, LocalDataManager.getInstance().getLoginInfo().getIcon(), ibGotochangepic.getBigCircleImageView());
                if (LocalDataManager.getInstance().getLoginInfo().getIfBindPhone() != null && LocalDataManager.getInstance().getLoginInfo().getIfBindPhone().intValue() == 1/*1为绑定*/) {
                    if (tvIsBind != null)
                        tvIsBind.setText(getString(R.string.app_bound));
                } else {
                    if (tvIsBind != null)
                        tvIsBind.setText(getString(R.string.nowphone));
                }
            }
        }
    }

    @Override
    public void initComponent() {
        // EditActivity_ViewBinding looks every bound view up in this layout, so the layout has to
        // be set before views are bound.
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initViewsAndListener() {

        title.setText(getString(R.string.app_personal_edit));
        Tools.changeStatusBarTextColor(this, true);

        // These three reads use the login info without a null check, so stored login info must
        // exist before this screen opens.
        tvNickContent.setText(LocalDataManager.getInstance().getLoginInfo().getNick());
        tvSpeakContent.setText(LocalDataManager.getInstance().getLoginInfo().getSignature());
        tvPhonenum.setText(LocalDataManager.getInstance().getLoginInfo().getSex());

        // An ActStatus stored under "act_key" in the application extras controls the avatar view:
        // newicon 1 shows it with the new-label badge, any other value sets it GONE, and with no
        // extras or no newicon the view keeps its layout visibility.
        if (NEWSApplication.getInstance().getExtras() != null)
            if (NEWSApplication.getInstance().getExtras().get("act_key") != null) {
                ActStatus actStatus = (ActStatus) NEWSApplication.getInstance().getExtras().get("act_key");
                if (actStatus != null)
                    if (actStatus.getNewicon() != null) {
                        if (ibGotochangepic != null) {
                            ibGotochangepic.setVisibility(actStatus.getNewicon().intValue() == 1 ? View.VISIBLE : View.GONE);
                            if (actStatus.getNewicon().intValue() == 1)
                                ibGotochangepic.getSmallCircleImageView().setImageResource(R.mipmap.new_label_icon);
                        }

                    }
            }
        if (LocalDataManager.getInstance().getLoginInfo() != null) {
            if (LocalDataManager.getInstance().getLoginInfo().getIcon() != null)
                ImageLoaderUtil.LoadImage(EditActivity.this, LocalDataManager.getInstance().getLoginInfo().getIcon(), ibGotochangepic.getBigCircleImageView());
        }

        refreshUserInfo();
    }


    /**
     * These ids match the six views given click listeners in EditActivity_ViewBinding; the view's
     * id picks the branch below, and rl_phonenumber opens the sex dialog whose result is shown in
     * tvPhonenum.
     */
    @OnClick({R.id.back_title, R.id.rl_phonenumber, R.id.rl_speakcontent, R.id.c_usernick,  R.id.c_myInfo, R.id.cv_bind})

    /**
     * 对view的点击事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //退出
            case R.id.back_title:
                finish();
                break;
            //选择性别
            case R.id.rl_phonenumber:
                chooseSex();
                break;
            //个性签名
            case R.id.rl_speakcontent:
                editSignature();
                break;
            //编辑姓名
            case R.id.c_usernick:
                editNickname();
                break;
            case R.id.c_myInfo:
                // On return, onResume runs refreshUserInfo, which reloads the avatar from stored
                // login info.
                Intent intent = new Intent(this, SelectPhotoActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_bind:
                bindPhone();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Redraws from local data before super.onResume, so bind state or an avatar stored while
        // another screen was on top is shown on return; the screen name is logged as both name and
        // class.
        refreshUserInfo();
        super.onResume();
        String screenName = "EditActivity";
        AnalyticsLogger.logScreenView(this, screenName, screenName);
    }

    /**
     * Only a toast: the label and stored record were already set when the request was sent.
     */
    @Override
    public void onNickUpdated(Object data) {
        showToast(getString(R.string.app_edit_nickname));
    }


    @Override
    public void onSignatureUpdated(Object data) {
        showToast(getString(R.string.app_edit_signature));
    }

    @Override
    public void onSexUpdated(Object data) {
        showToast(getString(R.string.app_edit_genter));
    }

    /**
     * EditPresenter never calls this; its three requests report through the specific callbacks
     * above.
     */
    @Override
    public void onResult(Object data) {

    }

    /**
     * Left empty; EditPresenter reports failures through showToast instead.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initToolbar() {

    }
}

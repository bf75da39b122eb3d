/*
 * Shows the signed-in user's avatar and nickname and lets them request account cancellation. A tap
 * on the log-off button passes the device id to the presenter, which calls the server and reports
 * back through onLogOffResult. That callback clears local login state on any coded reply, shows a
 * toast picked by the code and closes the screen. The presenter comes from Dagger in initDagger,
 * and the view fields are filled by the generated binding class after setContentView in
 * initComponent.
 */
package com.solsabex.freemanga.mvp.logoff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solsabex.freemanga.utils.UiHelper;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.ToastUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.cirimage.CircleImageView;

public class LogOffActivity extends BaseActivity<LogOffPresenter> implements LogOffContract.LogOffViewContract {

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

    @BindView(R.id.activity_logoff)
    RelativeLayout activity_logoff;

    @BindView(R.id.iv_logogg_icon)
    CircleImageView ivLogoggIcon;

    @BindView(R.id.tv_logoff_name)
    TextView tvLogoffName;


    /**
     * The context must be an Activity; any other Context makes this cast throw ClassCastException.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, LogOffActivity.class);
        ((Activity) mContext).startActivity(intent);
    }



    @Override
    public void initComponent() {
        setContentView(R.layout.activity_logoff);
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this,true);
        title.setText(getString(R.string.app_cancel_account));

        // Login info may be absent, so the avatar and the nickname are each set only when the
        // view, the stored login info and that field are all non-null; otherwise the layout
        // defaults stay.
        if (ivLogoggIcon!=null&& LocalDataManager.getInstance().getLoginInfo()!=null&&LocalDataManager.getInstance().getLoginInfo().getIcon()!=null){
            ImageLoaderUtil.LoadImage(this, LocalDataManager.getInstance().getLoginInfo().getIcon(), ivLogoggIcon);
        }
        if (tvLogoffName!=null&& LocalDataManager.getInstance().getLoginInfo()!=null&&LocalDataManager.getInstance().getLoginInfo().getNick()!=null){
            tvLogoffName.setText(LocalDataManager.getInstance().getLoginInfo().getNick());
        }

    }


    @OnClick({R.id.btn_logoff,R.id.back_title})
    public void onViewClicked(View view) {
        // Both bound buttons route here and the id picks the action; back only closes the screen
        // and sends no request.
        int id=view.getId();
        if (id==R.id.btn_logoff){
            presenter.submitLogOff(AppUtil2.getDeviceId(this));
        }else if (id==R.id.back_title){
            this.finish();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLogOffResult(ResponseDateT responseDate) {
        // A null reply, which the presenter sends on failure, or a reply without a code leaves
        // login state untouched and only asks the user to retry.
        if (responseDate==null|| Tools.isEmptyString(responseDate.getCode())){
            ToastUtil.showToast(LogOffActivity.this,getString(R.string.app_retry_net));
        }else {
        // Any server answer signs the user out locally
        try {
            UiHelper.logoutThirdPlatform(LogOffActivity.this);
            LocalDataManager.getInstance().clearLoginInfo();
        } catch (Exception e) {


        }

        // Only two codes get a message: "200" shows the submitted-for-review text and "400404"
        // shows the server's own msg; any other code signs out with no toast.
        if (responseDate.getCode().equals("200")) {
            ToastUtil.showToast(LogOffActivity.this,getString(R.string.app_submit_review));
        } else if (responseDate.getCode().equals("400404")) {
            ToastUtil.showToast(LogOffActivity.this, responseDate.getMsg());
        }

        }
        // Runs on every path, so the screen closes after a failed request as well as after a
        // reply.
        finish();
    }

}

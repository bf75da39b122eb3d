/*
 * Screen for viewing and editing the user's receiving name, phone and address. initData asks the
 * presenter to load the stored address, and showAddress copies whatever the response holds into
 * the three input fields. Tapping submit while logged in checks each field in turn and shows a
 * toast for each problem. Only when all three values survive does it call presenter.saveAddress.
 * onSubmitResult then closes the screen on success or shows the server's message. A logged-out
 * user is sent to the password login screen instead, and nothing is validated.
 */
package com.solsabex.freemanga.mvp.myaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.AddressEntity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ToastUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.AlertDialogForMuti_SelectPhotoWay;
import com.solritec.common.client.widget.KeyMapDailog;

/**
 * 添加地址
 */
public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View2 {


    private static final String TAG = "AddressActivity";
    private KeyMapDailog keyMapDialog;
    private String remark;

    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_add_name)
    EditText tvAddName;
    @BindView(R.id.tv_add_phone_tips)
    EditText tvAddPhone;
    @BindView(R.id.tv_address_tips)
    EditText tvAddress;
    /**
     * Values that passed validation on the current submit tap; the click handler fills them and
     * the final check and save call read them.
     */
    private String name = "";
    private String phone = "";
    private String address = "";
    private AlertDialogForMuti_SelectPhotoWay photoWayDialog;


    @Override
    public void initToolbar() {

    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_address);
    }

    @Override
    public void onSubmitResult(ResponseDateT t) {
        // Tools.isNetSuccess decides the outcome. On success a toast is shown and the screen
        // closes; otherwise the message carried in the response is shown and the user stays to
        // correct the form.
        if(Tools.isNetSuccess(t)){
            showToast(getString(R.string.app_success_submit));
            finish();
        }else {
            showToast(t.getMsg());
        }
    }


    @Override
    public void onError(Object t) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void initDagger() {
        // Runs Dagger injection for this activity through the shared activity component, before
        // the presenter is used by initData or the submit handler.
        activityComponent.inject(this);
    }

    @Override
    public void initData() {
        // The result arrives later through showAddress, or through showAddress(null) when the
        // request fails.
        presenter.loadAddress();

    }

    @Override
    public void initViewsAndListener() {

        title.setText(getString(R.string.app_receiving_address));
        Tools.changeStatusBarTextColor(this, true);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this, "AddressActivity", "AddressActivity");
    }


    /**
     * Handles both the back arrow and the submit button; the binding class attaches a debouncing
     * listener to each view and routes the click here.
     */
    @OnClick({R.id.back_title, R.id.btn_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_title:
                finish();
                break;

            case R.id.btn_address:
                if (LocalDataManager.getInstance().isLogin()) {
                    // Reset on every tap so that values accepted on an earlier tap cannot satisfy
                    // the final check after the user has cleared or broken a field.
                    name = phone = address = "";
                    // The three checks run independently rather than stopping at the first
                    // problem. For example, an empty name plus an invalid phone shows two toasts
                    // in sequence, leaves both values empty and skips the save.
                    if (tvAddName != null && !Tools.isEmptyString(tvAddName.getText().toString())) {
                        name = tvAddName.getText().toString();
                    } else {
                        ToastUtil.showToast(this, getString(R.string.app_enter_name));
                    }
                    if (tvAddPhone != null && !Tools.isEmptyString(tvAddPhone.getText().toString())) {
                        // A non-empty number must also pass Tools.isPhoneNO. A rejected number
                        // leaves phone as "", which blocks the save below.
                        if (Tools.isPhoneNO(tvAddPhone.getText().toString())) {
                            phone = tvAddPhone.getText().toString();
                        } else {
                            ToastUtil.showToast(this, getString(R.string.app_correct_tele));
                        }
                    } else {
                        ToastUtil.showToast(this, getString(R.string.app_input_tele));
                    }
                    if (tvAddress != null && !Tools.isEmptyString(tvAddress.getText().toString())) {
                        address = tvAddress.getText().toString();
                    } else {
                        ToastUtil.showToast(this, getString(R.string.app_enter_address));
                    }
                    // Saves only when all three values were accepted on this tap; any one empty
                    // value means no request is sent.
                    if(!Tools.isEmptyString(name)&&!Tools.isEmptyString(phone)&& !Tools.isEmptyString(address)){
                        presenter.saveAddress(name,phone,address);
                    }
                }else{
                    LoginByPasswordActivity.start(this);
                }
                break;
        }
    }


    /**
     * Holds the last address record loaded by showAddress.
     */
    private AddressEntity addressEntity = null;

    @Override
    public void showAddress(ResponseDateT<AddressEntity> t) {

        // A null response, as sent on load failure, or a response without data leaves the form
        // untouched. Each field is filled only when both the value and its view are non-null, so a
        // record missing its phone still fills name and address.
        if (t != null && t.getData() != null) {
            addressEntity = t.getData();
            if (addressEntity.getName() != null && tvAddName != null) {
                tvAddName.setText(addressEntity.getName());
            }
            if (addressEntity.getPhone() != null && tvAddPhone != null) {
                tvAddPhone.setText(addressEntity.getPhone());
            }
            if (addressEntity.getAddress() != null && tvAddress != null) {
                tvAddress.setText(addressEntity.getAddress());
            }
        }

    }

}

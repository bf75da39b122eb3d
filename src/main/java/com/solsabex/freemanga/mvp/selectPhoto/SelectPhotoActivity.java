/*
 * Lets the user change the avatar in one of two ways. Tapping a grid icon previews it in ivPhoto,
 * and btn_icon sends its id through presenter.updatePhoto; showUpdateResult then stores that
 * icon's URL in the saved login info and closes the screen. Alternatively, iv_right_more opens the
 * system picker, onActivityResult reads the chosen picture into memory and uploads it as a
 * multipart form, and showUploadResult stores the returned address the same way. The grid stays
 * empty until the presenter answers loadIcons through showIcons.
 */
package com.solsabex.freemanga.mvp.selectPhoto;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.SelectPhotoAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.IconEntity;
import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemDecoration;
import com.solritec.common.client.widget.cirimage.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Avatar change, opened from the profile editor: shows the stored avatar, a four-column grid of
 * icons, and submits the chosen icon's id.
 */
public class SelectPhotoActivity extends BaseActivity<SelectPhotoPresenter> implements SelectPhotoContract.View2 {
    @BindView(R.id.iv_back_title)
    ImageView ivBackTitle;
    @BindView(R.id.tv_photo_title)
    TextView tvPhotoTitle;
    @BindView(R.id.iv_right_more)
    ImageView ivRightMore;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_appname)
    TextView tvAppname;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    private SelectPhotoAdapter photoAdapter;
    private List<IconEntity> iconList;
    /**
     * Set by any tap on a grid item's child, and kept after submitting.
     */
    private IconEntity selectedIcon;
    /**
     * The icon that was last submitted. showUpdateResult stores its URL.
     */
    private IconEntity submittedIcon;
    /**
     * Request code for the picture picker. onActivityResult ignores results that carry any other
     * code.
     */
    private static final int RC_PICK_PHOTO = 3;

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_select_photo);
    }

    @Override
    public void initDagger() {
        activityComponent.injectSelectPhotoActivity(this);
    }

    @Override
    public void initData() {
        presenter.loadIcons();
    }

    @Override
    public void initViewsAndListener() {
        iconList = new ArrayList<>();
        tvPhotoTitle.setText(getString(R.string.app_select_avatar));
        Tools.changeStatusBarTextColor(this, true);
        // Any failure while reading the stored login is swallowed, leaving ivPhoto as the layout
        // draws it.
        try {
            if (LocalDataManager.getInstance().getLoginInfo() != null && LocalDataManager.getInstance().getLoginInfo().getIcon() != null) {
                ImageLoaderUtil.LoadImage(this, LocalDataManager.getInstance().getLoginInfo().getIcon(), ivPhoto);
            }
        } catch (Exception e) {
        }
        // The adapter is built on iconList, which is empty at this point; showIcons later replaces
        // its data.
        photoAdapter = new SelectPhotoAdapter(iconList, this);
        // The spacing decoration is given 2dp gaps and four columns, matching the grid's span.
        rvPhoto.addItemDecoration(new SpacesItemDecoration(Tools.dip2px(this, 2.0F), 4));
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IconEntity item = (IconEntity) adapter.getItem(position);
                selectedIcon = item;
                // Only a tap on rl_item_photo with a real item highlights the cell and previews
                // the icon. ivPhoto shows the pick before anything is submitted.
                if (view.getId() == R.id.rl_item_photo && item != null) {
                    photoAdapter.setSelectedPosition(position);
                    photoAdapter.notifyDataSetChanged();
                    ImageLoaderUtil.LoadImage(SelectPhotoActivity.this, item.getUrl(), ivPhoto);
                }
            }
        });
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick({R.id.iv_back_title, R.id.iv_right_more, R.id.btn_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title:
                finish();
                break;
            case R.id.iv_right_more:
                // Upload: a picture of the user's own, picked from the device.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RC_PICK_PHOTO);
                break;
            case R.id.btn_icon:
                // With no selection the toast shows and nothing is sent, because the id check
                // below also fails.
                if (selectedIcon == null) {
                    showToast(getString(R.string.app_select_avatartwo));
                }
                // A tap that Tools.isFastClick flags returns here without sending anything.
                if (Tools.isFastClick()) {
                    return;
                }
                if (selectedIcon != null && selectedIcon.getId() != null) {
                    // The submitted icon is kept separately, so showUpdateResult stores the URL of
                    // the icon that was actually sent, even if another icon is tapped before the
                    // answer arrives.
                    submittedIcon = selectedIcon;
                    presenter.updatePhoto("" + selectedIcon.getId(), Tools.getUidorNull(), Tools.getTokenorNull());
                    photoAdapter.clearSelection();
                }
                break;
        }
    }

    @Override
    public void showIcons(List<IconEntity> iconData) {
        if (iconData != null && iconData.size() > 0) {
            // A null or empty answer leaves the current grid as it is.
            photoAdapter.setNewData(iconData);
        }
    }

    @Override
    public void showUpdateResult(Object object) {
        // On failure nothing is shown and the screen stays open. On success, the new URL is stored
        // only when login info exists and an icon was submitted.
        if (Tools.isNetSuccess((ResponseDateT) object)) {
            showToast(getString(R.string.app_success_editavatar));
            LoginEntity loginInfo = LocalDataManager.getInstance().getLoginInfo();
            if (loginInfo != null && submittedIcon != null) {
                loginInfo.setIcon(submittedIcon.getUrl());
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, a cancelled pick, or a pick without a URI end here with
        // nothing sent.
        if (requestCode != RC_PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream. The loop copies the whole picture into memory in 8
        // KB chunks until read reports the end.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                picture.write(buffer, 0, n);
            }
            // The form carries the user id, the token and the picture bytes as part "file" with
            // file name "avatar". Any failure opening or reading the picture ends in the try-again
            // toast instead.
            presenter.uploadPhoto(new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("userid", Tools.getUidorNull())
                    .addFormDataPart("token", Tools.getTokenorNull())
                    .addFormDataPart("file", "avatar", RequestBody.create(MediaType.parse("image/*"), picture.toByteArray()))
                    .build());
        } catch (Exception e) {
            showToast(getString(R.string.app_try_again));
        }
    }

    /**
     * The answer is {code, msg, data: {icon}}: the uploaded picture's address becomes the stored avatar.
     */
    @Override
    public void showUploadResult(ResponseBody responseBody) {
        try {
            // string() consumes the body, so it is read only once. optString turns a numeric code
            // into text, so both 200 and "200" count as success, and any other code shows the
            // server's msg.
            JSONObject answer = new JSONObject(responseBody.string());
            if (!"200".equals(answer.optString("code"))) {
                showToast(answer.optString("msg"));
                return;
            }
            LoginEntity loginInfo = LocalDataManager.getInstance().getLoginInfo();
            // A missing data object or icon field throws and ends in the try-again toast, leaving
            // the stored avatar unchanged.
            loginInfo.setIcon(answer.getJSONObject("data").getString("icon"));
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            showToast(getString(R.string.app_success_editavatar));
            finish();
        } catch (Exception e) {
            showToast(getString(R.string.app_try_again));
        }
    }

    @Override
    public void showResult(Object object) {

    }
}

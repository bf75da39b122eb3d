/*
 * Lets the user pick an avatar from a four-column grid and submit it to the presenter, or skip the
 * step. initData asks the presenter for icons, and showIcons hands the received list to the grid
 * adapter. Tapping an item's rl_item_photo child highlights that item and previews its URL in
 * ivPhoto. The submit button sends the selected icon's id together with the uid and token from
 * Tools. When showLoginResult sees a successful response, it writes the submitted icon's URL into
 * the stored login info.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.os.Build;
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

public class BindIconActivity extends BaseActivity<LoginPresenter>implements LoginContract.View2 {
    @BindView(R.id.iv_back_title)
    ImageView ivBackTitle;
    @BindView(R.id.tv_photo_title)
    TextView tvPhotoTitle;
    @BindView(R.id.tv_right_more)
    TextView tvRightMore;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_appname)
    TextView tvAppname;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * Built over iconList in initPhotoList; showIcons later replaces its data.
     */
    private SelectPhotoAdapter photoAdapter;
    /**
     * Starts empty in initViewsAndListener and is handed to the adapter, so the grid shows nothing
     * until showIcons delivers a non-empty list.
     */
    private List<IconEntity> iconList;

    /**
     * Set on every child click. It is read on submit.
     */
    private IconEntity selectedIcon;

    /**
     * The icon that was last submitted. showLoginResult stores its URL.
     */
    private IconEntity submittedIcon;

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_bind_icon);
    }

    @Override
    public void initDagger() {
        activityComponent.injectBindIconActivity(this);
    }

    @Override
    public void initData() {
        presenter.loadIcons();
    }

    @Override
    public void initViewsAndListener() {
        iconList = new ArrayList<>();
        ivBackTitle.setVisibility(View.GONE);
        tvPhotoTitle.setText(getString(R.string.app_select_avatar));
        tvRightMore.setText(getString(R.string.app_binding_skip));
        Tools.changeStatusBarTextColor(this, true);
        // Any exception while reading the stored login info or loading its icon is swallowed, so
        // ivPhoto keeps its layout image and the setup below still runs.
        try {
            if (LocalDataManager.getInstance().getLoginInfo() != null&&LocalDataManager.getInstance().getLoginInfo().getIcon() != null) {
                ImageLoaderUtil.LoadImage(this, LocalDataManager.getInstance().getLoginInfo().getIcon(), ivPhoto);
            }
        }catch (Exception e){}
        initPhotoList();
        hideSystemUi();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarDark(true);
        }

    }
    /**
     * Sets up the grid: the adapter over iconList, 2dp item spacing converted to pixels, four
     * columns, and a child-click listener that drives selection and preview.
     */
    private void initPhotoList(){
        photoAdapter = new SelectPhotoAdapter(iconList,this);
        rvPhoto.addItemDecoration(new SpacesItemDecoration(Tools.dip2px(this,2.0F),4));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.setAdapter(photoAdapter);
        rvPhoto.getLayoutManager().scrollToPosition(0);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IconEntity item = (IconEntity) adapter.getItem(position);
                // This assignment comes before the id check, so a click on any child, even one
                // whose item is null, changes what the submit button will send.
                selectedIcon = item;
                switch (view.getId()){
                    case R.id.rl_item_photo:if(item!=null){
                        // The adapter is given the new position and then fully redrawn, so the old
                        // highlight clears and the new one shows.
                        photoAdapter.setSelectedPosition(position);
                        photoAdapter.notifyDataSetChanged();
                        ImageLoaderUtil.LoadImage(BindIconActivity.this,item.getUrl(),ivPhoto);
                    }
                        break;
                    default:break;
                }
            }
        });
    }

    /**
     * Lays content out behind the status and navigation bars and hides the navigation bar; with
     * IMMERSIVE it stays hidden until the user swipes from the screen edge.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showMessage(String message) {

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
        super.onResume();
    }

    @Override
    public void showIcons(List<IconEntity> iconEntities) {
        // A null or empty list is ignored, so the grid keeps whatever it showed before.
        if(iconEntities!=null&&iconEntities.size()>0){
            photoAdapter.setNewData(iconEntities);
        }
    }

    @OnClick({ R.id.tv_right_more,R.id.btn_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_more://跳过
                // Skipping closes the screen without sending anything.
                finish();
                break;
            case R.id.btn_icon://提交
                // The toast does not end this case; with no selection, the null check below simply
                // sends nothing.
                if(selectedIcon==null){
                    showToast(getString(R.string.app_select_avatartwo));
                }
                // A click that Tools.isFastClick judges too fast returns here, after any
                // no-selection toast above.
                if (Tools.isFastClick()){
                    return;
                }
                if (selectedIcon!=null&&selectedIcon.getId()!=null){
                    submittedIcon = selectedIcon;
                    // The id is turned into a string by concatenation; for example, an id of 12 is
                    // sent as "12".
                    presenter.updateIcon(""+selectedIcon.getId(), Tools.getUidorNull(), Tools.getTokenorNull());
                    if(photoAdapter!=null){
                        // Only the highlight is cleared. selectedIcon is kept.
                        photoAdapter.clearSelection();
                    }
                }
                break;
        }
    }

    @Override
    public void showLoginResult(Object o) {
        // The argument is cast to ResponseDateT, so any other type throws ClassCastException; an
        // unsuccessful response leaves the stored info and the screen unchanged.
        if(Tools.isNetSuccess((ResponseDateT) o)){
            showToast(getString(R.string.app_success_editavatar));
            LoginEntity loginInfo = LocalDataManager.getInstance().getLoginInfo();
            if (loginInfo == null) {
                return;
            }
            // submittedIcon, not selectedIcon, supplies the URL, so a tap made while the request
            // was pending does not change what is saved.
            if (loginInfo != null && submittedIcon != null) {
                loginInfo.setIcon(submittedIcon.getUrl());
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            }
        }
    }
}

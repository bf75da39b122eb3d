/*
 * Base activity for screens that switch a SimpleMultiStateView between content, loading, error and
 * no-network layouts and that show SweetAlert dialogs. onCreate() builds the ActivityComponent,
 * lets the subclass set it up, binds views, injects and attaches the presenter, and runs the view
 * hooks. It then finds the state view and only after that calls initData(). The View2 methods are
 * what the presenter calls back. The state methods do nothing when no state view was found, and
 * the dialog field holds the one progress dialog that dismissDialog(), showSuccess() and
 * onDestroy() close.
 */
package com.solsabex.freemanga.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solritec.common.client.inter.IMuliteStateBase;
import com.solritec.common.client.inter.InetRequest;
import com.solritec.common.client.widget.MultiStateView;
import com.solritec.common.client.widget.SimpleMultiStateView;

import javax.inject.Inject;

import mediation.component.ActivityComponent;
import mediation.component.DaggerActivityComponent;
import mediation.module.ActivityModule;

public abstract class BaseMuliteStateActivity<T1 extends MvpContract.Presenter> extends SupportActivity implements IMuliteStateBase, InetRequest, MvpContract.View2 {
    /**
     * Only showProgress() and showProgressDialog() store into this field; dismissDialog() hides
     * the dialog but keeps the reference for reuse.
     */
    public SweetAlertDialog dialog;
    /**
     * Ready before setupComponent() is called, so subclasses can use it there.
     */
    public ActivityComponent component;
    private SimpleMultiStateView multiStateView;
    private Unbinder unbinder;
    /**
     * Stays null unless injection supplies one; each use below checks for null first.
     */
    @Inject
    @Nullable
    protected T1 presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(NEWSApplication.getAdManager())
                .build();
        setupComponent();
        unbinder = ButterKnife.bind(this);
        initDagger();
        // Runs after initDagger() so that the injected presenter is the one attached; with no
        // presenter, nothing is attached.
        attachPresenter();
        initToolbar();
        initViewsAndListener();
        // The state view is looked up before initData() so the show methods below take effect
        // there.
        initMultiStateView();
        initData();
    }

    private void attachPresenter() {
        if (presenter != null) presenter.attachView(this);
    }

    private void initMultiStateView() {
        // findViewById() returns null when the layout has no view with the getViewRes() id; setup
        // then stops here and the show methods below do nothing.
        multiStateView = (SimpleMultiStateView) findViewById(getViewRes());
        if (multiStateView == null) return;
        // The four placeholder layouts must be set before build(); the reload action of the state
        // view is routed to onRetry().
        multiStateView.setEmptyResource(R.layout.view_empty)
                .setRetryResource(R.layout.view_retry)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_nonet)
                .build()
                .setonReLoadlistener(new MultiStateView.onReLoadlistener() {

                    @Override
                    public void onReload() {
                        onRetry();
                    }
                });
    }

    public abstract void setupComponent();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks keep teardown working even if onCreate() stopped before the binder or
        // presenter was set.
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) presenter.detachView();
        dismissDialog();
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
    public void close() {
        finish();
    }

    @Override
    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void showConfirmDialog(String title, String content, SweetAlertDialog.OnSweetClickListener listener) {
        // A new dialog is made on each call and is not kept in dialog, so dismissDialog() never
        // closes it; the confirm button runs listener.
        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, 3).setConfirmText("确定").
                setCancelText("取消").setTitleText(title)
                .setContentText(content).setConfirmClickListener(listener);
        confirmDialog.show();
    }

    public void showErrorDialog(String title, String content, SweetAlertDialog.OnSweetClickListener listener) {
        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, 1).setConfirmText("确定").
                setTitleText(title)
                .setContentText(content).setConfirmClickListener(listener);
        confirmDialog.show();
    }

    /**
     * Builds a new dialog on every call and overwrites the field after dismissing the earlier
     * dialog.
     */
    @Override
    public void showProgress(String msg, int p) {
        dismissDialog();
        dialog = new SweetAlertDialog(this, 5);
        dialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        dialog.setTitleText(msg);
        dialog.setCancelable(false);
        // p goes to the progress helper unchanged; no range is checked here.
        dialog.getProgressHelper().setProgress(p);
        dialog.show();
    }

    @Override
    public void showProgressDialog(String msg) {
        // The dialog is built once and then reused, including one left by showProgress(); later
        // calls only change the title and show it again.
        if (dialog == null) {
            dialog = new SweetAlertDialog(this, 5);
            dialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            dialog.setCancelable(false);
        }
        dialog.setTitleText(msg);
        dialog.show();
    }

    @Override
    public void showToast(String message) {
        // Skipped while the activity is finishing, so callbacks that arrive after finish() raise
        // no toast.
        if (!isFinishing())
            Toast.makeText(BaseMuliteStateActivity.this, message, Toast.LENGTH_SHORT).
                    show();
    }

    @Override
    public void showFaild() {
        if (this.multiStateView != null)
            this.multiStateView.showErrorView();
    }

    @Override
    public void showLoading() {
        if (this.multiStateView != null)
            this.multiStateView.showLoadingView();
    }

    @Override
    public void showNoNet() {
        if (this.multiStateView != null)
            this.multiStateView.showNoNetView();
    }

    @Override
    public void showSuccess() {
        // Success also closes any progress dialog before the content is revealed.
        dismissDialog();
        if (this.multiStateView != null)
            this.multiStateView.showContent();
    }

    @Override
    public <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindLifecycle() {
        // Presenters reach this activity's Rx lifecycle through View2 without depending on the
        // activity class.
        return bindToLifecycle();
    }

    /**
     * Empty by default; subclasses override it to reload when retry is tapped on the state view.
     */
    @Override
    public void onRetry() {

    }
}

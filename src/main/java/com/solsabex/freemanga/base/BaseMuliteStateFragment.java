/*
 * Fragment version of the multi-state base. onCreateView() inflates getLayoutRes() and binds
 * views. onViewCreated() builds a FragmentComponent from the host BaseActivity's component,
 * injects and attaches the presenter, runs the view hooks and then finds the state view.
 * initData() waits for onLazyInitView() instead of running with the view. Toasts, progress and
 * dialogs are passed to the host activity, while content, loading, error and no-network states
 * switch a SimpleMultiStateView found in that activity.
 */
package com.solsabex.freemanga.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solsabex.freemanga.R;
import com.solritec.common.client.inter.IMuliteStateBase;
import com.solritec.common.client.inter.InetRequest;
import com.solritec.common.client.widget.MultiStateView;
import com.solritec.common.client.widget.SimpleMultiStateView;

import javax.inject.Inject;

import mediation.component.FragmentComponent;
import mediation.component.FragmentComponentImpl;

public abstract class BaseMuliteStateFragment<T1 extends MvpContract.Presenter> extends SupportFragment implements IMuliteStateBase, InetRequest, MvpContract.View2 {
    @Inject
    @Nullable
    protected T1 presenter;
    private SimpleMultiStateView multiStateView;
    /**
     * Cached by getBaseActivity() on the first non-null lookup and never cleared.
     */
    private BaseActivity baseActivity;
    /**
     * Rebuilt in every onViewCreated(), so a recreated view gets a new component.
     */
    public FragmentComponent component;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateContentView(inflater, container);
        // Bound to the inflated view, not to the activity; released in onDestroyView().
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    private View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager itself adds the returned view to
        // container.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    private boolean isViewActive() {
        // Guards calls into the host so that none are made while the fragment is detached or being
        // removed.
        return isAdded() && !isRemoving();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView() already calls detachView(), so a presenter receives it twice when the
        // fragment is destroyed together with its view.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) presenter.detachView();

    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be a BaseActivity whose activityComponent is already built when this view
        // is created.
        component = FragmentComponentImpl.builder()
                .component(getBaseActivity().activityComponent)
                .build();
        // Injection comes before attachPresenter() so that the injected presenter is the one
        // attached.
        initDagger();
        super.onViewCreated(view, savedInstanceState);
        attachPresenter();
        initViewsAndListener();
        initToolbar();
        // The state view is looked up last, so on first creation any show calls from the hooks
        // above find no state view and do nothing.
        initMultiStateView();
    }

    public abstract int getLayoutRes();

    private void attachPresenter() {
        if (presenter != null) presenter.attachView(this);
    }

    private void initMultiStateView() {
        // The view is searched for in the activity, not in this fragment's view. When the fragment
        // is inactive the earlier value stays; otherwise a missing id sets it to null and setup
        // stops.
        if (isViewActive() && getBaseActivity() != null)
            multiStateView = (SimpleMultiStateView) getBaseActivity().findViewById(getViewRes());
        if (multiStateView == null) return;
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

    @Override
    public void close() {

    }

    @Override
    public void dismissDialog() {
        if (isViewActive() && getBaseActivity() != null)
            getBaseActivity().dismissDialog();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // super runs the delegate's lazy init first; data loading then starts here rather than in
        // onViewCreated().
        initData();
    }

    /**
     * Unlike the other dialog helpers, this one has no isViewActive() check and needs an attached
     * BaseActivity host.
     */
    public void showConfirmDialog(String title, String content, SweetAlertDialog.OnSweetClickListener listener) {
        // showCancelDialog() receives title first, then content.
        getBaseActivity().showCancelDialog(title, content, listener);
    }

    @Override
    public void showProgress(String msg, int p) {
        // The call is dropped silently when the fragment is inactive or has no host.
        if (isViewActive() && getBaseActivity() != null)
            getBaseActivity().showProgress(msg, p);
    }

    @Override
    public void showProgressDialog(String msg) {
        if (isViewActive() && getBaseActivity() != null)
            getBaseActivity().showProgressDialog(msg);
    }

    @Override
    public void showToast(String message) {
        if (isViewActive() && getBaseActivity() != null)
            getBaseActivity().showToast(message);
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
        // Also closes the host's dialog before the content is shown.
        dismissDialog();
        if (this.multiStateView != null)
            this.multiStateView.showContent();
    }

    @Override
    public <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Empty by default; subclasses override it to reload on retry from the state view.
     */
    @Override
    public void onRetry() {

    }

    public BaseActivity getBaseActivity() {
        // A host that is not a BaseActivity makes the cast throw; a null result is not cached, so
        // later calls look it up again.
        if (baseActivity == null) baseActivity = ((BaseActivity) getActivity());
        return baseActivity;
    }
}

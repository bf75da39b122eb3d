/*
 * Base class for MVP fragments whose host is a BaseActivity. After inflating and binding the view,
 * it builds a fragment component from the host's component, injects and attaches the presenter,
 * and runs the view hooks. Progress, toast and dialog calls go to the host only while the fragment
 * is added and not being removed. Visits are tracked through both setUserVisibleHint and
 * onResume/onPause. A non-zero enterTime marks an open visit, and the reported flag allows one
 * show event per visit. For example, hint true logs show; a later onResume skips the show but
 * restarts the clock; hint false then logs the time and clears both.
 */
package com.solsabex.freemanga.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.utils.PageTracker;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.solritec.common.client.inter.IBase;

import java.util.HashMap;

import javax.inject.Inject;

import mediation.component.FragmentComponent;
import mediation.component.FragmentComponentImpl;

public abstract class BaseBookShelfFragment<T1 extends MvpContract.Presenter> extends SupportFragment implements IBase, MvpContract.View2 {

    public FragmentComponent fragmentComponent;
    private Unbinder unbinder;
    /**
     * Field-injected and nullable. Every use is null-checked.
     */
    @Inject
    @Nullable
    protected T1 presenter;

    /**
     * 进入时间
     */
    private long enterTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment's
        // root view is added to the container by the framework.
        View view = inflateLayout(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Data loading is started from the lazy-init callback, separately from view setup in
        // onViewCreated.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, the page is marked current, a show event is logged if none is
        // pending, and the visit clock restarts.
        if (isVisibleToUser) {
            String pageName = getPageName();
            if (null != pageName) {
                //当前页面记录
                PageTracker.currentPage = pageName;
            }
            reportShow();
            enterTime = System.currentTimeMillis();
        } else {
            //上报离开页面的停留时长

            //这里可能会重复上报，要加个判断
            if (enterTime != 0L) {
                // A zero enterTime means no visit is open, so a second hide, or a pause after a
                // hide, sends nothing.
                reportTime(enterTime);
                enterTime = 0L;
                String pageName = getPageName();
                if (null != pageName) {
                    PageTracker.previousPage = pageName;
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    public void showProgress(String message, int progress) {
        // If the host is gone or the fragment is being removed, the call is silently skipped.
        if (isAliveAttached() && getHostActivity() != null) {
            getHostActivity().showProgress(message, progress);
        }
    }

    @Override
    public void showProgressDialog(String title) {
        if (isAliveAttached() && getHostActivity() != null) {
            getHostActivity().showProgressDialog(title);
        }
    }

    @Override
    public void dismissDialog() {
        if (isAliveAttached() && getHostActivity() != null) {
            getHostActivity().dismissDialog();
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void showToast(String message) {
        if (isAliveAttached() && getHostActivity() != null) {
            getHostActivity().showToast(message);
        }
    }

    /**
     * Set by reportShow and cleared by reportTime, so at most one show event is logged between two
     * time events.
     */
    private boolean reported = false;

    private String getShowKey() {
        String path = getPageName();
        if (path != null) {
            return String.format("%s%s", path, "_all_0_show");
        }
        return "";
    }

    protected void reportShow() {
        // Both the key check and the flag must pass; an unmapped page never logs and never sets
        // the flag.
        if (!TextUtils.isEmpty(getShowKey()) && !reported) {
            HashMap<String, String> evParams = new HashMap<>();
            PageTracker.logEventWithParams(NEWSApplication.getInstance(), getShowKey(), evParams);
            reported = true;
        }
    }

    public abstract void loadData();


    private String getTimeKey() {
        String path = getPageName();
        if (path != null) {
            return String.format("%s%s", path, "_all_0_time");
        }
        return "";
    }

    protected void reportTime(long enterTime) {
        if (!TextUtils.isEmpty(getTimeKey())) {
            HashMap<String, String> evParams = new HashMap<>(3);
            evParams.put("enter_time", String.valueOf(enterTime));
            evParams.put("end_time", String.valueOf(System.currentTimeMillis()));

            PageTracker.logEventWithParams(NEWSApplication.getInstance(), getTimeKey(), evParams);
            // Clearing the flag only after a time event is sent opens the next visit to a show
            // event.
            reported = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The visible-hint check keeps a hidden pager page from logging time. The zero check skips
        // a visit already closed by setUserVisibleHint(false).
        if (getUserVisibleHint() && enterTime != 0L) {
            reportTime(enterTime);
            enterTime = 0L;
            String pageName = getPageName();
            if (null != pageName) {
                PageTracker.previousPage = pageName;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible page is marked current and restarts its clock on resume.
        if (getUserVisibleHint()) {
            String pageName = getPageName();
            if (null != pageName) {
                //当前页面记录
                PageTracker.currentPage = pageName;
            }
            reportShow();
            enterTime = System.currentTimeMillis();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public Context getContext() {
        // Returns the host activity rather than the framework's context, so it is null while the
        // fragment is detached.
        return getActivity();
    }


    public abstract int getLayoutId();


    public abstract void initComponent();

    public abstract void onUserVisibleChanged(boolean isVisible);

    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    private View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    private boolean isAliveAttached() {
        // True only while the fragment is added and not in the middle of being removed.
        return isAdded() && !isRemoving();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be a BaseActivity whose onCreate has already built activityComponent;
        // otherwise the cast or the field read fails.
        fragmentComponent = FragmentComponentImpl
                .builder()
                .component(getHostActivity().activityComponent)
                .build();
        // Injection runs before attachPresenter, so an injected presenter is in place when it is
        // attached.
        initDagger();
        super.onViewCreated(view, savedInstanceState);
        attachPresenter();
        initViewsAndListener();
        initToolbar();
    }

    /**
     * 获取页面名称
     */
    @Nullable
    protected String getPageName() {
        String className = PageTracker.pageNames.get(getClass().getName());

        return className;
    }

    private com.solsabex.freemanga.base.BaseActivity activity2;

    /**
     * The host is cast and cached. While getActivity is null, nothing is cached and null is
     * returned; a host of another type throws ClassCastException.
     */
    public com.solsabex.freemanga.base.BaseActivity getHostActivity() {
        if (activity2 == null) {
            activity2 = (com.solsabex.freemanga.base.BaseActivity) getActivity();
        }
        return activity2;
    }

    public void showConfirmDialog(String tips, String message, SweetAlertDialog.OnSweetClickListener clickListener) {
        // This routes to the host's warning dialog, which has both confirm and cancel buttons.
        getHostActivity().showCancelDialog(tips, message, clickListener);
    }

}

/*
 * Base class for MVP bottom-sheet fragments whose host is a BaseActivity, built on
 * SupportBootomSheetFragment. Setup runs in this order: inflate and bind the view, build the
 * fragment component from the host's, inject, attach the presenter, then initViewsAndListener and
 * initToolbar. UI calls are forwarded to the host and dropped when the fragment is not added or is
 * being removed. Page-time tracking follows both visibility hints and resume/pause. enterTime is
 * zero when no visit is open, and reported limits show events to one per visit. For example, a
 * resume logs show at time t; a hide then logs enter t and end now, and clears both markers.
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

public abstract class BaseBottomSheetFragment<T1 extends MvpContract.Presenter> extends SupportBootomSheetFragment implements IBase, MvpContract.View2 {

    public FragmentComponent fragmentComponent;
    private Unbinder unbinder;
    @Inject
    @Nullable
    protected T1 presenter;
    /**
     * Cached cast of getActivity, filled on the first non-null lookup.
     */
    private BaseActivity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, since the framework places the fragment's
        // root view itself.
        View view = inflateLayout(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initData is started from the lazy-init callback, not from onViewCreated.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String pageName = getPageName();
            if (null != pageName) {
                //当前页面记录
                PageTracker.currentPage = pageName;
            }
            reportShow();
            // The clock restarts even when reportShow skips because the visit's show event was
            // already logged.
            enterTime = System.currentTimeMillis();
        } else {
            //上报离开页面的停留时长

            //这里可能会重复上报，要加个判断
            if (enterTime != 0L) {
                // The zero check stops a repeated hide, or a later pause, from sending the same
                // stay twice.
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
        // If the host is absent or the fragment is leaving, the call does nothing.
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


    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, or null before attach.
        return getActivity();
    }


    public abstract int getLayoutId();

    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    private View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    private boolean isAliveAttached() {
        // True only while the fragment is added and not being removed.
        return isAdded() && !isRemoving();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host's activityComponent must already exist, so the host's onCreate must have run
        // and the host must be a BaseActivity.
        fragmentComponent = FragmentComponentImpl
                .builder()
                .component(getHostActivity().activityComponent)
                .build();
        // Injection comes before attachPresenter so the presenter is set by the time it is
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

    public com.solsabex.freemanga.base.BaseActivity getHostActivity() {
        // The cache is filled only when getActivity is non-null; a host of any other type throws
        // on the cast.
        if (this.hostActivity == null) {
            this.hostActivity = (com.solsabex.freemanga.base.BaseActivity) this.getActivity();
        }

        return this.hostActivity;
    }

    private String getShowKey() {
        String path = getPageName();
        if (path != null) {
            // For example, page "reader" gives "reader_all_0_show", and an unmapped class gives
            // "", which blocks the event.
            return String.format("%s%s", path, "_all_0_show");
        }
        return "";
    }

    /**
     * 上报过了显示事件量,置为false才能继续上报
     */
    private boolean reported = false;


    private String getTimeKey() {
        String path = getPageName();
        if (path != null) {
            return String.format("%s%s", path, "_all_0_time");
        }
        return "";
    }

    protected void reportShow() {
        // Logs once per visit; an empty key neither logs nor sets the flag.
        if (!TextUtils.isEmpty(getShowKey()) && !reported) {
            HashMap<String, String> evParams = new HashMap<>();
            PageTracker.logEventWithParams(NEWSApplication.getInstance(), getShowKey(), evParams);
            reported = true;
        }
    }

    /**
     * 进入时间
     */
    private long enterTime = 0;

    protected void reportTime(long enterTime) {
        if (!TextUtils.isEmpty(getTimeKey())) {
            HashMap<String, String> evParams = new HashMap<>(3);
            evParams.put("enter_time", String.valueOf(enterTime));
            evParams.put("end_time", String.valueOf(System.currentTimeMillis()));
            PageTracker.logEventWithParams(NEWSApplication.getInstance(), getTimeKey(), evParams);

            // Resets the flag only after a time event was actually sent.
            reported = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requires the visible hint and an open visit, so a hidden sheet or one already closed by
        // the hint logs nothing.
        if (getUserVisibleHint() && enterTime != 0L) {
            //    上报离开页面的停留时长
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
        // Only a visible sheet becomes current and restarts its clock.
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

    public void showConfirmDialog(String tips, String message, SweetAlertDialog.OnSweetClickListener clickListener) {
        // Goes to the host's warning dialog, which has confirm and cancel buttons.
        getHostActivity().showCancelDialog(tips, message, clickListener);
    }
}

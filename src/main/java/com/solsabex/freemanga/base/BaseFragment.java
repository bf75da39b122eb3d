/*
 * Base class for MVP fragments whose host is a BaseActivity. On view creation it builds a fragment
 * component from the host's, injects and attaches the presenter, then calls initViewsAndListener
 * and initToolbar, while data loading starts from the lazy-init callback. UI requests are
 * forwarded to the host only while the fragment is added and not being removed. Page visits are
 * tracked through both resume/pause and setUserVisibleHint. enterTime zero means no open visit,
 * and reportedShow allows one show event per visit. For example, resume logs show; pause logs the
 * stay and reopens show; the next resume logs show again.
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

public abstract class BaseFragment<T1 extends MvpContract.Presenter> extends SupportFragment implements IBase, MvpContract.View2 {
    public FragmentComponent fragmentComponent;
    private Unbinder unbinder;
    /**
     * Field-injected and nullable; every use is null-checked.
     */
    @Inject
    @Nullable
    protected T1 presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the framework adds the fragment's
        // root view itself.
        View view = inflateLayout(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initData runs here instead of in onViewCreated, after the view hooks have set things up.
        initData();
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
        // Skipped when the host is missing or the fragment is detaching.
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

    private boolean reported = false;

    /**
     * 进入时间
     */
    private long enterTime = 0;


    private String getShowKey() {
        String path = getPageName();
        // For example, page "shelf" gives "shelf_all_0_show". A missing mapping gives "", which
        // suppresses both tracking events.
        if (path != null) {
            return String.format("%s%s", path, "_all_0_show");
        }
        return "";
    }

    /**
     * 上报过了显示事件量,置为false才能继续上报
     */
    private boolean reportedShow = false;

    protected void reportShow() {
        // Skips when the key is empty or a show event was already logged in this visit.
        if (!TextUtils.isEmpty(getShowKey()) && !reportedShow) {
            HashMap<String, String> evParams = new HashMap<>();
            PageTracker.logEventWithParams(NEWSApplication.getInstance(), getShowKey(), evParams);
            reportedShow = true;
        }
    }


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

            // Re-arms the show event only after a time event has actually been sent.
            reportedShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The visible check keeps hidden pager pages silent. The zero check skips a visit already
        // closed by setUserVisibleHint(false).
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
        // Only the visible page is marked current and restarts its visit clock.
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
        // Returns the host activity, so it is null before attach.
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
        // The host must be a BaseActivity whose onCreate has built activityComponent; otherwise
        // the cast or the field read fails.
        fragmentComponent = FragmentComponentImpl
                .builder()
                .component(getHostActivity().activityComponent)
                .build();
        // Injection comes before attachPresenter so the injected presenter is the one attached.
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

    private BaseActivity hostActivity;

    /**
     * Caches the cast host once it is non-null; a host of another type throws ClassCastException.
     */
    public BaseActivity getHostActivity() {
        if (hostActivity == null) {
            hostActivity = (BaseActivity) getActivity();
        }
        return hostActivity;
    }

    public void showConfirmDialog(String tips, String message, SweetAlertDialog.OnSweetClickListener clickListener) {
        // Goes to the host's warning dialog, which has confirm and cancel buttons.
        getHostActivity().showCancelDialog(tips, message, clickListener);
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
            // The clock restarts on every visible hint, even when the show event is skipped.
            enterTime = System.currentTimeMillis();
        } else {
            //上报离开页面的停留时长

            //这里可能会重复上报，要加个判断
            if (enterTime != 0L) {
                // Sending the stay zeroes enterTime, so a repeated hide or a later pause sends
                // nothing.
                reportTime(enterTime);
                enterTime = 0L;
                String pageName = getPageName();
                if (null != pageName) {
                    PageTracker.previousPage = pageName;
                }
            }
        }
    }
}

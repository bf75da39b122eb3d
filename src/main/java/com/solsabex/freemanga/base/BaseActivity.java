/*
 * Base class for MVP activities. In onCreate it builds the per-activity Dagger component, binds
 * views, injects and attaches the presenter, then calls the subclass hooks in a fixed order. It
 * holds the progress, confirm and toast UI that the fragment bases forward to. Each resume
 * reapplies the night overlay, marks the page as current in PageTracker and logs a show event.
 * Each pause logs the enter and end times of the stay. All tracking keys come from getPageName, so
 * a class missing from PageTracker.pageNames logs no show or time events.
 */
package com.solsabex.freemanga.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.utils.PageTracker;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.inter.IBase;
import com.solritec.common.client.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

import mediation.component.ActivityComponent;
import mediation.component.DaggerActivityComponent;
import mediation.module.ActivityModule;

public abstract class BaseActivity<T1 extends MvpContract.Presenter> extends SupportActivity implements IBase, MvpContract.View2 {

    /**
     * Created lazily by showProgress or showProgressDialog and reused for the rest of the
     * activity's life.
     */
    public SweetAlertDialog progressDialog;

    /**
     * Built at the start of onCreate. Fragment bases read it from their host to build their own
     * components, so it must exist before any of them creates its view.
     */
    public ActivityComponent activityComponent;

    private Unbinder unbinder;

    /**
     * Field-injected and nullable. Every use is null-checked, so an activity without a presenter
     * still runs.
     */
    @Inject
    @Nullable
    protected T1 presenter;

    /**
     * 夜间模式下的黑色覆盖遮罩
     */
    private View nightModeView;


    @Override
    public void close() {
        finish();
    }

    @Override
    public void showProgress(String message, int progress) {
        // The dialog is made once and then reused, so dismissDialog reaches the one on screen.
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.setCancelable(false);
        }
        progressDialog.setTitleText(message);
        progressDialog.getProgressHelper().setProgress(progress);
        progressDialog.show();
    }

    /**
     * Same lazy setup as showProgress, but the progress value is left as it was, so a reused
     * dialog keeps the last value set.
     */
    @Override
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.setCancelable(false);
        }


        progressDialog.setTitleText(message);
        progressDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        // Toasts asked for while the activity is finishing are dropped.
        if (!isFinishing()) {
            ToastUtil.showToast(this, message);
        }
    }

    /**
     * Error-styled dialog with a single confirm button, and the listener is attached to that
     * button.
     */
    public void showConfirmDialog(String tips, String message, SweetAlertDialog.OnSweetClickListener clickListener) {
        new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.ERROR_TYPE)
                .setConfirmText("确定")
                .setTitleText(tips)
                .setContentText(message)
                .setConfirmClickListener(clickListener)
                .show();
    }

    /**
     * Warning-styled dialog with confirm and cancel buttons; only the confirm button gets the
     * listener.
     */
    public void showCancelDialog(String tips, String titleStr, SweetAlertDialog.OnSweetClickListener clickListener) {
        new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setTitleText(tips)
                .setContentText(titleStr)
                .setConfirmClickListener(clickListener)
                .show();
    }

    public abstract void initComponent();

    /**
     * Called after initDagger, so a presenter injected there is attached before the view and data
     * hooks run.
     */
    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Runs on every resume, so a night-mode change made on another screen shows on return. Layouts
     * without a v_night view are left untouched.
     */
    public void applyNightMode() {
        nightModeView = findViewById(R.id.v_night);
        if (nightModeView == null) {
            return;
        }
        try {
            Boolean isNight = LocalDataManager.getInstance().getNightModel();
            if (isNight) {
                nightModeView.setVisibility(View.VISIBLE);
            } else {
                nightModeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Unboxing a null setting throws above, so an unknown setting falls back to the
            // overlay hidden.
            nightModeView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built first so that initComponent and initDagger can use it.
        activityComponent =
                DaggerActivityComponent.builder()
                        .activityModule(new ActivityModule(this))
                        .appComponent(NEWSApplication.getAdManager())
                        .build();

        initComponent();

        // Passing false gives every subclass a transparent status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarDark(false);
        }

        // Binding happens before the hooks so that bound view fields are set when initToolbar and
        // initViewsAndListener run.
        unbinder = ButterKnife.bind(this);
        initDagger();

        attachPresenter();
        initToolbar();
        initViewsAndListener();
        initData();
    }

    /**
     * Draws a transparent status bar; dark status bar icons are used unless darkmode is set.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarDark(boolean darkmode) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without SYSTEM_UI_FLAG_LIGHT_STATUS_BAR the system draws light icons, which suits dark
        // content under the bar.
        if (darkmode) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // setStatusBarColor only takes effect once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // the translucent flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and the presenter's hold on this view so neither outlives the
        // activity.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }


    /**
     * A page named "home" gives "home_all_0_show". An unmapped class gives "", which makes
     * reportPageShow skip the event.
     */
    private String getShowKey() {
        String path = getPageName();
        if (path != null) {
            return String.format("%s%s", path, "_all_0_show");
        }
        return "";
    }

    private String getTimeKey() {
        String path = getPageName();
        if (path != null) {
            return String.format("%s%s", path, "_all_0_time");
        }
        return "";
    }

    /**
     * 进入时间
     */
    private long enterTime = 0;


    /**
     * Reports the stay using the enterTime set in the last onResume. For example, a resume at 1000
     * ms and a pause at 6000 ms send enter_time "1000" and end_time "6000".
     */
    @Override
    protected void onPause() {
        super.onPause();
        //上报离开页面的停留时长
        reportPageTime(enterTime);
        // After the time event, this page is stored as previousPage, the page the user is leaving.
        String pageName = getPageName();
        if (null != pageName) {
            PageTracker.previousPage = pageName;
        }
    }

    /**
     * 上报页面显示的埋点
     */
    protected void reportPageShow() {
        if (!TextUtils.isEmpty(getShowKey())) {
            HashMap<String, String> evParams = new HashMap<>();
            PageTracker.logEventWithParams(NEWSApplication.getInstance(), getShowKey(), evParams);
        }
    }

    /**
     * 上报页面离开的埋点，展示时长
     */
    protected void reportPageTime(long enterTime) {
        if (!TextUtils.isEmpty(getTimeKey())) {
            // Only the two ends of the stay are sent as epoch-millisecond strings; no duration is
            // computed here.
            HashMap<String, String> evParams = new HashMap<>();
            evParams.put("enter_time", String.valueOf(enterTime));
            evParams.put("end_time", String.valueOf(System.currentTimeMillis()));
            PageTracker.logEventWithParams(NEWSApplication.getInstance(), getTimeKey(), evParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyNightMode();
        String pageName = getPageName();
        if (null != pageName) {
            //当前页面记录
            PageTracker.currentPage = pageName;
        }
        reportPageShow();

        // The clock starts last, after the overlay and the show event have been handled.
        enterTime = System.currentTimeMillis();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event that reaches the activity adds one count under the page's show key.
        PageTracker.logCount(BaseActivity.this, getShowKey());
        return super.onTouchEvent(event);
    }

    /**
     * 获取页面名称
     */
    @Nullable
    protected String getPageName() {
        // The lookup uses the fully qualified class name, so each subclass needs its own entry; it
        // returns null when there is none.
        String className = PageTracker.pageNames.get(getClass().getName());

        return className;
    }

}

/*
 * Connects a MeFragment to the views of its inflated layout. The constructor looks up each id
 * under source, checks its type and stores it in the matching fragment field. For ten views it
 * also installs a click listener that forwards to the fragment's onViewClicked, and keeps those
 * ten views in private fields. unbind reverses all of this once: it clears the fragment's fields,
 * detaches the ten listeners and drops the stored views, and a second call throws
 * IllegalStateException.
 */
package com.solsabex.freemanga.mvp.me;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.cirimage.IdentityImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private MeFragment target;

    /**
     * The ten View fields below keep each clickable view so unbind can detach its listener after
     * the fragment's own fields are cleared; two of them, rlUserInfoView and cvMydownloadView,
     * have no fragment field at all.
     */
    private View ivUsericonView;

    private View btnVipMeView;

    private View cvHistoryView;

    private View cvMynewsView;

    private View cvSettingsView;

    private View cvFeedbackView;

    private View cvMycouponView;

    private View cvSignView;

    private View rlUserInfoView;

    private View cvMydownloadView;

    /**
     * Must run on the UI thread. source is the root that holds every id looked up here; a missing
     * id or a view of another type makes the lookup throw, so the layout and these fields must
     * stay in step.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // Reused for every clickable view: it holds the found view long enough to cast it, save it
        // and attach the listener.
        View view;
        // Clickable views are found untyped first and cast in a separate step, because the same
        // view is needed both as a typed fragment field and as the holder of the listener; the
        // description string only feeds the error message.
        view = Utils.findRequiredView(source, R.id.iv_usericon, "field 'ivUsericon' and method 'onViewClicked'");
        target.ivUsericon = Utils.castView(view, R.id.iv_usericon, "field 'ivUsericon'", IdentityImageView.class);
        ivUsericonView = view;
        // Every listener calls the same onViewClicked with the clicked view, so the fragment has
        // to tell the ten views apart by the view it receives; the debouncing base class filters
        // rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one call and get no listener.
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvSpeakContent = Utils.findRequiredViewAsType(source, R.id.tv_speak_content, "field 'tvSpeakContent'", TextView.class);
        target.rlTologin = Utils.findRequiredViewAsType(source, R.id.rl_tologin, "field 'rlTologin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_vip_me, "field 'btnVipMe' and method 'onViewClicked'");
        target.btnVipMe = Utils.castView(view, R.id.btn_vip_me, "field 'btnVipMe'", Button.class);
        btnVipMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        // Bound as a TextView; the cast fails if the layout element at this id is of another type.
        target.iv_couponnum = Utils.findRequiredViewAsType(source, R.id.iv_couponnum, "field 'iv_couponnum'", TextView.class);
        target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
        // Only the card gets a listener; the icon and row looked up just before it are stored
        // without one.
        view = Utils.findRequiredView(source, R.id.cv_history, "field 'cvHistory' and method 'onViewClicked'");
        target.cvHistory = Utils.castView(view, R.id.cv_history, "field 'cvHistory'", CardView.class);
        cvHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMynews = Utils.findRequiredViewAsType(source, R.id.iv_mynews, "field 'ivMynews'", ImageView.class);
        target.rlMynews = Utils.findRequiredViewAsType(source, R.id.rl_mynews, "field 'rlMynews'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_mynews, "field 'cvMynews' and method 'onViewClicked'");
        target.cvMynews = Utils.castView(view, R.id.cv_mynews, "field 'cvMynews'", CardView.class);
        cvMynewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
        target.rlSettings = Utils.findRequiredViewAsType(source, R.id.rl_settings, "field 'rlSettings'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_settings, "field 'cvSettings' and method 'onViewClicked'");
        target.cvSettings = Utils.castView(view, R.id.cv_settings, "field 'cvSettings'", CardView.class);
        cvSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
        target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_feedback, "field 'cvFeedback' and method 'onViewClicked'");
        target.cvFeedback = Utils.castView(view, R.id.cv_feedback, "field 'cvFeedback'", CardView.class);
        cvFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The coupon and sign cards have no icon or row fields bound before them.
        view = Utils.findRequiredView(source, R.id.cv_mycoupon, "field 'cvMycoupon' and method 'onViewClicked'");
        target.cvMycoupon = Utils.castView(view, R.id.cv_mycoupon, "field 'cvMycoupon'", CardView.class);
        cvMycouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_sign, "field 'cvSign' and method 'onViewClicked'");
        target.cvSign = Utils.castView(view, R.id.cv_sign, "field 'cvSign'", CardView.class);
        cvSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMycouponBalance = Utils.findRequiredViewAsType(source, R.id.rl_mycoupon_balance, "field 'rlMycouponBalance'", RelativeLayout.class);
        target.ivVersionnew = Utils.findRequiredViewAsType(source, R.id.iv_versionnew, "field 'ivVersionnew'", ImageView.class);
        target.rlPrompt = Utils.findRequiredViewAsType(source, R.id.rl_prompt, "field 'rlPrompt'", RelativeLayout.class);
        target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
        target.ivVipTip = Utils.findRequiredViewAsType(source, R.id.iv_vip_tip, "field 'ivVipTip'", ImageView.class);
        target.meAdView = Utils.findRequiredViewAsType(source, R.id.me_ad_view, "field 'meAdView'", FrameLayout.class);
        // Bound for clicks only: the fragment has no field for this view, so rlUserInfoView is the
        // binding's only reference to it.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        rlUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same as the user-info row: no fragment field, only a listener.
        view = Utils.findRequiredView(source, R.id.cv_mydownload, "method 'onViewClicked'");
        cvMydownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        MeFragment target = this.target;
        // Reading the field into a local and nulling it before any other step makes a second call
        // fail here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields become null, so fragment code that reads them after unbind sees null.
        target.ivUsericon = null;
        target.tvUsername = null;
        target.tvSpeakContent = null;
        target.rlTologin = null;
        target.btnVipMe = null;
        target.ivVip = null;
        target.iv_couponnum = null;
        target.ivHistory = null;
        target.rvHistory = null;
        target.rlHistory = null;
        target.cvHistory = null;
        target.ivMynews = null;
        target.rlMynews = null;
        target.cvMynews = null;
        target.ivSettings = null;
        target.rlSettings = null;
        target.cvSettings = null;
        target.ivFeedback = null;
        target.rlFeedback = null;
        target.cvFeedback = null;
        target.cvMycoupon = null;
        target.cvSign = null;
        target.rlMycouponBalance = null;
        target.ivVersionnew = null;
        target.rlPrompt = null;
        target.tvVipInfo = null;
        target.ivVipTip = null;
        target.meAdView = null;

        // Each anonymous listener captured target, so detaching it stops these views from holding
        // the fragment; the stored view reference is then dropped.
        ivUsericonView.setOnClickListener(null);
        ivUsericonView = null;
        btnVipMeView.setOnClickListener(null);
        btnVipMeView = null;
        cvHistoryView.setOnClickListener(null);
        cvHistoryView = null;
        cvMynewsView.setOnClickListener(null);
        cvMynewsView = null;
        cvSettingsView.setOnClickListener(null);
        cvSettingsView = null;
        cvFeedbackView.setOnClickListener(null);
        cvFeedbackView = null;
        cvMycouponView.setOnClickListener(null);
        cvMycouponView = null;
        cvSignView.setOnClickListener(null);
        cvSignView = null;
        rlUserInfoView.setOnClickListener(null);
        rlUserInfoView = null;
        cvMydownloadView.setOnClickListener(null);
        cvMydownloadView = null;
    }
}

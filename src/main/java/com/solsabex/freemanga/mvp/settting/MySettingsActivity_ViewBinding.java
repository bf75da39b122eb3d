/*
 * Binds MySettingsActivity's layout views to its fields, wires click handlers, and undoes both on
 * unbind. The constructor looks up each view by id in the source tree and fails with a descriptive
 * message when a required view is missing or has the wrong type. It then assigns the activity
 * field and, for clickable rows, keeps the view in a private field and attaches a debouncing
 * listener that forwards to onViewClicked. unbind nulls the activity fields and detaches those
 * listeners, so the views stop calling into the activity.
 */
package com.solsabex.freemanga.mvp.settting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.SwitchNightRelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MySettingsActivity_ViewBinding implements Unbinder  {
    /**
     * This holds the activity until unbind; once it is null, the binding counts as cleared and a
     * second unbind throws.
     */
    private MySettingsActivity target;

    /**
     * These are private copies of each view that got a click listener. They let unbind remove the
     * listener, even for rl_arge and rl_aboutus, which have no field on the activity.
     */
    private View viewBackTitle;

    private View viewRlSecret;

    private View viewRlCache;

    private View viewRlLogout;

    private View viewRlLogOff;

    private View viewRlArge;

    private View viewRlAboutus;

    @UiThread
    public MySettingsActivity_ViewBinding(MySettingsActivity target) {
        // The window decor view is the search root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySettingsActivity_ViewBinding(final MySettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error thrown when the view is absent. It
        // names the field and both handler methods.
        view = Utils.findRequiredView(source, R.id.back_title,
                "field 'backTitle', method 'onViewClicked', and method 'onViewClicked'");
        target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
        viewBackTitle = view;
        // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap runs
        // the handlers once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back button runs both onViewClicked overloads in order: first the
                // no-argument one, then the one taking the clicked view.
                target.onViewClicked();
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType get no listener, so they need no private copy
        // here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Each clickable row follows the same order: find it, cast it into the activity field,
        // save a private copy, then attach the listener.
        view = Utils.findRequiredView(source, R.id.rl_secret, "field 'rlSecret' and method 'onViewClicked'");
        target.rlSecret = Utils.castView(view, R.id.rl_secret, "field 'rlSecret'", RelativeLayout.class);
        viewRlSecret = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onViewClicked'");
        target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
        viewRlCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivGoout = Utils.findRequiredViewAsType(source, R.id.iv_goout, "field 'ivGoout'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
        target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
        viewRlLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logoff, "field 'rlLogOff' and method 'onViewClicked'");
        target.rlLogOff = Utils.castView(view, R.id.rl_logoff, "field 'rlLogOff'", RelativeLayout.class);
        viewRlLogOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbNightmode = Utils.findRequiredViewAsType(source, R.id.cb_nightmode, "field 'cbNightmode'", CheckBox.class);
        target.rlNightmode = Utils.findRequiredViewAsType(source, R.id.rl_nightmode, "field 'rlNightmode'", RelativeLayout.class);
        // vNight is kept as a plain View, so no cast is checked for it.
        target.vNight = Utils.findRequiredView(source, R.id.v_night, "field 'vNight'");
        target.mSwitchNight = Utils.findRequiredViewAsType(source, R.id.rl_switch_night, "field 'mSwitchNight'", SwitchNightRelativeLayout.class);
        target.ivVersionnew = Utils.findRequiredViewAsType(source, R.id.iv_versionnew, "field 'ivVersionnew'", ImageView.class);
        // rl_arge and rl_aboutus are looked up only to attach a click listener; the activity has
        // no field for them.
        view = Utils.findRequiredView(source, R.id.rl_arge, "method 'onViewClicked'");
        viewRlArge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aboutus, "method 'onViewClicked'");
        viewRlAboutus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySettingsActivity target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the field resets, so the binding stops holding the activity.
        this.target = null;

        target.backTitle = null;
        target.title = null;
        target.rlTitle = null;
        target.rlSecret = null;
        target.rlCache = null;
        target.ivGoout = null;
        target.rlLogout = null;
        target.rlLogOff = null;
        target.cbNightmode = null;
        target.rlNightmode = null;
        target.vNight = null;
        target.mSwitchNight = null;
        target.ivVersionnew = null;

        // Listeners are removed through the saved views, which are still reachable after the
        // activity fields are nulled. Each anonymous listener captures the activity, so leaving
        // them set would keep the activity reachable from the views.
        viewBackTitle.setOnClickListener(null);
        viewBackTitle = null;
        viewRlSecret.setOnClickListener(null);
        viewRlSecret = null;
        viewRlCache.setOnClickListener(null);
        viewRlCache = null;
        viewRlLogout.setOnClickListener(null);
        viewRlLogout = null;
        viewRlLogOff.setOnClickListener(null);
        viewRlLogOff = null;
        viewRlArge.setOnClickListener(null);
        viewRlArge = null;
        viewRlAboutus.setOnClickListener(null);
        viewRlAboutus = null;
    }
}

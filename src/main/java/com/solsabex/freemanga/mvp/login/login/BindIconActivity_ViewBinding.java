/*
 * Binds the BindIconActivity fields to views in its layout and routes clicks on tv_right_more and
 * btn_icon to onViewClicked. The constructor fills the fields and keeps the two clickable views,
 * so unbind can remove their listeners and null every field. unbind may run only once; a second
 * call throws.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.cirimage.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindIconActivity_ViewBinding implements Unbinder
{
    private BindIconActivity target;
    private View             tvRightMoreView;
    private View             btnIconView;
    
    /**
     * Uses the window's decor view as the root, so the activity's content view must be set first
     * or the required lookups fail.
     */
    @UiThread
    public BindIconActivity_ViewBinding(final BindIconActivity bindIconActivity) {
        this(bindIconActivity,bindIconActivity.getWindow().getDecorView());
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final BindIconActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivBackTitle = null;
            target.tvPhotoTitle = null;
            target.tvRightMore = null;
            target.ivPhoto = null;
            target.tvAppname = null;
            target.rvPhoto = null;
            this.tvRightMoreView.setOnClickListener((View.OnClickListener)null);
            this.tvRightMoreView = null;
            this.btnIconView.setOnClickListener((View.OnClickListener)null);
            this.btnIconView = null;
            return;
        }
        // A second unbind finds target already null and ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
    
    @UiThread
    public BindIconActivity_ViewBinding(final BindIconActivity target, final View view) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.ivBackTitle = Utils.findRequiredViewAsType(view,R.id.iv_back_title,"field 'ivBackTitle'", ImageView.class);
        target.tvPhotoTitle = Utils.findRequiredViewAsType(view,R.id.tv_photo_title,"field 'tvPhotoTitle'", TextView.class);
        final View tvRightMoreView = Utils.findRequiredView(view,R.id.tv_right_more,"field 'tvRightMore' and method 'onViewClicked'");
        target.tvRightMore = Utils.castView(tvRightMoreView,R.id.tv_right_more,"field 'tvRightMore'", TextView.class);
        this.tvRightMoreView = tvRightMoreView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        tvRightMoreView.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        }));
        target.ivPhoto = Utils.findRequiredViewAsType(view,R.id.iv_photo,"field 'ivPhoto'", CircleImageView.class);
        target.tvAppname = Utils.findRequiredViewAsType(view,R.id.tv_appname,"field 'tvAppname'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(view,R.id.rv_photo,"field 'rvPhoto'", RecyclerView.class);
        // btn_icon has no field in the activity; only its view is kept here, so unbind can remove
        // its listener.
        final View btnIconView = Utils.findRequiredView(view,R.id.btn_icon,"method 'onViewClicked'");
        this.btnIconView = btnIconView;
        btnIconView.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        }));
    }
}

/*
 * Binds HistoryActivity's annotated view fields and click handlers to views found by id, and
 * undoes it in unbind. The constructor looks up each id in the given root view; a view that is
 * missing or of the wrong type throws. The edit text and the title bar both send clicks to
 * onViewClicked. The two clickable views are kept here so unbind can remove their listeners, and
 * it also clears every bound field on the activity.
 */
package com.solsabex.freemanga.mvp.history;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.widget.FloatEditLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {
	private HistoryActivity target;

	private View viewEditUser;
	private View viewRlTitle;

	@UiThread
	public HistoryActivity_ViewBinding(HistoryActivity target) {
		// Without an explicit root, the window's decor view is searched, so the layout must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
		this.target = target;

		target.backTitle = Utils.findRequiredViewAsType(source, R.id.back_title, "field 'backTitle'", ImageView.class);
		target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		View view;
		// Found once with findRequiredView and then cast, because the same view is both a bound
		// field and a click source.
		view = Utils.findRequiredView(source, R.id.edit_user, "field 'editUser' and method 'onViewClicked'");
		target.editUser = Utils.castView(view, R.id.edit_user, "field 'editUser'", TextView.class);
		viewEditUser = view;
		// Clicks pass through DebouncingOnClickListener. edit_user and rl_title share onViewClicked,
		// which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
		target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
		target.mRlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
		target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
		target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
		target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
		target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
		target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
		target.rlRootNocontent = Utils.findRequiredViewAsType(source, R.id.rl_root_nocontent, "field 'rlRootNocontent'", RelativeLayout.class);
		target.btnTologin = Utils.findRequiredViewAsType(source, R.id.btn_tologin, "field 'btnTologin'", Button.class);
		target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
		target.ivNetloading = Utils.findRequiredViewAsType(source, R.id.iv_netloading, "field 'ivNetloading'", ImageView.class);
		target.tvLoadnet = Utils.findRequiredViewAsType(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
		target.ivNeterrorAg = Utils.findRequiredViewAsType(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
		target.rlNetloading = Utils.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
		target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
		target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
		target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
		target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
		target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
		target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
		target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
		target.mEditBottom = Utils.findRequiredViewAsType(source, R.id.rl_edit_bottom, "field 'mEditBottom'", FloatEditLayout.class);
		target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbar'", RelativeLayout.class);
		// The title bar is not stored on the activity; it is kept only in viewRlTitle so its
		// listener can be removed.
		view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
		viewRlTitle = view;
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
		HistoryActivity target = this.target;
		// target is cleared right after this check, so a second unbind throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backTitle = null;
		target.rightTitle = null;
		target.title = null;
		target.editUser = null;
		target.mRecyclerView = null;
		target.mTvToast = null;
		target.mRlTopToast = null;
		target.mPtrFrameLayout = null;
		target.ivLoading = null;
		target.tvLoading = null;
		target.ivError = null;
		target.rlLoading = null;
		target.rlRootNocontent = null;
		target.btnTologin = null;
		target.rlEmptyView = null;
		target.ivNetloading = null;
		target.tvLoadnet = null;
		target.ivNeterrorAg = null;
		target.rlNetloading = null;
		target.rlRootNonet = null;
		target.ivSelect = null;
		target.tvSelectAll = null;
		target.rlSelect = null;
		target.ivDelete = null;
		target.tvDelete = null;
		target.rlDelete = null;
		target.mEditBottom = null;
		target.rlEdit = null;
		target.toolbar = null;

		// Removing the listeners drops their references to the activity before the saved views are
		// released.
		viewEditUser.setOnClickListener(null);
		viewEditUser = null;
		viewRlTitle.setOnClickListener(null);
		viewRlTitle = null;
	}
}

/*
 * Wires EditActivity's annotated fields to the views of its layout and routes clicks on six of
 * them to onViewClicked. Construction looks each id up under the source view, casts it to the
 * field's type and assigns the field. The six clickable views are also kept in private fields so
 * unbind can remove their listeners later. unbind reverses the work in one pass: it clears every
 * field on the activity, then detaches each listener, and fails if called a second time. Binding
 * must happen after the activity's layout is set, since every id is required.
 */
package com.solsabex.freemanga.mvp.editpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.cirimage.IdentityImageView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private EditActivity target;

  /**
   * This and the five fields below hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View viewBackTitle;

  private View viewMyInfo;

  private View viewUsernick;

  private View viewSpeakcontent;

  private View viewPhonenumber;

  private View viewBind;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and castView throws when the view is not an
    // ImageView; the description strings name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    viewBackTitle = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // triggers onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are found and cast in one step.
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ibGotochangepic = Utils.findRequiredViewAsType(source, R.id.ib_gotochangepic, "field 'ibGotochangepic'", IdentityImageView.class);
    target.rlMyInfo = Utils.findRequiredViewAsType(source, R.id.rl_myInfo, "field 'rlMyInfo'", RelativeLayout.class);
    // Same pattern for each remaining clickable card: find, cast, remember for unbind, then
    // forward clicks to onViewClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.c_myInfo, "field 'cMyInfo' and method 'onViewClicked'");
    target.cMyInfo = Utils.castView(view, R.id.c_myInfo, "field 'cMyInfo'", CardView.class);
    viewMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvNickContent = Utils.findRequiredViewAsType(source, R.id.tv_nick_content, "field 'tvNickContent'", TextView.class);
    target.rlMyname = Utils.findRequiredViewAsType(source, R.id.rl_myname, "field 'rlMyname'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.c_usernick, "field 'cUsernick' and method 'onViewClicked'");
    target.cUsernick = Utils.castView(view, R.id.c_usernick, "field 'cUsernick'", CardView.class);
    viewUsernick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvSpeakContent = Utils.findRequiredViewAsType(source, R.id.tv_speak_content, "field 'tvSpeakContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_speakcontent, "field 'rlSpeakcontent' and method 'onViewClicked'");
    target.rlSpeakcontent = Utils.castView(view, R.id.rl_speakcontent, "field 'rlSpeakcontent'", CardView.class);
    viewSpeakcontent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phonenumber, "field 'rlPhonenumber' and method 'onViewClicked'");
    target.rlPhonenumber = Utils.castView(view, R.id.rl_phonenumber, "field 'rlPhonenumber'", CardView.class);
    viewPhonenumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIsBind = Utils.findRequiredViewAsType(source, R.id.tv_is_bind, "field 'tvIsBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_bind, "field 'cvBind' and method 'onViewClicked'");
    target.cvBind = Utils.castView(view, R.id.cv_bind, "field 'cvBind'", CardView.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second call fail with
    // IllegalStateException instead of clearing again.
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; refreshUserInfo checks tvIsBind and
    // ibGotochangepic for null before using them.
    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.ibGotochangepic = null;
    target.rlMyInfo = null;
    target.cMyInfo = null;
    target.tvNick = null;
    target.tvNickContent = null;
    target.rlMyname = null;
    target.cUsernick = null;
    target.tvSign = null;
    target.tvSpeakContent = null;
    target.rlSpeakcontent = null;
    target.tvPhone = null;
    target.tvPhonenum = null;
    target.rlPhonenumber = null;
    target.tvIsBind = null;
    target.cvBind = null;

    // The constructor always sets all six view fields, so none is null when their listeners are
    // removed here.
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
    viewMyInfo.setOnClickListener(null);
    viewMyInfo = null;
    viewUsernick.setOnClickListener(null);
    viewUsernick = null;
    viewSpeakcontent.setOnClickListener(null);
    viewSpeakcontent = null;
    viewPhonenumber.setOnClickListener(null);
    viewPhonenumber = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}

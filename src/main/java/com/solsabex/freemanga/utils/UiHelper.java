/*
 * Signs the user out of the third-party provider recorded in LocalDataManager, and shows a bottom
 * popup that dims the activity while it is open. logoutThirdPlatform clears the stored platform
 * and then signs out of Firebase Auth for "google" or of the Facebook LoginManager for "facebook";
 * other values are only cleared. showPicPopup does nothing when Tools reports no connection.
 * Otherwise it lowers the window alpha to 0.7 while the popup shows and restores it to 1 on
 * dismiss.
 */
package com.solsabex.freemanga.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.solsabex.freemanga.R;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SelectPicPopupWindow;

public class UiHelper {

    private static SelectPicPopupWindow popupWindow;

    public static void logoutThirdPlatform(Activity activity) {
        if (!Tools.isEmptyString(LocalDataManager.getInstance().getThirdPlatForm())) {
            String thirdPlatForm = LocalDataManager.getInstance().getThirdPlatForm();
            // Clearing first means the stored platform is already gone even if a sign-out call
            // then throws.
            LocalDataManager.getInstance().clearThirdPlatForm();
            // The comparisons are exact and case-sensitive.
            if (thirdPlatForm.equals("google")) {
                FirebaseAuth.getInstance().signOut();
            }
            if (thirdPlatForm.equals("facebook")) {
                LoginManager.getInstance().logOut();
            }
        }
    }

    public static void showPicPopup(Context mContext,View fatherView,final String picPath,
                                    final String t_id, final String name, final String type) {
        if(!Tools.isConnected(mContext)) return;
        // Held only by this call, so the click handler dismisses the popup it belongs to.
        final SelectPicPopupWindow[] current = new SelectPicPopupWindow[1];
        current[0] = new SelectPicPopupWindow(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current[0].dismiss();
                v.getId();
                Tools.isEmptyString(picPath);
            }
        });
        // mContext must be an Activity; any other Context throws ClassCastException here, after
        // the popup has already been built.
        final Activity activity = (Activity) mContext;
        activity.getWindowManager().getDefaultDisplay();
        current[0].setAnimationStyle(R.style.Anim_alpha);
        // Restores full opacity however the popup closes, including the dismiss in the click
        // handler.
        current[0].setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.alpha = 1f;
                activity.getWindow().setAttributes(attrs);
            }
        });
        WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is shown.
        lp.alpha=0.7f;
        activity.getWindow().setAttributes(lp);
        //在底部显示
        current[0].showAtLocation(fatherView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

}

package com.solsabex.freemanga.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.solsabex.freemanga.R;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SelectPicPopupWindow;

public class UiHelper {

    private static SelectPicPopupWindow popupWindow;

    /**
     * The stored platform is cleared before signing out. Only "google" and "facebook" trigger an
     * SDK sign-out; any other value is just cleared.
     */
    public static void logoutThirdPlatform(Activity activity) {
        if (!Tools.isEmptyString(LocalDataManager.getInstance().getThirdPlatForm())) {
            String thirdPlatForm = LocalDataManager.getInstance().getThirdPlatForm();
            LocalDataManager.getInstance().clearThirdPlatForm();
            if (thirdPlatForm.equals("google")) {
                FirebaseAuth.getInstance().signOut();
            }
            if (thirdPlatForm.equals("facebook")) {
                LoginManager.getInstance().logOut();
            }
        }
    }

    /**
     * Shows nothing while offline. mContext must be an Activity, otherwise the cast below throws
     * ClassCastException.
     */
    public static void showPicPopup(Context mContext,View fatherView,final String picPath,
                                    final String t_id, final String name, final String type) {
        if(!Tools.isConnected(mContext)) return;
        // Stored in a static field, so each call replaces the previous popup, and the click
        // handler dismisses the current one.
        popupWindow = new SelectPicPopupWindow(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                v.getId();
                Tools.isEmptyString(picPath);
            }
        });
        Activity activity = (Activity) mContext;
        activity.getWindowManager().getDefaultDisplay();
        popupWindow.setAnimationStyle(R.style.Anim_alpha);
        WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
        // Dims the whole window to 70% opacity while the popup is shown.
        lp.alpha=0.7f;
        activity.getWindow().setAttributes(lp);
        //在底部显示
        popupWindow.showAtLocation(fatherView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

}

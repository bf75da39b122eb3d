/*
 * Shows short toast messages, either as a styled custom layout or as plain system toasts placed by
 * caller-given gravity and offsets. The String showToast goes through showTextToas, while the
 * resource-id and gravity overloads all end in the six-argument showToast.
 */
package com.solritec.common.client.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solritec.common.client.R;

/**
 * 给toast添加style样式
 */

public class ToastUtil {

    /**
     * this is Toas message and show text control
     */
    public static void showTextToas(Context context, String textStr) {

        try {

            LayoutInflater inflater = LayoutInflater.from(context);

            View layout = inflater.inflate(R.layout.toast_text_layout, null);

            TextView toastTextView = layout.findViewById(R.id.tv_message);

            toastTextView.setText(textStr);

            Toast toast = new Toast(context);

            // Places the custom toast at the bottom, raised 73 dp converted to pixels by
            // Tools.dp2px.
            toast.setGravity(Gravity.BOTTOM, 0, Tools.dp2px(context, 73));

            toast.setDuration(Toast.LENGTH_SHORT);

            toast.setView(layout);

            toast.show();

        } catch (Exception e) {

            // If inflating or configuring the custom layout throws, the same text is shown as a
            // plain system toast instead.
            Toast.makeText(context, textStr, Toast.LENGTH_SHORT).show();

        }

    }

    public static void showToast(Context context, String msg) {
        showTextToas(context, msg);
    }

    public static void showToast(Context context, int msgId) {
        // Defaults to bottom-centre with zero offsets and the short duration.
        showToast(context, msgId, Gravity.BOTTOM | Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int msgId, int gravity, int duration) {
        showToast(context, context.getString(msgId), gravity, 0, 0, duration);
    }

    public static void showToast(Context context, String msg, int gravity, int duration) {
        showToast(context, msg, gravity, 0, 0, duration);
    }

    public static void showToast(Context context, String msg, int gravity, int xOffset, int yOffset, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}

/*
 * Builds a bottom-sheet picker from layout_dialog_select_photo with a single photo row. Tapping
 * the row or its icon closes the sheet and then calls watchOne on the listener. Set the listener
 * and call CreateDialog before show; setFirstDrawable, setFirstText, dismiss and show do nothing
 * until CreateDialog has run. The context must be an Activity for show to work.
 */
package com.solritec.common.client.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solritec.common.client.R;
import com.solritec.common.client.inter.SelectDialogClickLinster;

import java.util.ArrayList;
import java.util.List;

public class AlertDialog_SelectPhotoWay {
    /**
     * Used for inflating the layout and reading resources, and cast to Activity in show.
     */
    private Context mContext;
    TextView XItemText1;
    ImageView XCheckbox1;
    RelativeLayout rlSelect1;

    private KeyMapDailog dialog;
    SelectDialogClickLinster mSelectDialogClickLinster;
    String nick = null;
    private Boolean isWatched;

    private List<CheckBox> checkBoxs = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();

    private AlertDialog alertDialog3;


    // 底部弹出的 BottomSheetDialog
    private BottomSheetDialog bottomDialog;

    public AlertDialog_SelectPhotoWay(Context context) {
        this.mContext = context;
    }

    /**
     * nick and isWatched are stored but not read by any method of this class.
     */
    public AlertDialog_SelectPhotoWay(Context context, String nick, Boolean isWatched) {
        this.mContext = context;
        this.nick = nick;
        this.isWatched = isWatched;
    }

    /**
     * Assigns the row views and bottomDialog; the setters, dismiss and show check these for null.
     */
    public void CreateDialog() {
        LayoutInflater inf = LayoutInflater.from(mContext);
        View contentView = inf.inflate(R.layout.layout_dialog_select_photo, null);
        XItemText1 = contentView.findViewById(R.id.X_item_text1);
        XCheckbox1 = contentView.findViewById(R.id.X_checkbox1);
        rlSelect1 = contentView.findViewById(R.id.rl_select1);

        // These are the default icon and label; setFirstDrawable and setFirstText can replace them
        // after this method.
        XCheckbox1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.set_icon_photo));
        XItemText1.setText(mContext.getString(R.string.clib_photo));

        // bottomDialog is assigned before the listeners, so a tap that calls dismiss finds it set.
        bottomDialog = buildBottomSheet(contentView);



        XCheckbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before the listener runs; the listener must already be set when
                // the user taps.
                dismiss();
                mSelectDialogClickLinster.watchOne();
            }
        });

        rlSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mSelectDialogClickLinster.watchOne();
            }
        });

    }

    public BottomSheetDialog buildBottomSheet(View contentView) {
        // Back or a tap outside cancels the sheet without calling any listener method.
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(contentView); // 设置内容区域
        dialog.setCancelable(true); // 设置是否可以通过点击 Back 键取消
        dialog.setCanceledOnTouchOutside(true); // 设置是否可以通过点击 Dialog 外部取消
        return dialog;
    }

    //对话框消失
    public void dismiss() {
        // Does nothing before CreateDialog, when bottomDialog is null.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    /**
     * Takes a drawable resource id; ignored if CreateDialog has not run yet.
     */
    public void setFirstDrawable(int drawable) {
        if (XCheckbox1 != null){
            XCheckbox1.setImageDrawable(mContext.getResources().getDrawable(drawable));
        }
    }

    public void setFirstText(String text) {
        if (XItemText1 != null){
            XItemText1.setText(text);
        }
    }

    public void setSelectDialogClickLinster(SelectDialogClickLinster l) {
        mSelectDialogClickLinster = l;
    }

    public void show() {
        if (bottomDialog != null) {
            // Skips showing for a finishing activity, which cannot host a new dialog window.
            if (!((Activity) mContext).isFinishing()) {
                bottomDialog.show();
            }

        }
    }
}

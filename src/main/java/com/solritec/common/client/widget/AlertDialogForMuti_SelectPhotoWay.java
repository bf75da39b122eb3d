/*
 * Builds a bottom-sheet picker from layout_dialog_mutilselect_more with two visible rows, a photo
 * option and a camera option, and a third row (index 0) that starts hidden. Tapping row 1 or row
 * 2, or its icon, closes the sheet and then calls watchOne or report on the listener. Tapping row
 * 0 or its icon calls noInteresting and leaves the sheet open. Call order: set the listener, call
 * CreateDialog, then use the setters and show. Until CreateDialog runs, the setters, dismiss and
 * show do nothing. The context must be an Activity for show, and a FragmentActivity for
 * showReplyCommentDialog.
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
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solritec.common.client.R;
import com.solritec.common.client.inter.SelectDialogClickLinster;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选dailog
 */
public class AlertDialogForMuti_SelectPhotoWay {
    /**
     * Used for inflating views and reading resources, and cast to Activity or FragmentActivity
     * when a dialog is shown.
     */
    private Context mContext;
    TextView XItemText0;
    TextView XItemText1;
    TextView XItemText2;
    TextView XItemText3;
    TextView XItemText4;
    TextView XItemText5;
    TextView XItemText6;
    TextView X_item_text7;
    TextView XItemText7;
    CheckBox XCheckbox0;
    /**
     * XCheckbox1 and XCheckbox2 are ImageViews that act as tappable option icons, not as checkable
     * boxes.
     */
    ImageView XCheckbox1;
    ImageView XCheckbox2;
    CheckBox XCheckbox3;
    CheckBox XCheckbox4;
    CheckBox XCheckbox5;
    /**
     * CreateDialog binds only rows 0 to 2; the remaining row fields are never assigned.
     */
    RelativeLayout rlSelect0;
    RelativeLayout rlSelect1;
    RelativeLayout rlSelect2;
    RelativeLayout rlSelect3;
    RelativeLayout rlSelect4;
    RelativeLayout rlSelect5;
    RelativeLayout rlSelect6;
    private KeyMapDailog dialog;
    SelectDialogClickLinster mSelectDialogClickLinster;
    String nick = null;
    private Boolean isWatched;

    /**
     * checkBoxs and textViews are parallel lists: index i in each refers to the same option, and
     * clickOn and clickComplete depend on that pairing.
     */
    private List<CheckBox> checkBoxs = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();

    private AlertDialog alertDialog3;


    // 底部弹出的 BottomSheetDialog
    private BottomSheetDialog bottomDialog;

    /**
     * With this constructor, nick and isWatched stay null.
     */
    public AlertDialogForMuti_SelectPhotoWay(Context context) {
        this.mContext = context;
    }

    public AlertDialogForMuti_SelectPhotoWay(Context context, String nick, Boolean isWatched) {
        this.mContext = context;
        this.nick = nick;
        this.isWatched = isWatched;
    }

    /**
     * 确认
     */
    private void clickComplete() {
        // Each checked option adds a comma plus its text, so the result starts with a comma: if
        // options 0 and 2 are checked with texts "A" and "C", it becomes ",A,C".
        String questionType = "";
        for (int i = 0; i < checkBoxs.size(); i++) {
            if (checkBoxs.get(i).isChecked()) {
                questionType = questionType + "," + textViews.get(i).getText().toString();
            }
        }

    }

    /**
     * 点击当前选项时
     *
     * @param index
     */
    private void clickOn(int index) {
        // Flips the check state of the option at this index and recolours its text to match.
        // Checked options use colorTextColor and unchecked ones use colorTextBlack.
        if (checkBoxs.get(index).isChecked()) {
            checkBoxs.get(index).setChecked(false);
            textViews.get(index).setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
        } else {
            checkBoxs.get(index).setChecked(true);
            textViews.get(index).setTextColor(mContext.getResources().getColor(R.color.colorTextColor));
        }

    }


    /**
     * 文本输入键盘
     */
    private void showReplyCommentDialog() {
        String title = mContext.getString(R.string.clib_make_complaint);
        // The callback ignores inputText; it only hides the progress indicator and closes the
        // input dialog.
        dialog = new KeyMapDailog(title, new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                dialog.hideProgressdialog();
                dialog.dismiss();
            }
        });
        // The cast means mContext must be a FragmentActivity, or a ClassCastException is thrown.
        if (mContext != null) {
            if (((FragmentActivity) mContext).getSupportFragmentManager() != null)
                dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
        }


    }


    /**
     * Must run before show, dismiss or any setter has an effect, because it assigns the views and
     * bottomDialog those methods check for null.
     */
    public void CreateDialog() {
        LayoutInflater inf = LayoutInflater.from(mContext);
        View view = inf.inflate(R.layout.layout_dialog_mutilselect_more, null);
        XItemText0 = view.findViewById(R.id.X_item_text0);
        // The row-0 icon is kept only in a local variable, so no setter can change it later.
        ImageView checkbox0 = view.findViewById(R.id.X_checkbox0);
        rlSelect0 = view.findViewById(R.id.rl_select0);
        // While the row is GONE it takes no taps, so its listeners below fire only if it is made
        // visible again.
        rlSelect0.setVisibility(View.GONE);
        XItemText1 = view.findViewById(R.id.X_item_text1);
        XCheckbox1 = view.findViewById(R.id.X_checkbox1);
        rlSelect1 = view.findViewById(R.id.rl_select1);

        XItemText2 = view.findViewById(R.id.X_item_text2);
        XCheckbox2 = view.findViewById(R.id.X_checkbox2);
        rlSelect2 = view.findViewById(R.id.rl_select2);

        // These are default icons and labels; setFirstDrawable, setSecondDrawable, setFirstText
        // and setSencondText can replace them after this method.
        XCheckbox1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.set_icon_photo));
        XCheckbox2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.set_icon_camera));

        XItemText1.setText(mContext.getString(R.string.clib_photo));
        XItemText2.setText(mContext.getString(R.string.clib_photograph));

        // bottomDialog is assigned before the listeners are attached, so any tap that calls
        // dismiss finds it set.
        bottomDialog = buildBottomSheet(view);

        checkbox0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This calls the listener without dismissing, so the sheet stays open, unlike rows
                // 1 and 2.
                mSelectDialogClickLinster.noInteresting();
            }
        });

        rlSelect0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectDialogClickLinster.noInteresting();
            }
        });


        XCheckbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed first, and only then is the listener notified.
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


        XCheckbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mSelectDialogClickLinster.report();
            }
        });

        rlSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mSelectDialogClickLinster.report();
            }
        });


    }



    // 创建 BottomSheetDialog
    public BottomSheetDialog buildBottomSheet(View view){
        // The sheet can be cancelled with Back or a tap outside; no cancel listener is attached,
        // so cancelling calls none of the listener's methods.
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(view); // 设置内容区域
        dialog.setCancelable(true); // 设置是否可以通过点击 Back 键取消
        dialog.setCanceledOnTouchOutside(true); // 设置是否可以通过点击 Dialog 外部取消
        return dialog;
    }

    //对话框消失
    public void dismiss() {
        // Does nothing before CreateDialog, when bottomDialog is still null.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }


    /**
     * Takes a drawable resource id; does nothing if CreateDialog has not run yet.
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

    public void setSecondDrawable(int drawable) {
        if (XCheckbox2 != null){
            XCheckbox2.setImageDrawable(mContext.getResources().getDrawable(drawable));
        }
    }

    /**
     * Replaces the label of the second visible row (camera by default); does nothing before
     * CreateDialog.
     */
    public void setSencondText(String text) {
        if (XItemText2 != null){
            XItemText2.setText(text);
        }
    }

    /**
     * Every click handler calls this listener, so it must be set before the user taps any option.
     */
    public void setSelectDialogClickLinster(SelectDialogClickLinster l) {
        mSelectDialogClickLinster = l;
    }

    public void show() {
        if (bottomDialog != null) {
            // Skips showing when the activity is finishing, since a dialog window cannot be
            // attached then; mContext must be an Activity.
            if (!((Activity) mContext).isFinishing()) {
                bottomDialog.show();
            }

        }
    }
}

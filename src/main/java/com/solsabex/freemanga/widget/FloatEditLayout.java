package com.solsabex.freemanga.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.freemanga.R;

/**
 * Edit bar at the bottom of a list: the first button selects or deselects all, the second
 * deletes the selection (greyed out while nothing is selected).
 */
public class FloatEditLayout extends LinearLayout {

    public interface OnEditListener {
        void onDelete();

        void onSelectAll();
    }

    public interface OnActionListener {
        /** The delete button. */
        void onFirstAction();

        void onSecondAction();
    }

    private final TextView firstButton;
    private final TextView secondButton;
    private OnEditListener editListener;
    private OnActionListener actionListener;

    public FloatEditLayout(Context context) {
        this(context, null);
    }

    public FloatEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstButton = addButton(context, R.string.edit_select_all);
        secondButton = addButton(context, R.string.edit_delete);
        firstButton.setOnClickListener(v -> {
            if (editListener != null) editListener.onSelectAll();
            if (actionListener != null) actionListener.onSecondAction();
        });
        secondButton.setOnClickListener(v -> {
            if (editListener != null) editListener.onDelete();
            if (actionListener != null) actionListener.onFirstAction();
        });
    }

    private TextView addButton(Context context, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    public void setListener(OnEditListener listener) {
        this.editListener = listener;
    }

    public void setListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Nothing selected: delete is greyed out (a tap still reaches the screen, which says to select first).
     */
    public void showNoneSelected() {
        setDeleteEnabled(false);
    }

    public void showHasSelection() {
        setDeleteEnabled(true);
    }

    /**
     * Everything selected: the first button offers to deselect all.
     */
    public void showAllSelected() {
        firstButton.setText(R.string.edit_deselect_all);
    }

    public void showNotAllSelected() {
        firstButton.setText(R.string.edit_select_all);
    }

    private void setDeleteEnabled(boolean canDelete) {
        secondButton.setTextColor(canDelete ? Color.RED : Color.GRAY);
    }
}

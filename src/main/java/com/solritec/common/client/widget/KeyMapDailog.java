package com.solritec.common.client.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.solritec.common.client.R;

/**
 * Text input at the bottom of the screen with a send button. Send shows a progress bar and hands
 * the text to the listener; hideProgressdialog hides the bar again.
 */
public class KeyMapDailog extends DialogFragment {

    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private final String title;
    private final SendBackListener sendBackListener;
    private View progress;

    public KeyMapDailog(String title, SendBackListener sendBackListener) {
        this.title = title;
        this.sendBackListener = sendBackListener;
    }

    /** The system's way back after a rotation or a restored process: no listener, so it closes. */
    public KeyMapDailog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sendBackListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog_key_map);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText input = dialog.findViewById(R.id.et_content);
        input.setHint(title);
        progress = dialog.findViewById(R.id.pb_send);
        TextView send = dialog.findViewById(R.id.tv_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return;
            progress.setVisibility(View.VISIBLE);
            sendBackListener.sendBack(text);
        });
        return dialog;
    }

    public void hideProgressdialog() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}

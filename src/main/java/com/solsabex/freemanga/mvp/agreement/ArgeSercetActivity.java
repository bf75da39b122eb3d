/*
 * Shows one of two bundled text assets under a title, both chosen by extras in the launching
 * intent, and closes when the back image is tapped. start writes the title and type extras.
 * initViewsAndListener reads them back, picks the asset and loads it through readAsset and
 * readStream, then puts the text into tvTitle. onResume reports a screen view each time the screen
 * comes to the front.
 */
package com.solsabex.freemanga.mvp.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.utils.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ArgeSercetActivity extends BaseActivity {


    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_user)
    TextView editUser;
    @BindView(R.id.delete_photo)
    TextView deletePhoto;
    @BindView(R.id.right_title_image)
    ImageView rightTitleImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * pageTitle and pageType come from the intent extras; content holds the loaded asset text and
     * stays null if the type matches no known value or the asset cannot be opened.
     */
    private String pageTitle, content, pageType;
    public static final String TITLE_KEY = "title";
    public static final String TYPE_KEY = "type";

    public static String readStream(InputStream is) {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        try {
            // readLine drops each line terminator and the loop appends a single \n, so a stream
            // holding a\r\nb comes back as a\nb\n, with a trailing newline even when the source
            // had none; a read error is printed and the text read so far is returned.
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer.toString();
    }

    /**
     * context must be an Activity, since it is cast to one to start the screen; any other Context
     * throws ClassCastException.
     */
    public static void start(Context context, String title, String type) {
        Intent intent = new Intent(context, ArgeSercetActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(TYPE_KEY, type);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void initDagger() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_argesecret);
    }

    @Override
    public void initViewsAndListener() {
        pageTitle = getIntent().getStringExtra(TITLE_KEY);
        pageType = getIntent().getStringExtra(TYPE_KEY);
        Tools.changeStatusBarTextColor(this, true);
        if (null != title && null != pageTitle) {
            title.setText(pageTitle);
        }
        // Only the exact values secret and arge select an asset; null or any other type leaves
        // content null, and the check below then leaves tvTitle unchanged.
        if (null != pageType && pageType.equals("secret")) {
            content = readAsset("secret.txt");
        } else if (null != pageType && pageType.equals("arge")) {
            content = readAsset("argeement.txt");
        }
        if (null != tvTitle && null != content) {
            tvTitle.setText(content);
        }
    }

    public String readAsset(String fileName) {
        InputStream is = null;
        try {
            is = getAssets().open(fileName);
            String content = readStream(is);
            return content;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when opening the asset throws; the finally block has already closed the stream
        // if it was opened.
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(ArgeSercetActivity.this, ArgeSercetActivity.class.getSimpleName(),
                ArgeSercetActivity.class.getSimpleName());
    }

    @OnClick(R.id.back_title)
    public void onViewClicked() {
        finish();
    }
}

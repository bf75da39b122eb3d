// Shared by the ad-network stand-ins (com.facebook.ads.AudienceNetworkActivity,
// com.google.android.gms.ads.AdActivity): the full-screen page of an interstitial or rewarded ad:
// a plain page with the ad's texts, a call-to-action button (the click) and a close button. A
// rewarded ad's video completes after REWARD_DELAY_MS on screen.
package standin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the ad as a plain white page holding its label, title and body, a fixed Learn more button
 * and a Close button. A rewarded ad completes after a fixed time on screen. This differs from the
 * Google and Meta ad SDKs, whose ad activities render the network's own creative and report the
 * reward when that ad has played through.
 */
public abstract class FullScreenAdActivity extends Activity {
    private static final long REWARD_DELAY_MS = 5000;
    private static final SparseArray<Presentation> presentations = new SparseArray<>();
    private static int nextId;

    private final String extraPresentation;
    private final String label;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Presentation presentation;
    private int presentationId;

    /** What the page shows and whom it tells. */
    public interface Presentation {
        String title();

        String body();

        boolean rewarded();

        void onShown();

        void onClicked();

        void onRewardCompleted();

        void onClosed();
    }

    /** extraPresentation: the intent extra that carries the presentation's id; label: the line above the title. */
    protected FullScreenAdActivity(String extraPresentation, String label) {
        this.extraPresentation = extraPresentation;
        this.label = label;
    }

    protected static void present(Context context, Class<? extends FullScreenAdActivity> page, String extraPresentation,
                                  Presentation presentation) {
        int id = ++nextId;
        presentations.put(id, presentation);
        Intent intent = new Intent(context, page).putExtra(extraPresentation, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presentationId = getIntent().getIntExtra(extraPresentation, -1);
        presentation = presentations.get(presentationId);
        if (presentation == null) {
            finish();
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        page.addView(text(label, 12));
        page.addView(text(presentation.title(), 22));
        page.addView(text(presentation.body(), 16));
        Button action = new Button(this);
        action.setText("Learn more");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentation.onClicked();
            }
        });
        page.addView(action);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        page.addView(close);
        setContentView(page);
        if (savedInstanceState == null) {
            presentation.onShown();
            if (presentation.rewarded()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presentation.onRewardCompleted();
                    }
                }, REWARD_DELAY_MS);
            }
        }
    }

    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (presentation != null && isFinishing()) {
            presentations.remove(presentationId);
            presentation.onClosed();
        }
        super.onDestroy();
    }
}

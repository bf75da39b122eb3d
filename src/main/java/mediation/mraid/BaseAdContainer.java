/*
 * Base for an ad holder that owns a web ad view and its close button. The constructor keeps the
 * application context and holds the passed context weakly when it is an Activity. It then asks the
 * subclass for its view through createAdView and fills a FrameLayout with that view at full size.
 * Close presses reach the subclass's onClose, and loadData hands non-null markup to loadContent.
 * Because createAdView runs inside this constructor, subclass fields are not yet assigned when it
 * is called.
 */
package mediation.mraid;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import mediation.util.Preconditions2;
import mediation.v2.AdWebView;
import mediation.v2.CloseButton;

public abstract class BaseAdContainer {

    @NonNull
    public final CloseButton closeButton;

    @NonNull
    public Context context;
    public WeakReference<Activity> activityRef;

    @Nullable
    public AdWebView adView;
    public ViewGroup container;

    public BaseAdContainer(@NonNull Context context) {
        this.context = context.getApplicationContext();
        Preconditions2.checkNotNullDefault(this.context);
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        } else {
            activityRef = new WeakReference<>(null);
        }

        adView = createAdView();
        container = new FrameLayout(this.context);
        container.addView(adView, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        // The button gets the caller's context, which may be the Activity, rather than the
        // application context used for the container.
        closeButton = new CloseButton(context);
        closeButton.setOnCloseListener(this::handleClose);
    }

    private void handleClose() {
        onClose();
    }

    public abstract void onClose();

    public void onAttach() {

    }

    public void loadData(String data) {
        Preconditions2.checkNotNull(data, "data cannot be null");
        loadContent(data);
    }

    public abstract void loadContent(@NonNull String content);

    public abstract AdWebView createAdView();

    public ViewGroup getContainer() {
        return container;
    }

    @Nullable
    public AdWebView getAdView() {
        return adView;
    }
}

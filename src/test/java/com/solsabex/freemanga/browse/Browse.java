package com.solsabex.freemanga.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Steps the browse tests share: a reader's device, the main screen, views by text, the screen the app opened. */
public final class Browse {

    private Browse() {
    }

    /** A logged-out reader on this device id, on Wi-Fi (the home feed asks for its pop-up and update only on a fast network). */
    static void device(String id) throws ReflectiveOperationException {
        AppHarness.fresh();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitUntil(() -> false, 1500);
        return main;
    }

    /** Clicks the bottom bar's tab: 0 home, 1 updates, 2 shelf, 3 me. */
    static void tab(MainActivity main, int index) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        AppHarness.waitUntil(() -> false, 800);
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return AppHarness.waitUntil(condition, 8000);
    }

    /** The shown views under root with exactly this text. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View v, String text, List<TextView> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            found.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    /** The text of the last toast, plain or in the app's own toast layout. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View custom = toast.getView();
        TextView message = custom == null ? null : custom.findViewById(R.id.tv_message);
        return message != null ? message.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static boolean shows(View root, String text) {
        return !texts(root, text).isEmpty();
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The first shown view with that id whose row shows the text (or any row when text is null) after scrolling the list there. */
    static View inRow(RecyclerView list, int position, int id) throws InterruptedException {
        list.scrollToPosition(position);
        AppHarness.waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 2000);
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? null : row.findViewById(id);
    }

    /** A finger drawn across the view: down the screen (pull to refresh) or up it (load more at the end). */
    static void pull(View view, boolean down) throws InterruptedException {
        AppHarness.waitUntil(() -> false, 300);
        float x = view.getWidth() / 2f;
        float from = down ? 100 : 600;
        float to = down ? 600 : 100;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, x, to, 0));
        AppHarness.waitUntil(() -> false, 300);
    }

    /** The first fragment of that class under the activity, at any depth. */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends androidx.fragment.app.Fragment> T find(List<androidx.fragment.app.Fragment> fragments, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Clicks as a user does: one tap, then time for the app's click gate to open again. */
    static void tap(View v) throws InterruptedException {
        AppHarness.waitUntil(() -> false, 100);
        v.performClick();
        AppHarness.waitUntil(() -> false, 100);
    }

    /** Clicks the shown text (or the clickable view around it). */
    static void click(View root, String text) {
        View v = texts(root, text).get(0);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The activity the app started last, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clearStarted() {
        while (started() != null) {
            // drop what earlier steps started
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        T screen = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        AppHarness.waitUntil(() -> false, 1000);
        return screen;
    }
}

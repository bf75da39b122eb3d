package com.solsabex.freemanga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs the app in its host, Robolectric, as a user would: the manifest's Application, then the launcher activity;
 * prints the activity in front (its view tree) and draws it to target/app-screen.png. With -Dapp.stdin=true it reads
 * commands: click ID (or a shown text), type ID TEXT, back, scroll ID N, wait MS, launch, intent CLASS_OR_URI KEY=VALUE...,
 * show, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppLauncher.LoadingWebView.class)
public class AppLauncher {

    /** The system WebView's part that Robolectric leaves out: each page a web view loads tells its client it finished. */
    @Implements(android.webkit.WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void setWebViewClient(android.webkit.WebViewClient client) {
            super.setWebViewClient(client);
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Set<android.content.ComponentName> services = new java.util.HashSet<>();

    @BeforeClass
    public static void servers() throws Exception {
        System.out.println("Server: " + LocalServers.start());
    }

    @Test
    public void run() throws Exception {
        AppHarness.device();
        // a phone on Wi-Fi (Robolectric's default network is a slow mobile one)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                        true, android.net.NetworkInfo.State.CONNECTED));
        // a new install on Android 13 and later: notifications off until the user allows them (the app never asks)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class))
                .setNotificationsEnabled(false);
        // what a video file tells the media player: 5 seconds, as the ad server's clip and its VAST say
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        waitFor(Long.getLong("app.startWait", 3500));
        show();
        if (!Boolean.getBoolean("app.stdin")) {
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "click": clickable(find(line.trim().substring(6))).performClick(); break;
                    case "tap": tap(find(line.trim().substring(4))); break;
                    case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "scroll": scroll(find(w[1]), Integer.parseInt(w[2])); break;
                    case "wait": waitFor(Long.parseLong(w[1])); break;
                    case "launch": open(new Intent(launch)); break;
                    case "intent": open(intent(line.trim().split("\\s+"))); break;
                    case "show": break;
                    case "quit": return;
                    default: System.out.println("commands: click ID | tap ID | type ID TEXT | back | scroll ID N | wait MS | launch"
                            + " | intent CLASS_OR_URI KEY=VALUE... | show | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            waitFor(300);
            show();
        }
    }

    /** An intent as the system starts it: a class name, or a data URI to view, with string extras. */
    private static Intent intent(String[] w) {
        Intent intent = w[1].contains(":") ? new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(w[1]))
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), w[1]);
        for (int i = 2; i < w.length; i++) {
            intent.putExtra(w[i].substring(0, w[i].indexOf('=')), w[i].substring(w[i].indexOf('=') + 1));
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Opens the activity an intent names or resolves to in the manifest, pausing the one in front; prints one for another app. */
    private void open(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (to == null) {
                System.out.println("-> to another app: " + intent.toUri(0));
                return;
            }
            intent.setClassName(to.activityInfo.packageName, to.activityInfo.name);
        }
        if (stack.size() > 0 && top().isResumed()) {
            stack.peek().pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /**
     * Creates a service the app started or bound, as the system does, and hands its binder to those who bind it. One
     * already created is not created again: Robolectric lists binds with starts, and here the app starts a service
     * only at its own start (a later start comes at a minute tick, which the launcher does not send).
     */
    private void startService(Intent intent) throws ClassNotFoundException {
        if (!services.add(intent.getComponent())) {
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Service> cls =
                (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
        android.app.Service service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Lets time and the looper run, opening the activities the app starts and dropping those that finish. */
    private void waitFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                open(next);
            }
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (next.getComponent() != null) {
                    startService(next);
                }
            }
            boolean revealed = false;
            while (stack.size() > 0 && top().isFinishing()) {
                ActivityController<? extends Activity> gone = stack.pop();
                Activity done = (gone.get().isResumed() ? gone.pause() : gone).stop().destroy().get();
                revealed = true;
                if (stack.size() > 0 && (shadowOf(done).getResultIntent() != null || shadowOf(done).getResultCode() != 0)) {
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
            if (revealed && stack.size() > 0) {
                stack.peek().resume();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end && stack.size() > 0);
    }

    /** The window in front: a dialog or sheet the app shows, else the top activity's. */
    private View root() {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = windows.getRootView(names[i]);
            if (v != null && v.getWindowVisibility() == View.VISIBLE && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return top().getWindow().getDecorView();
    }

    /** The Back key, down and up, to the window in front, as a phone sends it. */
    private void back() {
        View root = root();
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** A finger down and up at the middle of a shown view, through the window in front, so what lies on top there gets it first. */
    private void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = root();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // past the double-tap wait (time stands still between commands), so a next tap is one of its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The view with that id name, else the first shown view with that text, else the first whose text starts with it. */
    private View find(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        View v = id == 0 ? null : root().findViewById(id);
        if (v == null || !v.isShown()) {
            v = withText(root(), idName, false);
        }
        if (v == null) {
            v = withText(root(), idName, true);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view #" + idName);
        }
        return v;
    }

    private static View withText(View v, String text, boolean start) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (start ? ((TextView) v).getText().toString().startsWith(text)
                : text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text, start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        return c.isClickable() ? c : v;
    }

    private static void scroll(View v, int n) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(n);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setSelection(n);
        } else {
            v.scrollBy(0, n);
        }
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== no activity");
            return;
        }
        View root = root();
        System.out.println("== " + top().getClass().getName()
                + (root == top().getWindow().getDecorView() ? "" : " (a window in front: " + root.getClass().getSimpleName() + ")"));
        print(root, "");
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("app.png", "target/app-screen.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (v.getVisibility() == View.INVISIBLE) {
            s.append(" (invisible)");
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(s);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

package com.solsabex.freemanga.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel.ComicChapterDialog;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.bookchapter.RewardedAdHolder;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.preview.ComicPreviewFragment;
import com.solsabex.freemanga.server.ServerMail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import mediation.comic.ComicApi;

/** Steps the reading tests share: a device and a logged-in reader, the home feed, the screens the app opens next. */
final class Reading {

    private Reading() {
    }

    /** A fresh app (AppHarness.fresh) on a device with this id. */
    static void device(String id) throws ReflectiveOperationException {
        com.solsabex.freemanga.AppHarness.fresh();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** An account on the server, logged in through the app's own API call and saved as the login screen does. */
    static LoginEntity login(String email) {
        ServerMail.account(LocalServers.server(), email, Tools.StringMD5("secret1"));
        ResponseDateT<LoginEntity> answer = RetrofitClient.getService().loginByPassword(email, Tools.StringMD5("secret1")).blockingFirst();
        LocalDataManager.getInstance().saveLoginInfo(answer.getData());
        return answer.getData();
    }

    static ComicApi api() {
        return RetrofitClient.createService(ComicApi.class);
    }

    /** MainActivity from its start, once the home feed shows the comic. */
    static MainActivity home(String title) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.swipe_target);
        assertTrue(AppHarness.waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 4, 10000));
        for (int i = 0; i < feed.getAdapter().getItemCount() && withText(feed, title) == null; i++) {
            feed.scrollToPosition(i);
            AppHarness.waitUntil(() -> false, 100);
        }
        assertNotNull(title, withText(feed, title));
        return main;
    }

    /** Taps the comic on the home feed: its chapter preview opens. */
    static ComicPreviewFragment preview(MainActivity main, String title) throws InterruptedException {
        click(withText(main.findViewById(R.id.swipe_target), title));
        ComicPreviewFragment[] preview = new ComicPreviewFragment[1];
        assertTrue(AppHarness.waitUntil(() -> (preview[0] = find(main.getSupportFragmentManager(), ComicPreviewFragment.class)) != null
                && preview[0].getDialog() != null, 5000));
        return preview[0];
    }

    /** The comic's detail, as a user reaches it from the home feed: the preview's "Chapters" entry. */
    static ComicDetaiActivity detail(String title) throws InterruptedException {
        MainActivity main = home(title);
        ComicPreviewFragment preview = preview(main, title);
        click(preview.getDialog().findViewById(R.id.tv_top_catalogue));
        ComicDetaiActivity detail = next(ComicDetaiActivity.class);
        assertTrue(AppHarness.waitUntil(() -> title.contentEquals(((TextView) detail.findViewById(R.id.tv_detail_title)).getText()), 5000));
        return detail;
    }

    /** The reader opened from the comic's detail at the catalogue's chapter at that position. */
    static ComicChapterActivity fromCatalogue(String title, int position) throws InterruptedException {
        ComicDetaiActivity detail = detail(title);
        click(detail.findViewById(R.id.rl_de_catalogue));
        ComicChapterDialog[] dialog = new ComicChapterDialog[1];
        assertTrue(AppHarness.waitUntil(() -> (dialog[0] = find(detail.getSupportFragmentManager(), ComicChapterDialog.class)) != null
                && dialog[0].getView() != null && ((RecyclerView) dialog[0].getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount() >= 7, 5000));
        RecyclerView list = dialog[0].getView().findViewById(R.id.swipe_target);
        list.scrollToPosition(position);
        AppHarness.waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 2000);
        click(list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_title));
        return next(ComicChapterActivity.class);
    }

    /** Builds the activity the app started last; it must be of the class. */
    static <T extends Activity> T next(Class<T> cls) {
        return started(cls).get();
    }

    /** The controller of the activity the app started last, built and resumed. */
    static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * The reader's kept rewarded video (RewardedAdHolder) is dropped, as in a fresh app: an earlier test in this
     * process may have left one ready, which would gate the chapter ends behind a video.
     */
    static void noReadyVideo() throws ReflectiveOperationException {
        for (String name : new String[] {"ready", "loading"}) {
            java.lang.reflect.Field flag = RewardedAdHolder.class.getDeclaredField(name);
            flag.setAccessible(true);
            flag.setBoolean(null, false);
        }
    }

    /** A scroll that comes to rest, as the reader's scroll listener sees it. */
    static void settle(RecyclerView list, int position) throws Exception {
        AppHarness.waitUntil(() -> list.canScrollVertically(1) || list.canScrollVertically(-1), 5000);
        list.scrollToPosition(position);
        AppHarness.waitUntil(() -> !list.canScrollVertically(1), 2000);
        java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** A tap, and the main looper run, as after a real tap (the app's click gate re-opens by a post). */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (the app's own toast layout or a plain one). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_message);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The first shown view under root with that text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment of that class anywhere under the manager, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment fragment : manager.getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), cls);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}

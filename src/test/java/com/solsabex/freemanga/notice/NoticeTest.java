package com.solsabex.freemanga.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The pop-up card on unlock, notice notifications, the daily reset, the openbook link, foreground state. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /** Each test stands for a new process: the preferences singleton opens this test's application's file. */
    @Before
    public void newProcess() throws Exception {
        AppHarness.fresh();
        Field prefs = AppPreferences.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        ActiveRepository.setCachedNotices(null);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Plays the system's part: the ActiveService the app started runs (other started services are passed over), and binding to it hands over its binder. */
    private static ActiveService runActiveService() {
        Intent started = shadowOf(app()).getNextStartedService();
        while (started != null && (started.getComponent() == null || !ActiveService.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(app()).getNextStartedService();
        }
        assertNotNull(started);
        ActiveService service = Robolectric.buildService(ActiveService.class, started).create().startCommand(0, 1).get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), ActiveService.class), service.onBind(started));
        return service;
    }

    /** Unlocks the screen; returns the pop-up card it opened, or null. */
    private static ActivityController<NoticeActivity> unlock() throws InterruptedException {
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppHarness.waitUntil(() -> false, 200);
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NoticeActivity.class, next).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Builds the screen that handles the intent the app started last (a link goes to the activity that claims it). */
    private static <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull(next);
        if (next.getComponent() == null) {
            next.setComponent(new ComponentName(app(), app().getPackageManager().resolveActivity(next, 0).activityInfo.name));
        }
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The link reached the app: StartProxyActivity, then MainActivity, then the reader at that chapter. */
    private static Intent opensChapter(long bookId, long chapterId) {
        follow(StartProxyActivity.class);
        follow(MainActivity.class);
        Intent chapter = shadowOf(app()).getNextStartedActivity();
        assertEquals(ComicChapterActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals(bookId, chapter.getLongExtra("bookid", 0));
        assertEquals(chapterId, chapter.getLongExtra("captid", 0));
        return chapter;
    }

    /** After reading a chapter and leaving the app, unlocking shows that comic; its button opens the chapter. */
    @Test
    public void unlockShowsLastReadComic() throws Exception {
        runActiveService();
        Intent read = new Intent(app(), ComicChapterActivity.class).putExtra("bookid", 101L).putExtra("captid", 10102L);
        ActivityController<ComicChapterActivity> reader = Robolectric.buildActivity(ComicChapterActivity.class, read).setup();
        TextView chapterName = reader.get().findViewById(R.id.tv_title);
        assertTrue(AppHarness.waitUntil(() -> chapterName.getText().length() > 0, 8000));
        reader.pause().stop().destroy();

        NoticeActivity card = unlock().get();
        assertEquals("Blade of the Morning Star", text(card, R.id.book_title_tv));
        assertEquals(chapterName.getText().toString(), text(card, R.id.book_des_tv));
        assertEquals("Read", text(card, R.id.read_tv));
        card.findViewById(R.id.content_rl).performClick();
        opensChapter(101, 10102);
    }

    /** With no comic read, unlocking shows the server's pop-up notice, once a day; a date change allows it again. */
    @Test
    public void dateChangeAllowsCardAgain() throws Exception {
        ActiveService service = runActiveService();
        assertTrue(AppHarness.waitUntil(() -> "New chapter".equals(service.getActiveInfo().getTitle()), 5000));
        ActivityController<NoticeActivity> card = unlock();
        assertEquals("Office Goblins has a new chapter today.", text(card.get(), R.id.book_des_tv));
        card.pause().stop().destroy();
        assertNull(unlock());

        AppPreferences.getInstance().putString("LAST_DATE", "2000-01-01");
        // Android 8 and later do not deliver the date change to the receiver the manifest declares (Robolectric
        // registers that one first, before the app starts): only one the app registers while it runs gets it.
        app().unregisterReceiver(shadowOf(app()).getReceiversForIntent(new Intent(Intent.ACTION_DATE_CHANGED)).get(0));
        app().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        AppHarness.waitUntil(() -> false, 200);
        assertFalse(AppPreferences.getInstance().getString("LAST_DATE").startsWith("2000"));
        card = unlock();
        assertNotNull(card);
        assertEquals("New chapter", text(card.get(), R.id.book_title_tv));
    }

    /** While a screen of the app is started no card shows; once it stops, the app counts as in the background. */
    @Test
    public void noCardWhileInForeground() throws Exception {
        runActiveService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(NEWSApplication.isBackground());
        assertNull(unlock());
        main.pause().stop();
        assertTrue(NEWSApplication.isBackground());
        assertNotNull(unlock());
    }

    /** A server notice becomes a notification, at once or at its time of day; a click opens its link or the app, a delete nothing. */
    @Test
    public void noticeNotificationClickAndDelete() throws Exception {
        runActiveService();
        android.app.NotificationManager system = (android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHarness.waitUntil(() -> shadowOf(system).size() > 0, 5000));
        assertEquals(1, shadowOf(system).size());
        Notification now = posted(system, "Weekend bonus");
        Robolectric.buildIntentService(NotificationEventService.class, shadowOf(now.deleteIntent).getSavedIntent()).handleIntent();
        assertNull(shadowOf(app()).getNextStartedActivity());
        Robolectric.buildIntentService(NotificationEventService.class, shadowOf(now.contentIntent).getSavedIntent()).handleIntent();
        opensChapter(102, 10201);

        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppHarness.waitUntil(() -> false, 200);
        Notification midnight = posted(system, "Midnight update");
        Robolectric.buildIntentService(NotificationEventService.class, shadowOf(midnight.contentIntent).getSavedIntent()).handleIntent();
        assertEquals(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).getComponent(),
                shadowOf(app()).getNextStartedActivity().getComponent());
    }

    /** Past midnight the notices are fetched again at the next minute tick, and the new day's are posted. */
    @Test
    public void newDayFetchesNoticesAgain() throws Exception {
        ActiveService service = runActiveService();
        android.app.NotificationManager system = (android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHarness.waitUntil(() -> shadowOf(system).size() == 1, 5000));
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppHarness.waitUntil(() -> false, 200);
        // Besides the pop-up notice, each timed notice whose time of day has come (midnight's always has).
        long due = java.util.stream.Stream.of("00:00", "12:00", "20:30")
                .filter(time -> !java.time.LocalTime.parse(time).isAfter(java.time.LocalTime.now())).count();
        assertEquals(1 + due, shadowOf(system).size());
        system.cancelAll();

        AppPreferences.getInstance().putString("LAST_DATE", "2000-01-01");
        app().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppHarness.waitUntil(() -> false, 200);
        Intent again = shadowOf(app()).getNextStartedService();
        assertEquals(ActiveService.class.getName(), again.getComponent().getClassName());
        service.onStartCommand(again, 0, 2);
        assertTrue(AppHarness.waitUntil(() -> shadowOf(system).size() == 1, 5000));
        posted(system, "Weekend bonus");
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppHarness.waitUntil(() -> false, 200);
        posted(system, "Midnight update");
    }

    private static Notification posted(android.app.NotificationManager system, String title) {
        for (Notification n : shadowOf(system).getAllNotifications()) {
            if (title.equals(shadowOf(n).getContentTitle().toString())) {
                return n;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /** The link freemanga://openbook opens that chapter. */
    @Test
    public void openBookLink() throws Exception {
        app().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("freemanga://openbook?bookid=104&captid=10403"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        ComicChapterActivity reader = Robolectric.buildActivity(ComicChapterActivity.class, opensChapter(104, 10403)).setup().get();
        TextView chapterName = reader.findViewById(R.id.tv_title);
        assertTrue(AppHarness.waitUntil(() -> chapterName.getText().toString().startsWith("Ch. 3"), 8000));
    }

    /** The openbook link with chapter 0 (as the "New chapter" notice has) opens the comic's detail. */
    @Test
    public void openBookLinkWithoutChapterOpensDetail() throws Exception {
        app().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("freemanga://openbook?bookid=103&captid=0"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        follow(StartProxyActivity.class);
        follow(MainActivity.class);
        ComicDetaiActivity detail = follow(ComicDetaiActivity.class);
        assertTrue(AppHarness.waitUntil(() -> "Office Goblins".contentEquals(((TextView) detail.findViewById(R.id.tv_detail_title)).getText()), 8000));
    }
}

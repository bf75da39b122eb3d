package com.solsabex.freemanga.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.common.client.bean.LoginEntity;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.db.DBChapters;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.signed.SignedActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A coupon-locked chapter (Blade of the Morning Star, chapter 5), opened from the detail's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class UnlockChapterTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /** The reader at the locked chapter: the unlock overlay shows, with no pages. */
    private static ComicChapterActivity locked() throws Exception {
        ComicChapterActivity reader = Reading.fromCatalogue("Blade of the Morning Star", 4);
        assertTrue(AppHarness.waitUntil(() -> reader.findViewById(R.id.fl_unlockchapter).getVisibility() == View.VISIBLE, 10000));
        assertEquals("Current: Ch. 5 The Silver Gate", ((TextView) reader.findViewById(R.id.tv_numhua)).getText().toString());
        assertEquals(0, ((RecyclerView) reader.findViewById(R.id.rv_chapters)).getAdapter().getItemCount());
        return reader;
    }

    private static boolean open(LoginEntity login, String device) {
        DBChapters chapter = Reading.api().getChapterDetail("10105", login.getUid(), device).blockingFirst().getData();
        return chapter.getIf_buy() == 1;
    }

    /** A coupon the account holds opens the chapter and is spent. */
    @Test
    public void couponUnlocks() throws Exception {
        Reading.device("unlock-1");
        LoginEntity login = Reading.login("coupon@example.com");
        Reading.api().getCoupon(login.getUid(), login.getAccessToken(), "WINTER3").blockingFirst();
        ComicChapterActivity reader = locked();
        TextView coupons = reader.findViewById(R.id.tv_coupon);
        assertTrue(AppHarness.waitUntil(() -> "Vouchers left: 3 vouchers".contentEquals(coupons.getText()), 5000));

        Thread.sleep(600); // a reader looks before tapping: the app ignores taps within 500 ms of the last (Tools.isFastClick)
        Reading.click(reader.findViewById(R.id.rl_selectcoupon));
        RecyclerView pages = reader.findViewById(R.id.rv_chapters);
        assertTrue(AppHarness.waitUntil(() -> pages.getAdapter().getItemCount() == 6, 5000));
        assertEquals(View.GONE, reader.findViewById(R.id.fl_unlockchapter).getVisibility());
        assertEquals(2L, (long) Reading.api().getUserInfo(login.getUid(), login.getAccessToken()).blockingFirst().getData().getCoupon_num());
        assertTrue(open(login, "unlock-1"));

        // Read on (the reader goes on at the second stop at the bottom): the next chapter is locked too, and its
        // overlay counts the coupons now left.
        Reading.settle(pages, 5);
        Reading.settle(pages, 5);
        assertTrue(AppHarness.waitUntil(() -> reader.findViewById(R.id.fl_unlockchapter).getVisibility() == View.VISIBLE
                && "Current: Ch. 6 Ashes".contentEquals(((TextView) reader.findViewById(R.id.tv_numhua)).getText()), 10000));
        assertTrue(AppHarness.waitUntil(() -> "Vouchers left: 2 vouchers".contentEquals(coupons.getText()), 5000));
    }

    /** No coupon: the chapter stays locked. The sign-in row opens sign-in. */
    @Test
    public void staysLockedWithoutCoupon() throws Exception {
        Reading.device("unlock-2");
        LoginEntity login = Reading.login("nocoupon@example.com");
        ComicChapterActivity reader = locked();
        Thread.sleep(600); // a reader looks before tapping: the app ignores taps within 500 ms of the last (Tools.isFastClick)
        Reading.click(reader.findViewById(R.id.rl_selectcoupon));
        assertEquals(reader.getString(R.string.app_vouchers_insufficient), Reading.toast());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.fl_unlockchapter).getVisibility());
        assertEquals(0, ((RecyclerView) reader.findViewById(R.id.rv_chapters)).getAdapter().getItemCount());
        assertTrue(!open(login, "unlock-2"));

        Reading.click(reader.findViewById(R.id.tv_un_sign));
        Intent sign = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignedActivity.class.getName(), sign.getComponent().getClassName());
    }
}

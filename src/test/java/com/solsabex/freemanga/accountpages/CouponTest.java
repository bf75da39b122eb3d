/*
 * Checks the coupon screens reached from the Me tab, with the signed-in member and coupons set up
 * by Member helpers and direct service calls. The list helper just waits a fixed 1.5 seconds for
 * the coupon list to load, since the tests then compare the adapter's item count, which is one
 * more than the number of coupons. Returning from the exchange screen is modelled by pausing and
 * resuming the coupon screen's controller, and a result is handed back to the main screen by hand.
 */
package com.solsabex.freemanga.accountpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.BottomBar;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.coupon.CouponRuleActivity;
import com.solsabex.freemanga.mvp.coupon.ExchangeCouponActivity;
import com.solsabex.freemanga.mvp.coupon.MyCouponActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        // Resets through Member rather than AppHarness, so the Member helpers below start from
        // their own clean state.
        Member.fresh();
    }

    private static RecyclerView list(MyCouponActivity coupons) throws InterruptedException {
        RecyclerView list = coupons.findViewById(R.id.swipe_target);
        // The condition is never true, so this always sleeps the full 1.5 seconds and the result
        // is ignored.
        AppHarness.waitUntil(() -> false, 1500);
        return list;
    }

    /** The Me tab's coupon card lists the coupons with their count; "use" goes back to the home tab. */
    @Test
    public void myCoupons() throws Exception {
        Member.login("cora@example.com");
        // Redeems WINTER3 for the current member through Tools' uid and token before the screen
        // opens, giving the three coupons counted below.
        RetrofitClient.getService().getCoupon(Tools.getUidorNull(), Tools.getTokenorNull(), "WINTER3").blockingFirst();
        MainActivity main = Member.meTab();
        MyCouponActivity coupons = Member.open(main, R.id.cv_mycoupon, MyCouponActivity.class);
        RecyclerView list = list(coupons);
        assertEquals("3", ((TextView) coupons.findViewById(R.id.tv_coupons_num)).getText().toString());
        // The adapter holds one item besides the coupons, so three coupons make four items and the
        // first coupon is child 1.
        assertEquals(1 + 3, list.getAdapter().getItemCount());
        assertEquals("Code WINTER3", ((TextView) list.getChildAt(1).findViewById(R.id.iv_from)).getText().toString());
        list.getChildAt(1).findViewById(R.id.btn_goto).performClick();
        assertTrue(coupons.isFinishing());
        // Robolectric does not return a finished activity's result by itself, so the coupon
        // screen's result code is passed to the main screen explicitly.
        shadowOf(main).receiveResult(new Intent(main, MyCouponActivity.class), shadowOf(coupons).getResultCode(), null);
        AppHarness.waitUntil(() -> false, 300);
        // Position 0 of the bottom bar is the home tab that use is expected to switch to.
        assertEquals(0, ((BottomBar) main.findViewById(R.id.bottomBar)).getCurrentItemPosition());
    }

    /** A redeem code is accepted once, refused the second time; the list shows the new coupons on return. */
    @Test
    public void redeemCode() throws Exception {
        Member.login("rex@example.com");
        MainActivity main = Member.meTab();
        main.findViewById(R.id.cv_mycoupon).performClick();
        // Takes the controller of the activity the click started, so its lifecycle can be paused
        // and resumed by hand.
        ActivityController<MyCouponActivity> coupons = Member.started(MyCouponActivity.class);
        RecyclerView list = list(coupons.get());
        // With no coupons yet, the adapter holds only its single extra item.
        assertEquals(1, list.getAdapter().getItemCount());
        // Pauses the coupon screen as it would be while the exchange screen covers it.
        coupons.pause();
        ExchangeCouponActivity exchange = Member.open(coupons.get(), R.id.cl_gochangecoupon, ExchangeCouponActivity.class);
        ((EditText) exchange.findViewById(R.id.edt_exchangecoupon)).setText("welcome5");
        exchange.findViewById(R.id.btn_toexchange).performClick();
        String accepted = exchange.getString(R.string.app_success_exchange);
        assertTrue(AppHarness.waitUntil(() -> accepted.equals(Member.toast()), 5000));
        exchange.findViewById(R.id.btn_toexchange).performClick();
        TextView error = exchange.findViewById(R.id.tv_exchangeerror);
        assertTrue(AppHarness.waitUntil(() -> error.getVisibility() == View.VISIBLE, 5000));
        // Repeating the same code makes the server refuse it, and the screen shows the reason in
        // its error field instead of a toast.
        assertEquals("This code was already used", error.getText().toString());
        exchange.findViewById(R.id.back_title).performClick();
        // Resuming the coupon screen is what reloads the list, so welcome5's five coupons show as
        // a count of 5 and six adapter items.
        coupons.resume();
        list(coupons.get());
        assertEquals("5", ((TextView) coupons.get().findViewById(R.id.tv_coupons_num)).getText().toString());
        assertEquals(1 + 5, list.getAdapter().getItemCount());
    }

    /** The coupon screen's help icon opens the coupon rules page. */
    @Test
    public void couponRules() throws Exception {
        Member.login("rita@example.com");
        MyCouponActivity coupons = Member.open(Member.meTab(), R.id.cv_mycoupon, MyCouponActivity.class);
        CampaignActivity rules = Member.open(coupons, R.id.right_title_image, CampaignActivity.class);
        // The value LocalServers.start() returns is the base that the rules page address is built
        // on, and the WebView must have loaded that address plus comic/web/readinfo.
        assertEquals(LocalServers.start() + "comic/web/readinfo",
                shadowOf((android.webkit.WebView) rules.findViewById(R.id.simple_webview)).getLastLoadedUrl());
    }

    /** The coupon rules screen, started as the system starts it, shows its title and the rules; its back arrow closes it. */
    @Test
    public void couponRuleScreen() {
        // Built with no intent, as the system would start it, so the screen must fill its title
        // and rules text from resources alone.
        CouponRuleActivity rules = Robolectric.buildActivity(CouponRuleActivity.class).setup().get();
        assertEquals(rules.getString(R.string.app_coupon_rule), ((TextView) rules.findViewById(R.id.title)).getText().toString());
        assertEquals(rules.getString(R.string.activity_couponrule_java_desc),
                ((TextView) rules.findViewById(R.id.tv_title)).getText().toString());
        rules.findViewById(R.id.back_title).performClick();
        assertTrue(rules.isFinishing());
    }
}

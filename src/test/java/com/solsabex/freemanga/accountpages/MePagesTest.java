/*
 * Drives the account screens reached from the main screen's Me tab under Robolectric, against a
 * local server that is started once for the class. Each test starts from a state cleared by
 * Member.fresh, logs an account in through Member.login where the screen needs one, and reaches
 * screens with Member.open or Member.next, which click a view and then build the activity the app
 * asked to start. Results are checked in the UI (toasts through Member.toast, list rows, dialogs)
 * and also at the server through RetrofitClient's blocking calls. Server answers arrive later than
 * the click, so checks poll with AppHarness.waitUntil, which returns whether its condition came
 * true within the given milliseconds.
 */
package com.solsabex.freemanga.accountpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solritec.common.client.widget.SignedDialog;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.agreement.ArgeSercetActivity;
import com.solsabex.freemanga.mvp.feedback.FeedBackActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.myaddress.AddressActivity;
import com.solsabex.freemanga.mvp.messages.MessagesActivity;
import com.solsabex.freemanga.mvp.signed.SignedActivity;
import com.solsabex.freemanga.mvp.vip.RecRecordActivity;
import com.solsabex.freemanga.server.ServerLedger;
import com.solsabex.freemanga.mvp.logoff.LogOffActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

    /**
     * Started once for the whole class; every test talks to this server through RetrofitClient.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /**
     * Runs before every test so that a login, toast or started activity from one test does not
     * leak into the next.
     */
    @Before
    public void fresh() throws Exception {
        Member.fresh();
    }

    /** Settings' delete-account row; the server drops the account and the app logs out. */
    @Test
    public void deleteAccount() throws Exception {
        // Member.login creates the account on the server with the MD5 of "secret1" and saves the
        // app's login, which the last check below reuses.
        Member.login("gone@example.com");
        MainActivity main = Member.meTab();
        MySettingsActivity settings = Member.open(main, R.id.cv_settings, MySettingsActivity.class);
        LogOffActivity logOff = Member.open(settings, R.id.rl_logoff, LogOffActivity.class);
        logOff.findViewById(R.id.btn_logoff).performClick();
        // The screen closes only after the server has answered, so the test polls for up to 5000
        // ms instead of asserting right after the click.
        assertTrue(AppHarness.waitUntil(logOff::isFinishing, 5000));
        assertEquals(logOff.getString(R.string.app_submit_review), Member.toast());
        // The local login flag must be cleared as well as the screen closed.
        assertFalse(LocalDataManager.getInstance().isLogin());
        // Logging in again with the same e-mail and hashed password shows the server dropped the
        // account, not just that the app logged out.
        assertEquals("No account for this e-mail", RetrofitClient.getService()
                .loginByPassword("gone@example.com", Tools.StringMD5("secret1")).blockingFirst().getMsg());
    }

    /** Feedback with an empty text is refused before sending; with text it is sent and the screen closes. */
    @Test
    public void feedback() throws Exception {
        // No login here: the feedback screen is reached and submitted as a logged-out reader.
        MainActivity main = Member.meTab();
        FeedBackActivity feedback = Member.open(main, R.id.cv_feedback, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edt_phone)).setText("5550101");
        // Only the phone field is filled, so the empty feedback text makes the first submit fail
        // with the enter-feedback toast.
        feedback.findViewById(R.id.btn_sure).performClick();
        assertEquals(feedback.getString(R.string.app_enter_feedback), Member.toast());
        // A refused submit keeps the screen open.
        assertFalse(feedback.isFinishing());
        // The condition never holds, so this just lets 100 ms pass before the second submit.
        AppHarness.waitUntil(() -> false, 100);
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("Pages load slowly");
        feedback.findViewById(R.id.btn_sure).performClick();
        // With text present the request is sent, and the screen closes once the answer arrives.
        assertTrue(AppHarness.waitUntil(feedback::isFinishing, 5000));
        assertEquals(feedback.getString(R.string.app_success_feedback), Member.toast());
    }

    /** The Me tab's VIP button lists the account's recharge/VIP records. */
    @Test
    public void vipRecords() throws Exception {
        Member.login("vic@example.com");
        // Puts one VIP record for this account on the server before the records screen asks for
        // the list.
        ServerLedger.vipRecord(LocalServers.server(), "vic@example.com", "VIP 30 days", "2026-11-02");
        RecRecordActivity records = Member.open(Member.meTab(), R.id.btn_vip_me, RecRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.swipe_target);
        // The list fills after the server answers; exactly one row is expected, matching the
        // single record added above.
        assertTrue(AppHarness.waitUntil(() -> list.getChildCount() == 1, 5000));
        // The row's title and time must equal the values given to the server ledger.
        assertEquals("VIP 30 days", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-11-02", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }

    /** The sign-in card signs in and shows the reward; a second sign-in the same day is refused. */
    @Test
    public void dailySignIn() throws Exception {
        Member.login("sam@example.com");
        MainActivity main = Member.meTab();
        SignedActivity signed = Member.open(main, R.id.cv_sign, SignedActivity.class);
        // Opening the sign-in screen signs the reader in by itself; the reward shows up as a
        // SignedDialog, which becomes Robolectric's latest dialog.
        assertTrue(AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignedDialog, 5000));
        // The dialog text is the voucher string followed by the reward count, so a reward of 1
        // gives that string with "1" appended.
        assertEquals(signed.getString(R.string.app_get_voucher) + 1,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // The server's coupon count for the logged-in account is 1 after one sign-in.
        assertEquals(Long.valueOf(1), RetrofitClient.getService().getUserInfo(Tools.getUidorNull(), Tools.getTokenorNull())
                .blockingFirst().getData().getCoupon_num());

        // A second open from the same main screen repeats the sign-in on the same day.
        SignedActivity again = Member.open(main, R.id.cv_sign, SignedActivity.class);
        String refused = again.getString(R.string.app_signed_today);
        // The refusal toast comes after the server's answer, so it is polled for instead of read
        // at once.
        assertTrue(AppHarness.waitUntil(() -> refused.equals(Member.toast()), 5000));
        // The count stays 1, so the refused sign-in granted nothing.
        assertEquals(Long.valueOf(1), RetrofitClient.getService().getUserInfo(Tools.getUidorNull(), Tools.getTokenorNull())
                .blockingFirst().getData().getCoupon_num());
    }

    /** Messages about the shelf's updated comics; a message opens its comic. */
    @Test
    public void messages() throws Exception {
        Member.login("meg@example.com");
        // Puts comics 103 and 105 on the logged-in account's shelf at the server before the
        // messages screen loads.
        RetrofitClient.getService().addToBookcase(Tools.getUidorNull(), "", Tools.getTokenorNull(), "103").blockingFirst();
        RetrofitClient.getService().addToBookcase(Tools.getUidorNull(), "", Tools.getTokenorNull(), "105").blockingFirst();
        MessagesActivity messages = Member.open(Member.meTab(), R.id.cv_mynews, MessagesActivity.class);
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        // Two shelved comics give exactly one message row.
        assertTrue(AppHarness.waitUntil(() -> list.getChildCount() == 1, 5000));
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        // The row's title names the updated comic; only its start is compared.
        assertTrue(title.getText().toString().startsWith("Office Goblins has a new chapter"));
        title.performClick();
        // Clicking the title must have started the comic detail screen, and Member.next fails
        // otherwise.
        ComicDetaiActivity detail = Member.next(ComicDetaiActivity.class);
        // The message opens comic 103, the one it is about.
        assertEquals("103", detail.getIntent().getStringExtra(ComicDetaiActivity.EXTRA_COMIC_ID));
    }

    /**
     * Nothing in the app opens the address screen, so it is built as its own start would.
     * Logged out, saving asks for the login; logged in, a bad phone is refused and a good address is kept.
     */
    @Test
    public void deliveryAddress() throws Exception {
        // Built while logged out, straight from its class, as no screen opens it.
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class).setup().get();
        form.findViewById(R.id.btn_address).performClick();
        // Saving while logged out starts the password login screen instead of sending the address.
        Member.next(LoginByPasswordActivity.class);

        Member.login("ada@example.com");
        // Rebuilt after login so the form starts as a logged-in reader's form.
        form = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Lets 500 ms pass so that the form's own loading is done before fields are typed into.
        AppHarness.waitUntil(() -> false, 500);
        ((EditText) form.findViewById(R.id.tv_add_name)).setText("Ada Park");
        ((EditText) form.findViewById(R.id.tv_add_phone_tips)).setText("55-01");
        ((EditText) form.findViewById(R.id.tv_address_tips)).setText("1 Harbour Road");
        form.findViewById(R.id.btn_address).performClick();
        // "55-01" is not accepted as a phone number, and the correct-phone toast is shown.
        assertEquals(form.getString(R.string.app_correct_tele), Member.toast());
        // Lets 100 ms pass before the next submit.
        AppHarness.waitUntil(() -> false, 100);
        // What is sent is what the form holds: an emptied name is not replaced by the one typed before.
        ((EditText) form.findViewById(R.id.tv_add_name)).setText("");
        ((EditText) form.findViewById(R.id.tv_add_phone_tips)).setText("5550101");
        form.findViewById(R.id.btn_address).performClick();
        // The emptied name is refused with the enter-name toast even though a name was typed
        // earlier.
        assertEquals(form.getString(R.string.app_enter_name), Member.toast());
        // Within 1000 ms the refused form must not close; waitUntil returning false is the
        // expected result here.
        assertFalse(AppHarness.waitUntil(form::isFinishing, 1000));
        ((EditText) form.findViewById(R.id.tv_add_name)).setText("Ada Park");
        form.findViewById(R.id.btn_address).performClick();
        // Name, phone and address all valid: the form sends them and closes once the server
        // answers.
        assertTrue(AppHarness.waitUntil(form::isFinishing, 5000));

        // A new form shows the address saved on the server; the field fills after that load, hence
        // the poll.
        AddressActivity again = Robolectric.buildActivity(AddressActivity.class).setup().get();
        EditText address = again.findViewById(R.id.tv_address_tips);
        assertTrue(AppHarness.waitUntil(() -> "1 Harbour Road".equals(address.getText().toString()), 5000));
        // Read right after the address appears, so the phone must arrive in the same load.
        assertEquals("5550101", ((EditText) again.findViewById(R.id.tv_add_phone_tips)).getText().toString());
    }

    /** Nothing in the app opens the agreement screen yet; its own start shows the bundled text. */
    @Test
    public void agreementText() throws Exception {
        MainActivity main = Member.meTab();
        // The agreement screen is started through its static start with the privacy title and the
        // "secret" key.
        ArgeSercetActivity.start(main, main.getString(R.string.dialog_secret), "secret");
        ArgeSercetActivity page = Member.next(ArgeSercetActivity.class);
        // The toolbar title is the string passed to start.
        assertEquals(main.getString(R.string.dialog_secret), ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The bundled text picked by the key begins with "Privacy Policy"; only that start is
        // compared.
        assertTrue(((TextView) page.findViewById(R.id.tv_title)).getText().toString().startsWith("Privacy Policy"));
    }
}

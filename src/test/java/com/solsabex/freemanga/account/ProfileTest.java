/*
 * Covers the profile editor and the avatar and phone-binding screens reached from it, checking the
 * screen, the server's stored fields and the local login info together. Input dialogs are driven
 * by send, which idles the main looper, fills the latest dialog and taps send. Avatar grids go
 * through pickSecondIcon, which waits for six icons and taps the second. Server failures are
 * simulated by overriding a route for the length of a try block.
 */
package com.solsabex.freemanga.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.common.client.data.LocalDataManager;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.editpage.EditActivity;
import com.solsabex.freemanga.mvp.login.login.BindIconActivity;
import com.solsabex.freemanga.mvp.login.login.BindPhoneActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.selectPhoto.SelectPhotoActivity;
import com.solsabex.freemanga.server.ServerMail;
import com.solsabex.freemanga.server.ServerRoutes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    /** The editor from the Me tab: nickname and signature through the input dialog, sex through the choice sheet. */
    @Test
    public void editProfile() throws Exception {
        AccountScreens.loggedIn("gus@example.com");
        // Once logged in, the same user row that opened the login screen in LoginTest opens the
        // profile editor instead.
        EditActivity edit = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.rl_user_info), EditActivity.class);
        AccountScreens.click(edit.findViewById(R.id.c_usernick));
        send("Gustav");
        assertTrue(AppHarness.waitUntil(() -> edit.getString(R.string.app_edit_nickname).equals(AccountScreens.toast()), 5000));
        AccountScreens.click(edit.findViewById(R.id.rl_speakcontent));
        send("Reads at night");
        assertTrue(AppHarness.waitUntil(() -> edit.getString(R.string.app_edit_signature).equals(AccountScreens.toast()), 5000));
        // This row opens the sex choice sheet, and rl_select2 in the latest dialog is the option
        // saved as Female below.
        AccountScreens.click(edit.findViewById(R.id.rl_phonenumber));
        AccountScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_select2));
        assertTrue(AppHarness.waitUntil(() -> edit.getString(R.string.app_edit_genter).equals(AccountScreens.toast()), 5000));

        assertEquals("Gustav", MeTest.text(edit, R.id.tv_nick_content));
        // Each edit is checked on the server by account, and the sex is also checked in the local
        // login info, so both sides must be updated.
        assertEquals("Gustav", ServerMail.field(LocalServers.server(), "gus@example.com", "nick"));
        assertEquals("Reads at night", ServerMail.field(LocalServers.server(), "gus@example.com", "signature"));
        assertEquals("Female", ServerMail.field(LocalServers.server(), "gus@example.com", "sex"));
        assertEquals("Female", LocalDataManager.getInstance().getLoginInfo().getSex());
    }

    /** A nickname the server fails to save or refuses is reported; the input dialog open when the screen is recreated closes. */
    @Test
    public void failedNicknameAndRecreatedDialog() throws Exception {
        AccountScreens.loggedIn("gus@example.com");
        // The editor is built directly through a controller rather than from the Me tab, so it can
        // be recreated later in the test.
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class).setup();
        EditActivity edit = controller.get();
        try (AutoCloseable own = ServerRoutes.answer(LocalServers.server(), "comic/passport/updateNick",
                handler -> r -> {
                    // Every request to updateNick throws inside the local server, which makes the
                    // app receive an HTTP 500 and toast its message.
                    throw new IllegalStateException("database down");
                })) {
            AccountScreens.click(edit.findViewById(R.id.c_usernick));
            send("Gustav");
            // String.valueOf keeps the check safe while no toast has been shown yet, since a null
            // toast becomes the text null.
            assertTrue(AppHarness.waitUntil(() -> String.valueOf(AccountScreens.toast()).startsWith("HTTP 500"), 5000));
        }
        AccountScreens.click(edit.findViewById(R.id.c_usernick));
        // Gustav of the Northern Reaches has 30 characters, above the 20 allowed, so it is refused
        // with the length message.
        send("Gustav of the Northern Reaches");
        assertTrue(AppHarness.waitUntil(() -> "A nickname has 1 to 20 characters".equals(AccountScreens.toast()), 5000));

        AccountScreens.click(edit.findViewById(R.id.c_usernick));
        // Recreates the activity with the nickname dialog still open; idling the main looper lets
        // the pending work run before the new instance is inspected.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** Bind a phone from the editor: a wrong code is refused, the texted code binds it. */
    @Test
    public void bindPhone() throws Exception {
        AccountScreens.loggedIn("hal@example.com");
        EditActivity edit = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.rl_user_info), EditActivity.class);
        // Before binding, the bind row shows the nowphone text.
        assertEquals(edit.getString(R.string.nowphone), MeTest.text(edit, R.id.tv_is_bind));
        BindPhoneActivity bind = AccountScreens.open(edit.findViewById(R.id.cv_bind), BindPhoneActivity.class);
        RegisterTest.type(bind, R.id.edt_phone, "5550100");
        AccountScreens.click(bind.findViewById(R.id.tv_getphonecode));
        // Polls until the server has a code recorded for 5550100, so the code asked for below is
        // the one actually sent.
        assertTrue(AppHarness.waitUntil(() -> AccountScreens.code("5550100") != null, 5000));
        // Picks a code certain to be wrong: 1111 when the real code is 0000, otherwise 0000.
        RegisterTest.type(bind, R.id.edt_code, "0000".equals(AccountScreens.code("5550100")) ? "1111" : "0000");
        AccountScreens.click(bind.findViewById(R.id.btn_getcode));
        assertTrue(AppHarness.waitUntil(() -> "The code is wrong or has expired".equals(AccountScreens.toast()), 5000));

        RegisterTest.type(bind, R.id.edt_code, AccountScreens.code("5550100"));
        AccountScreens.click(bind.findViewById(R.id.btn_getcode));
        assertTrue(AppHarness.waitUntil(bind::isFinishing, 5000));
        assertEquals("5550100", ServerMail.field(LocalServers.server(), "hal@example.com", "phone"));
        // A successful bind closes the screen, stores the number on the server and sets the local
        // ifBindPhone flag to 1.
        assertEquals(1, LocalDataManager.getInstance().getLoginInfo().getIfBindPhone().intValue());
    }

    /** An account without an avatar picks one right after logging in. */
    @Test
    public void avatarAfterLogin() throws Exception {
        AccountScreens.account("ida@example.com", "secret1");
        LoginByPasswordActivity login = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.rl_user_info), LoginByPasswordActivity.class);
        RegisterTest.type(login, R.id.edt_phone, "ida@example.com");
        RegisterTest.type(login, R.id.edt_password, "secret1");
        AccountScreens.click(login.findViewById(R.id.btn_login));
        assertTrue(AppHarness.waitUntil(login::isFinishing, 5000));
        // After this login the app opens the avatar picker next, which the test takes as the next
        // started activity.
        BindIconActivity pick = AccountScreens.next(BindIconActivity.class);
        pickSecondIcon(pick.findViewById(R.id.rv_photo));
        AccountScreens.click(pick.findViewById(R.id.btn_icon));
        assertTrue(AppHarness.waitUntil(() -> pick.getString(R.string.app_success_editavatar).equals(AccountScreens.toast()), 5000));
        // Picking the grid's second child, index 1, stores the icon URL ending in id=2.
        assertTrue(ServerMail.field(LocalServers.server(), "ida@example.com", "icon").endsWith("icon.png?id=2"));
        assertEquals(ServerMail.field(LocalServers.server(), "ida@example.com", "icon"), LocalDataManager.getInstance().getLoginInfo().getIcon());
    }

    /** Change the avatar from the editor: one of the icons, then a picture of one's own. */
    @Test
    public void changeAvatar() throws Exception {
        AccountScreens.loggedIn("jon@example.com");
        EditActivity edit = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.rl_user_info), EditActivity.class);
        SelectPhotoActivity select = AccountScreens.open(edit.findViewById(R.id.c_myInfo), SelectPhotoActivity.class);
        pickSecondIcon(select.findViewById(R.id.rv_photo));
        AccountScreens.click(select.findViewById(R.id.btn_icon));
        assertTrue(AppHarness.waitUntil(select::isFinishing, 5000));
        assertTrue(ServerMail.field(LocalServers.server(), "jon@example.com", "icon").endsWith("icon.png?id=2"));

        SelectPhotoActivity upload = AccountScreens.open(edit.findViewById(R.id.c_myInfo), SelectPhotoActivity.class);
        AccountScreens.click(upload.findViewById(R.id.iv_right_more));
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A small file in the app's cache dir stands in for a gallery picture, returned as a file
        // Uri with RESULT_OK just as a content picker would return it.
        File picture = new File(upload.getCacheDir(), "me.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(AppHarness.waitUntil(upload::isFinishing, 5000));
        // An uploaded picture gets a URL containing avatar.png?uid=, and the local and server
        // copies must agree.
        assertTrue(LocalDataManager.getInstance().getLoginInfo().getIcon().contains("avatar.png?uid="));
        assertEquals(LocalDataManager.getInstance().getLoginInfo().getIcon(), ServerMail.field(LocalServers.server(), "jon@example.com", "icon"));
    }

    /**
     * Waits until exactly six icons are laid out, then taps index 1; the id=2 assertions above
     * depend on that choice.
     */
    private static void pickSecondIcon(RecyclerView grid) throws InterruptedException {
        assertTrue(AppHarness.waitUntil(() -> grid.getChildCount() == 6, 5000));
        AccountScreens.click(grid.getChildAt(1).findViewById(R.id.rl_item_photo));
    }

    /** Types into the open input dialog and sends. */
    private static void send(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        AccountScreens.click(dialog.findViewById(R.id.tv_send));
    }
}

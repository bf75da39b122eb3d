/*
 * Checks the two web screens: the campaign page that a shared link opens through the main screen,
 * and the ad web page that is started straight from an intent. Robolectric's shadow WebView gives
 * the last loaded address, the chrome client used to feed a page title, and the JavaScript
 * interface object the app registered, whose methods the test calls directly as page script would.
 * Screens are followed with Member.next, and the shelf result is read back from the server through
 * RetrofitClient.
 */
package com.solsabex.freemanga.accountpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.data.Constant;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.webdetail.AdWebViewActivity;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;
import com.solsabex.freemanga.mvp.webdetail.JavascriptBridge;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        Member.fresh();
    }

    /**
     * A shared campaign link (as the splash hands it to the main screen) opens the campaign page; its title comes from the page; the page's calls into the bridge
     * the app registers open a comic, a chapter, and put a comic on the shelf at the server.
     */
    @Test
    public void campaignPageAndBridge() throws Exception {
        Member.login("cam@example.com");
        // The extras a splash screen hands to the main screen: the share address on the local
        // server and share type "1".
        Intent shared = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Constant.WEB_SHARE_URL, LocalServers.start() + "comic/web/campaign")
                .putExtra(Constant.WEB_SHARE_TYPE, "1");
        // Only set up for what it starts: the main screen forwards the shared link to the campaign
        // page.
        Robolectric.buildActivity(MainActivity.class, shared).setup();
        CampaignActivity page = Member.next(CampaignActivity.class);
        WebView web = page.findViewById(R.id.simple_webview);
        // The campaign page loads exactly the shared address.
        assertEquals(LocalServers.start() + "comic/web/campaign", shadowOf(web).getLastLoadedUrl());
        // Stands in for the page reporting its title; the activity's chrome client must copy it
        // into the toolbar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Winter campaign");
        assertEquals("Winter campaign", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());

        // The bridge object is registered under the name "JavascriptBridge", and the cast checks
        // its type.
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(web).getJavascriptInterface("JavascriptBridge");
        // Chapter id 0 makes the jump open the comic detail screen for comic 101.
        bridge.jump(1, 101, 0);
        assertEquals("101", Member.next(ComicDetaiActivity.class).getIntent().getStringExtra(ComicDetaiActivity.EXTRA_COMIC_ID));
        // A nonzero chapter id (10701 of comic 107) opens the chapter reader instead; only the
        // started class is compared.
        bridge.jump(1, 107, 10701);
        assertEquals(ComicChapterActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bridge.addBookcase(107);
        // The add is confirmed by a toast once the server has answered, so it is polled for.
        assertTrue(AppHarness.waitUntil(() -> "Added to your bookshelf".equals(Member.toast()), 5000));
        // Reads the first page of 20 shelf entries for the logged-in account; comic 107 must be
        // the first entry.
        ResponseDateT<List<BookListModel>> shelf = RetrofitClient.getService()
                .listBookcase(Tools.getUidorNull(), Tools.getDeviceId(page), Tools.getTokenorNull(), "1", "20").blockingFirst();
        assertEquals(Long.valueOf(107), shelf.getData().get(0).getId());
    }

    /** The ad web page, started as the system starts it, loads its address; the page's title reaches the toolbar. */
    @Test
    public void adWebPageTitle() throws Exception {
        String url = LocalServers.start() + "comic/web/campaign";
        // Built from an intent that carries only the address extra, as a start from outside the
        // app would be.
        AdWebViewActivity page = Robolectric.buildActivity(AdWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdWebViewActivity.class).putExtra(AdWebViewActivity.EXTRA_URL, url))
                .setup().get();
        WebView web = page.findViewById(R.id.ad_webview);
        // The ad page loads the given address unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // As on the campaign page, a reported title must reach the toolbar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Winter campaign");
        assertEquals("Winter campaign", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }
}

package com.solsabex.freemanga.base;

import static org.junit.Assert.assertSame;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.me.MeFragment;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens get their presenters through the hand-written Dagger components, attached to the screen. */
@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void activityAndFragmentPresentersAreInjectedAndAttached() throws Exception {
        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        assertSame(login, login.presenter.getView());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitUntil(() -> false, 1000);
        MeFragment me = SupportHelper.findFragment(main.getSupportFragmentManager(), MeFragment.class);
        assertSame(me, me.presenter.getView());
    }
}

/*
 * Supplies LoginPresenter instances to dependency injection. The provider is a singleton that the
 * holder class creates the first time getInstance is called, but get builds a new presenter on
 * every call.
 */
package mediation.login;

import dagger.internal.Factory;

public final class LoginPresenterProvider implements Factory<LoginPresenter> {
    private static final class Holder {
        private static final LoginPresenterProvider INSTANCE = new LoginPresenterProvider();
    }

    public static LoginPresenterProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginPresenter get() {
        return createPresenter();
    }
}

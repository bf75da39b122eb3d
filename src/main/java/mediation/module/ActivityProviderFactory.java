/*
 * Dagger factory for the Activity: each get asks ActivityModule.provideActivity again, and
 * checkNotNullFromProvides throws if it returns null.
 */
package mediation.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProviderFactory implements Factory<android.app.Activity> {
    private final ActivityModule module;

    public ActivityProviderFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public android.app.Activity get() {
        return Preconditions.checkNotNullFromProvides(module.provideActivity());
    }

    public static ActivityProviderFactory create(ActivityModule module) {
        return new ActivityProviderFactory(module);
    }
}

/*
 * Dagger factory for the activity Context: each get asks ActivityModule again, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package mediation.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityContextFactory implements Factory<android.content.Context> {
    private final ActivityModule module;

    public ActivityContextFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public android.content.Context get() {
        return Preconditions.checkNotNullFromProvides(module.provideActivityContext());
    }

    public static ActivityContextFactory create(ActivityModule module) {
        return new ActivityContextFactory(module);
    }
}

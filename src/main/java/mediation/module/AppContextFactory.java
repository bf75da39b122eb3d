/*
 * Dagger factory for the application Context: each get calls AppModule.provideContext, and a null
 * from it throws in checkNotNullFromProvides.
 */
package mediation.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<android.content.Context> {
    private final AppModule module;

    public AppContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public android.content.Context get() {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }

    public static AppContextFactory create(AppModule module) {
        return new AppContextFactory(module);
    }
}

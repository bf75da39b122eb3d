/*
 * Dagger factory for CommentService: each get calls AppModule.provideBus, and
 * checkNotNullFromProvides throws if that returns null.
 */
package mediation.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsFactory implements Factory<mediation.bus.CommentService> {
    private final AppModule module;

    public AppSettingsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public mediation.bus.CommentService get() {
        return Preconditions.checkNotNullFromProvides(module.provideBus());
    }

    public static AppSettingsFactory create(AppModule module) {
        return new AppSettingsFactory(module);
    }
}

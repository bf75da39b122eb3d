/*
 * Dagger module for app-wide singletons: the application Context under the default qualifier, and
 * a CommentService.
 */
package mediation.module;

import android.content.Context;

import com.solsabex.freemanga.NEWSApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import mediation.annotation.ContextQualifier;
import mediation.bus.CommentService;

@Module
public class AppModule {
    private final NEWSApplication application;

    public AppModule(NEWSApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @ContextQualifier
    public Context provideContext() {
        // Gives the application context, not the application object, so it outlives any activity.
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    public CommentService provideBus() {
        return new CommentService();
    }
}

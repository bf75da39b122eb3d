/*
 * Dagger module giving the one activity it was built with, both as an Activity and as a Context
 * under the "Activity" qualifier, within activity scope.
 */
package mediation.module;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import mediation.annotation.ActivityScope;
import mediation.annotation.ContextQualifier;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * The "Activity" qualifier keeps this Context apart from the application Context bound in
     * AppModule.
     */
    @Provides
    @ActivityScope
    @ContextQualifier("Activity")
    public Context provideActivityContext() {
        return activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
}

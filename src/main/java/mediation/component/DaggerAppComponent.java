/*
 * Implements AppComponent. A Builder takes the required AppModule, and the constructor wraps two
 * AppModule factories in DoubleCheck. As a result the application Context and the CommentService
 * are each created once, on first request, and then returned for the life of this component.
 * DaggerActivityComponent reads both through getBus and getContext.
 */
package mediation.component;

import android.content.Context;

import com.solsabex.freemanga.NEWSApplication;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import mediation.module.AppContextFactory;
import mediation.module.AppModule;
import mediation.module.AppSettingsFactory;
import mediation.bus.CommentService;

public final class DaggerAppComponent implements AppComponent {
  private Provider<CommentService> busProvider;

  private Provider<Context> contextProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    this.contextProvider = DoubleCheck.provider(AppContextFactory.create(appModuleParam));
    // AppSettingsFactory is the source of the bus. Because of DoubleCheck, every getBus call, from
    // any activity component built on this one, returns the same CommentService.
    this.busProvider = DoubleCheck.provider(AppSettingsFactory.create(appModuleParam));
  }

  @Override
  public void injectApplication(NEWSApplication application) {

  }

  @Override
  public CommentService getBus() {
    return busProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // build throws IllegalStateException if appModule was never set, while appModule(null) fails
      // earlier with NullPointerException.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}

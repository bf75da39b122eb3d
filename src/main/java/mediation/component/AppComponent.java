/*
 * Declares the application-wide Singleton Dagger component built from AppModule. Its getBus and
 * getContext provisions are the only bindings ActivityComponent can draw from it.
 */
package mediation.component;

import android.content.Context;

import com.solsabex.freemanga.NEWSApplication;

import dagger.Component;

import javax.inject.Singleton;

import mediation.annotation.ContextQualifier;
import mediation.module.AppModule;
import mediation.bus.CommentService;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void injectApplication(NEWSApplication application);

    CommentService getBus();

    @ContextQualifier
    Context getContext();
}

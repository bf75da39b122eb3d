/*
 * Declares the Dagger component that fills in the app's screens and hands per-screen objects to
 * them. It is scoped with ActivityScope and builds on AppComponent for application-wide bindings.
 * It takes its own bindings from ActivityModule, so each instance needs an ActivityModule and an
 * AppComponent first. Each single-argument void method is the members-injection entry point for
 * one screen type. The no-argument methods are provision methods that return the screen's
 * Activity, two qualified Context values and the shared CommentService. DaggerActivityComponent
 * implements this interface.
 */
package mediation.component;

import android.app.Activity;
import android.content.Context;

import com.solsabex.freemanga.mvp.adFree.AdFreeActivity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.category.CategoryActivity;
import com.solsabex.freemanga.mvp.comment.CommentDetailPageActivity;
import com.solsabex.freemanga.mvp.comment.CommentPageActivity;
import com.solsabex.freemanga.mvp.comment.PublishTopicActivity;
import com.solsabex.freemanga.mvp.coupon.CouponRuleActivity;
import com.solsabex.freemanga.mvp.coupon.ExchangeCouponActivity;
import com.solsabex.freemanga.mvp.coupon.MyCouponActivity;
import com.solsabex.freemanga.mvp.editpage.EditActivity;
import com.solsabex.freemanga.mvp.feedback.FeedBackActivity;
import com.solsabex.freemanga.mvp.history.HistoryActivity;
import com.solsabex.freemanga.mvp.home.channel.HomeChannelActivity;
import com.solsabex.freemanga.mvp.login.login.BindIconActivity;
import com.solsabex.freemanga.mvp.login.login.BindPhoneActivity;
import com.solsabex.freemanga.mvp.login.login.ChangePasswordInputPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.ForgetPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.RegisterActivity;
import com.solsabex.freemanga.mvp.logoff.LogOffActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.messages.MessagesActivity;
import com.solsabex.freemanga.mvp.myaddress.AddressActivity;
import com.solsabex.freemanga.mvp.search.main.SearchActivity;
import com.solsabex.freemanga.mvp.selectPhoto.SelectPhotoActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;
import com.solsabex.freemanga.mvp.signed.SignedActivity;
import com.solsabex.freemanga.mvp.vip.RecRecordActivity;
import com.solsabex.freemanga.mvp.welcome.WelcomeActivity;

import dagger.Component;

import mediation.annotation.ActivityScope;
import mediation.annotation.ContextQualifier;
import mediation.module.ActivityModule;
import mediation.bus.CommentService;

/**
 * Dagger rejects a dependent component that has the same scope as the component it depends on, so
 * this scope must stay distinct from AppComponent's Singleton.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(LogOffActivity logOffActivity);

    /**
     * There is no inject(BindIconActivity) overload, so a BindIconActivity must call this exact
     * name. The same holds for every injectXxx method here, because each screen type has exactly
     * one entry point.
     */
    void injectBindIconActivity(BindIconActivity bindIconActivity);

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(EditActivity editActivity);

    void inject(MessagesActivity messageCenterActivity);

    void inject(ExchangeCouponActivity exchangeCouponActivity);

    void injectChangePasswordActivity(ChangePasswordInputPasswordActivity changePasswordInputPasswordActivity);

    /**
     * This is a provision method, and in DaggerActivityComponent repeated calls on one component
     * return the same cached Activity.
     */
    Activity getActivity();

    /**
     * Only the qualifier value separates this binding from getAppContext: this one carries
     * "Activity" and getAppContext carries the qualifier with no argument. Dropping or changing
     * either annotation makes the two Context bindings collide or go unmatched.
     */
    @ContextQualifier("Activity")
    Context getActivityContext();

    /**
     * This is forwarded from AppComponent, so every component built on the same AppComponent
     * returns that component's bus.
     */
    CommentService getBus();

    /**
     * The screens call inject(this); DaggerActivityComponent's private helpers keep the
     * injectXxxActivity[2] names. A helper with the same name and parameter as an interface method
     * but a non-void return type will not compile.
     */
    void inject(FeedBackActivity mFeedBackActivity);

    void inject(LoginByPasswordActivity loginByPasswordActivity);

    void inject(RecRecordActivity recRecordActivity);

    void inject(ComicChapterActivity comicChapterActivity);

    void inject(MyCouponActivity myCouponActivity);

    void injectWelcomeActivity(WelcomeActivity welcomeActivity);

    void inject(RegisterActivity registerActivity);

    void inject(SignedActivity signedActivity);

    void inject(HomeChannelActivity homeChannelActivity);

    void inject(ComicDetaiActivity comicDetailActivity);

    void inject(MySettingsActivity mSettingsActivity);

    void inject(CommentPageActivity commentPageActivity);

    /**
     * This context comes from AppComponent.getContext, not from ActivityModule.
     */
    @ContextQualifier
    Context getAppContext();

    void inject(MainActivity mainActivity);

    void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);

    void injectAdFreeActivity(AdFreeActivity adFreeActivity);

    void inject(AddressActivity addressActivity);

    void inject(CategoryActivity categoryActivity);

    void inject(PublishTopicActivity publishTopicActivity);

    void inject(CouponRuleActivity couponRuleActivity);

    void inject(CommentDetailPageActivity commentDetailPageActivity);

    void inject(HistoryActivity historyActivity);

    void injectSelectPhotoActivity(SelectPhotoActivity selectPhotoActivity);

    void injectSearchActivity(SearchActivity mSearchActivity);
}

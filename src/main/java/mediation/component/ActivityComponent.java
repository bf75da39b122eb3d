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
import mediation.service.CommentService;

/**
 * Activity-scoped and dependent on AppComponent. Only what AppComponent exposes through its
 * provision methods (CommentService and the unnamed-qualifier Context) reaches the activities
 * injected here. A new app-wide binding must also be declared there.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void injectLogOffActivity(LogOffActivity effectBgActivity);

    void injectBindIconActivity(BindIconActivity bindIconActivity);

    void injectForgetPasswordActivity(ForgetPasswordActivity changePasswordActivity);

    void injectEditActivity(EditActivity editActivity);

    void injectMessagesActivity(MessagesActivity messageCenterActivity);

    void injectExchangeCouponActivity(ExchangeCouponActivity exchangeCouponActivity);

    void injectChangePasswordActivity(ChangePasswordInputPasswordActivity exchangeCouponActivity);

    Activity getActivity();

    @ContextQualifier("Activity")
    Context getActivityContext();

    CommentService getSettings();

    /**
     * The "2" suffix on some inject methods is tied to DaggerActivityComponent, whose private
     * helpers use the opposite names. If an interface method is renamed, its helper must be
     * renamed too. A helper with the same name and parameter but a non-void return type will not
     * compile.
     */
    void injectFeedBackActivity2(FeedBackActivity mFeedBackActivity);

    void injectLoginByPasswordActivity2(LoginByPasswordActivity loginByPasswordActivity);

    void injectRecRecordActivity2(RecRecordActivity recRecordActivity);

    void injectComicChapterActivity2(ComicChapterActivity comicChapterActivity);

    void injectMyCouponActivity2(MyCouponActivity myCouponActivity);

    /**
     * Declared here, but DaggerActivityComponent's body for it is empty, so WelcomeActivity
     * receives no members.
     */
    void injectWelcomeActivity(WelcomeActivity welcomeActivity);

    void injectRegisterActivity2(RegisterActivity registerActivity);

    void injectSignedActivity2(SignedActivity signedActivity);

    void injectHomeChannelActivity2(HomeChannelActivity homeChannelActivity);

    void injectComicDetailActivity(ComicDetaiActivity comicDetailActivity);

    void injectMySettingsActivity2(MySettingsActivity mSettingsActivity);

    void injectCommentPageActivity2(CommentPageActivity commentPageActivity);

    @ContextQualifier
    Context getAppContext();

    void injectMainActivity(MainActivity mainActivity);

    void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);

    void injectAdFreeActivity(AdFreeActivity adFreeActivity);

    void injectAddressActivity(AddressActivity addressActivity);

    void injectCategoryActivity(CategoryActivity categoryActivity);

    void injectPublishTopicActivity(PublishTopicActivity publishTopicActivity);

    void injectCouponRuleActivity(CouponRuleActivity couponRuleActivity);

    void injectCommentDetailPageActivity(CommentDetailPageActivity commentDetailPageActivity);

    void injectHistoryActivity(HistoryActivity historyActivity);

    void injectSelectPhotoActivity(SelectPhotoActivity selectPhotoActivity);

    void injectSearchActivity(SearchActivity mSearchActivity);
}

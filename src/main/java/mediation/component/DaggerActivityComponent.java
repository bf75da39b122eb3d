/*
 * Implements ActivityComponent. A Builder collects an ActivityModule and an AppComponent. The
 * constructor stores the AppComponent and wires two lazily cached providers from the module. Each
 * public inject method passes the screen to a private helper that writes its fields. Every helper
 * creates a new presenter with new and passes it to BaseActivityMembersInjector.injectPresenter.
 * Screens that take an event bus then also receive the CommentService, fetched from the
 * AppComponent, through their own members injector.
 */
package mediation.component;

import android.app.Activity;
import android.content.Context;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;
import com.solsabex.freemanga.mvp.adFree.AdFreeActivity;
import com.solsabex.freemanga.mvp.adFree.AdFreePresenterImpl;
import com.solsabex.freemanga.mvp.bookDetail.BookDetailPresenter;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivityMembersInjector;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterPresenter;
import com.solsabex.freemanga.mvp.category.CategoryActivity;
import com.solsabex.freemanga.mvp.category.CategoryPresenter;
import com.solsabex.freemanga.mvp.comment.CommentDetailPageActivity;
import com.solsabex.freemanga.mvp.comment.CommentDetailPageActivity_MembersInjector;
import com.solsabex.freemanga.mvp.comment.CommentDetailPresenter;
import com.solsabex.freemanga.mvp.comment.CommentPageActivity;
import com.solsabex.freemanga.mvp.comment.CommentPageActivity_MembersInjector;
import com.solsabex.freemanga.mvp.comment.PublishTopicActivity;
import com.solsabex.freemanga.mvp.comment.CommentPagePresenter;
import com.solsabex.freemanga.mvp.coupon.CouponPresenter;
import com.solsabex.freemanga.mvp.coupon.CouponRuleActivity;
import com.solsabex.freemanga.mvp.coupon.ExchangeCouponActivity;
import com.solsabex.freemanga.mvp.coupon.MyCouponActivity;
import com.solsabex.freemanga.mvp.editpage.EditActivity;
import com.solsabex.freemanga.mvp.editpage.EditPresenter;
import com.solsabex.freemanga.mvp.feedback.FeedBackActivity;
import com.solsabex.freemanga.mvp.feedback.FeedBackPresenter;
import com.solsabex.freemanga.mvp.history.HistoryActivity;
import com.solsabex.freemanga.mvp.history.HistoryActivity_MembersInjector;
import com.solsabex.freemanga.mvp.history.HistoryCfPresenter;
import com.solsabex.freemanga.mvp.home.channel.HomeCategoryPresenter;
import com.solsabex.freemanga.mvp.home.channel.HomeChannelActivity;
import com.solsabex.freemanga.mvp.home.channel.HomeChannelActivity_MembersInjector;
import com.solsabex.freemanga.mvp.login.login.BindIconActivity;
import com.solsabex.freemanga.mvp.login.login.BindPhoneActivity;
import com.solsabex.freemanga.mvp.login.login.BindPhoneActivity_MembersInjector;
import com.solsabex.freemanga.mvp.login.login.ChangePasswordInputPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.ForgetPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.ForgetPasswordActivity_MembersInjector;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity_MembersInjector;
import com.solsabex.freemanga.mvp.login.login.RegisterActivity;
import com.solsabex.freemanga.mvp.login.login.RegisterActivity_MembersInjector;
import com.solsabex.freemanga.mvp.logoff.LogOffActivity;
import com.solsabex.freemanga.mvp.logoff.LogOffPresenter;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.main.MainActivityMembersInjector;
import com.solsabex.freemanga.mvp.main.MainPresenter;
import com.solsabex.freemanga.mvp.messages.MessagesActivity;
import com.solsabex.freemanga.mvp.messages.MessagesActivity_MembersInjector;
import com.solsabex.freemanga.mvp.messages.MessagesPresenter;
import com.solsabex.freemanga.mvp.myaddress.AddressActivity;
import com.solsabex.freemanga.mvp.myaddress.AddressPresenter;
import com.solsabex.freemanga.mvp.search.fragment.SearchPresenter;
import com.solsabex.freemanga.mvp.search.main.SearchActivity;
import com.solsabex.freemanga.mvp.search.main.SearchActivity_MembersInjector;
import com.solsabex.freemanga.mvp.selectPhoto.SelectPhotoActivity;
import com.solsabex.freemanga.mvp.selectPhoto.SelectPhotoPresenter;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity_MembersInjector;
import com.solsabex.freemanga.mvp.settting.SettingsPresenter;
import com.solsabex.freemanga.mvp.signed.SignPresenterImpl;
import com.solsabex.freemanga.mvp.signed.SignedActivity;
import com.solsabex.freemanga.mvp.vip.RecRecordActivity;
import com.solsabex.freemanga.mvp.vip.RecRecordPresenterImpl;
import com.solsabex.freemanga.mvp.welcome.WelcomeActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import mediation.module.ActivityContextFactory;
import mediation.module.ActivityModule;
import mediation.module.ActivityProviderFactory;
import mediation.login.LoginPresenter;
import mediation.bus.CommentService;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * This reference is kept for the life of the component. getBus, getAppContext and every helper
   * that injects a bus read through it on each call rather than caching the result.
   */
  private final AppComponent appComponent;

  /**
   * This provider backs getActivityContext and is assigned once, in initialize.
   */
  private Provider<Context> contextProvider;

  /**
   * This provider backs getActivity. Like contextProvider it cannot be final, because a method
   * assigns it rather than the constructor itself.
   */
  private Provider<Activity> activityProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * checked both arguments. appComponent is stored before initialize runs.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);

  }

  /**
   * Typical use is builder().activityModule(m).appComponent(app).build(), and the two setters may
   * be called in either order.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck memoizes the factory: the first get() runs ActivityContextFactory under a lock,
    // and later calls return the stored value. So two getActivityContext calls on one component
    // give the same Context, while a component built from another ActivityModule gets its own.
    this.contextProvider = DoubleCheck.provider(ActivityContextFactory.create(activityModuleParam));
    // The Activity is cached the same way, and nothing is created until getActivity is first
    // called.
    this.activityProvider = DoubleCheck.provider(ActivityProviderFactory.create(activityModuleParam));

  }

  /**
   * Every public inject method only forwards to a private helper named injectXxxActivity or
   * injectXxxActivity2. The helpers return the instance, so they must not reuse an interface
   * method's name with the same parameter type.
   */
  @Override
  public void inject(LogOffActivity logOffActivity) {
    injectLogOffActivity2(logOffActivity);
  }

  @Override
  public void injectBindIconActivity(BindIconActivity bindIconActivity) {
    injectBindIconActivity2(bindIconActivity);
  }

  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    injectForgetPasswordActivity2(forgetPasswordActivity);
  }

  @Override
  public void inject(EditActivity editActivity) {
    injectEditActivity2(editActivity);
  }

  @Override
  public void inject(MessagesActivity messageCenterActivity) {
    injectMessagesActivity2(messageCenterActivity);
  }

  @Override
  public void inject(ExchangeCouponActivity exchangeCouponActivity) {
    injectExchangeCouponActivity2(exchangeCouponActivity);
  }

  @Override
  public void injectChangePasswordActivity(ChangePasswordInputPasswordActivity changePasswordInputPasswordActivity) {
    // The helper is named after this interface method, not after
    // ChangePasswordInputPasswordActivity, so only the parameter type ties it to that class.
    injectChangePasswordActivity2(changePasswordInputPasswordActivity);
  }

  @Override
  public Activity getActivity() {
    // Returns the single Activity cached for this component.
    return activityProvider.get();
  }

  @Override
  public Context getActivityContext() {
    // This Context comes from ActivityModule through contextProvider, while getAppContext asks
    // appComponent.
    return contextProvider.get();
  }

  @Override
  public CommentService getBus() {
    // The bus is not cached here: each call asks appComponent. checkNotNullFromComponent throws
    // NullPointerException if appComponent returns null, so a null bus fails at this call instead
    // of later inside a screen.
    return Preconditions.checkNotNullFromComponent(appComponent.getBus());
  }

  @Override
  public void inject(FeedBackActivity mFeedBackActivity) {
    injectFeedBackActivity(mFeedBackActivity);
  }

  @Override
  public void inject(LoginByPasswordActivity loginByPasswordActivity) {
    injectLoginByPasswordActivity(loginByPasswordActivity);
  }

  @Override
  public void inject(RecRecordActivity recRecordActivity) {
    injectRecRecordActivity(recRecordActivity);
  }

  @Override
  public void inject(ComicChapterActivity comicChapterActivity) {
    injectComicChapterActivity(comicChapterActivity);
  }

  @Override
  public void inject(MyCouponActivity myCouponActivity) {
    injectMyCouponActivity(myCouponActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(SignedActivity signedActivity) {
    injectSignedActivity(signedActivity);
  }

  @Override
  public void inject(HomeChannelActivity homeChannelActivity) {
    injectHomeChannelActivity(homeChannelActivity);
  }

  @Override
  public void inject(ComicDetaiActivity comicDetailActivity) {
    // The helper spells the class as ComicDetail while the screen type is ComicDetaiActivity; the
    // parameter type, not the name, picks the helper.
    injectComicDetailActivity2(comicDetailActivity);
  }

  @Override
  public void inject(MySettingsActivity mSettingsActivity) {
    injectMySettingsActivity(mSettingsActivity);
  }

  @Override
  public void inject(CommentPageActivity commentPageActivity) {
    injectCommentPageActivity(commentPageActivity);
  }

  @Override
  public Context getAppContext() {
    // Like getBus, this asks appComponent on every call and throws NullPointerException if it gets
    // null.
    return Preconditions.checkNotNullFromComponent(appComponent.getContext());
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity2(mainActivity);
  }

  @Override
  public void injectWelcomeActivity(WelcomeActivity welcomeActivity) {

  }

  @Override
  public void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity) {
    injectBindPhoneActivity2(bindPhoneActivity);
  }

  @Override
  public void injectAdFreeActivity(AdFreeActivity adFreeActivity) {
    injectAdFreeActivity2(adFreeActivity);
  }

  @Override
  public void inject(AddressActivity addressActivity) {
    injectAddressActivity2(addressActivity);
  }

  @Override
  public void inject(CategoryActivity categoryActivity) {
    injectCategoryActivity2(categoryActivity);
  }

  @Override
  public void inject(PublishTopicActivity publishTopicActivity) {
    injectPublishTopicActivity2(publishTopicActivity);
  }

  @Override
  public void inject(CouponRuleActivity couponRuleActivity) {
    injectCouponRuleActivity2(couponRuleActivity);
  }

  @Override
  public void inject(CommentDetailPageActivity commentDetailPageActivity) {
    injectCommentDetailPageActivity2(commentDetailPageActivity);
  }

  @Override
  public void inject(HistoryActivity historyActivity) {
    injectHistoryActivity2(historyActivity);
  }

  @Override
  public void injectSelectPhotoActivity(SelectPhotoActivity selectPhotoActivity) {
    injectSelectPhotoActivity2(selectPhotoActivity);
  }

  @Override
  public void injectSearchActivity(SearchActivity mSearchActivity) {
    injectSearchActivity2(mSearchActivity);
  }

  private AdFreeActivity injectAdFreeActivity2(AdFreeActivity instance) {
    // A fresh presenter is built on each call. Injecting two AdFreeActivity instances gives each
    // its own AdFreePresenterImpl, and this component keeps no reference to either.
    BaseActivityMembersInjector.injectPresenter(instance, new AdFreePresenterImpl());
    return instance;
  }

  private AddressActivity injectAddressActivity2(AddressActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new AddressPresenter());
    return instance;
  }

  private BindIconActivity injectBindIconActivity2(BindIconActivity instance) {
    // The name is fully qualified because the simple name LoginPresenter is imported from
    // mediation.login. BindIconActivity is the only screen here that receives the login.login
    // LoginPresenter; the other login screens receive mediation.login.LoginPresenter.
    BaseActivityMembersInjector.injectPresenter(instance, new com.solsabex.freemanga.mvp.login.login.LoginPresenter());
    return instance;
  }

  private BindPhoneActivity injectBindPhoneActivity2(BindPhoneActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new LoginPresenter());
    // The presenter is injected first and the bus second. If getBus returns null, the
    // NullPointerException is thrown after injectPresenter has already run on this instance.
    BindPhoneActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private CategoryActivity injectCategoryActivity2(CategoryActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new CategoryPresenter());
    return instance;
  }

  /**
   * This screen gets the same mediation.login LoginPresenter type as the other password screens,
   * but no bus, unlike ForgetPasswordActivity and RegisterActivity.
   */
  private ChangePasswordInputPasswordActivity injectChangePasswordActivity2(ChangePasswordInputPasswordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new LoginPresenter());
    return instance;
  }

  private ComicChapterActivity injectComicChapterActivity(ComicChapterActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new ComicChapterPresenter());
    // Each screen's members injector declares its own bus setter name, and this call must use the
    // one ComicChapterActivityMembersInjector declares.
    ComicChapterActivityMembersInjector.injectMBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private ComicDetaiActivity injectComicDetailActivity2(ComicDetaiActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new BookDetailPresenter());
    return instance;
  }

  private CommentDetailPageActivity injectCommentDetailPageActivity2(CommentDetailPageActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new CommentDetailPresenter());
    CommentDetailPageActivity_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private CommentPageActivity injectCommentPageActivity(CommentPageActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new CommentPagePresenter());
    CommentPageActivity_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private CouponRuleActivity injectCouponRuleActivity2(CouponRuleActivity instance) {
    // CouponRuleActivity, ExchangeCouponActivity and MyCouponActivity all take a CouponPresenter,
    // but each injection builds a separate instance, so they never share one presenter object.
    BaseActivityMembersInjector.injectPresenter(instance, new CouponPresenter());
    return instance;
  }

  private EditActivity injectEditActivity2(EditActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new EditPresenter());
    return instance;
  }

  private ExchangeCouponActivity injectExchangeCouponActivity2(ExchangeCouponActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new CouponPresenter());
    return instance;
  }

  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new FeedBackPresenter());
    return instance;
  }

  private ForgetPasswordActivity injectForgetPasswordActivity2(ForgetPasswordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new LoginPresenter());
    ForgetPasswordActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private HistoryActivity injectHistoryActivity2(HistoryActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new HistoryCfPresenter());
    HistoryActivity_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private HomeChannelActivity injectHomeChannelActivity(HomeChannelActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new HomeCategoryPresenter());
    HomeChannelActivity_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private LogOffActivity injectLogOffActivity2(LogOffActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new LogOffPresenter());
    return instance;
  }

  private LoginByPasswordActivity injectLoginByPasswordActivity(LoginByPasswordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new LoginPresenter());
    LoginByPasswordActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private MainActivity injectMainActivity2(MainActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new MainPresenter());
    // MainActivity's setter is injectRxbus with a lowercase b, while HistoryActivity and others
    // use injectRxBus. The call must match the case each injector declares.
    MainActivityMembersInjector.injectRxbus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private MessagesActivity injectMessagesActivity2(MessagesActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new MessagesPresenter());
    MessagesActivity_MembersInjector.injectMRxBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private MyCouponActivity injectMyCouponActivity(MyCouponActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new CouponPresenter());
    return instance;
  }

  private MySettingsActivity injectMySettingsActivity(MySettingsActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new SettingsPresenter());
    MySettingsActivity_MembersInjector.injectMBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private PublishTopicActivity injectPublishTopicActivity2(PublishTopicActivity instance) {
    // This screen takes the same presenter type as CommentPageActivity but, unlike it, receives no
    // bus.
    BaseActivityMembersInjector.injectPresenter(instance, new CommentPagePresenter());
    return instance;
  }

  private RecRecordActivity injectRecRecordActivity(RecRecordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new RecRecordPresenterImpl());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new LoginPresenter());
    RegisterActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private SearchActivity injectSearchActivity2(SearchActivity instance) {
    // SearchPresenter is imported from the search.fragment package, although SearchActivity lives
    // in search.main.
    BaseActivityMembersInjector.injectPresenter(instance, new SearchPresenter());
    // SearchActivity takes the bus through two setters, and each one calls appComponent.getBus
    // separately. With DaggerAppComponent, both setters receive the one cached CommentService.
    SearchActivity_MembersInjector.injectMBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    SearchActivity_MembersInjector.injectMRxBus(instance, Preconditions.checkNotNullFromComponent(appComponent.getBus()));
    return instance;
  }

  private SelectPhotoActivity injectSelectPhotoActivity2(SelectPhotoActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new SelectPhotoPresenter());
    return instance;
  }

  private SignedActivity injectSignedActivity(SignedActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, new SignPresenterImpl());
    return instance;
  }

  /**
   * The Builder collects both required inputs. Each setter rejects null at once with
   * NullPointerException, and build checks that neither setter was skipped.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a setter was never called. For
      // example, builder().appComponent(app).build() fails on the ActivityModule check before any
      // provider is made.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build gives a new component with its own Activity and Context caches but the same
      // AppComponent. With DaggerAppComponent, that keeps one bus across all screens built from
      // it.
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}

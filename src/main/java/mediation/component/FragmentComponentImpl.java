/*
 * Carries out member injection for fourteen fragment and dialog types, using a single
 * ActivityComponent. The Builder checks and stores that component, build() passes it to the
 * private constructor, and each public inject method hands its argument to a matching private bind
 * method. A bind method creates a presenter and sets it through a base-class injector, then, for
 * eleven of the types, asks activityComponent.getBus() for a bus and sets that too. The only state
 * is the final activityComponent field, so inject can be called any number of times, and each call
 * gives the target a fresh presenter.
 */
package mediation.component;

import com.solsabex.freemanga.base.BaseBookShelfFragmentMembersInjector;
import com.solsabex.freemanga.base.BaseBottomSheetFragmentMembersInjector;
import com.solsabex.freemanga.base.BaseFragmentMembersInjector;
import com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel.ChapterDetailPresenter;
import com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel.ComicChapterDialog;
import com.solsabex.freemanga.mvp.bookchapter.UnlockChapterFragment;
import com.solsabex.freemanga.mvp.bookchapter.UnlockChapterFragmentMembersInjector;
import com.solsabex.freemanga.mvp.bookchapter.UnlockChapterPresenter;
import com.solsabex.freemanga.mvp.bookshelf.BookShelfFragment;
import com.solsabex.freemanga.mvp.bookshelf.BookShelfFragment_MembersInjector;
import com.solsabex.freemanga.mvp.bookshelf.BookShelfPresenter;
import com.solsabex.freemanga.mvp.category.CategoryPresenter;
import com.solsabex.freemanga.mvp.comicRecomment.ComicRecommentDialog;
import com.solsabex.freemanga.mvp.comicRecomment.ComicRecommentPresenter;
import com.solsabex.freemanga.mvp.gengxin.channel.GengXinChannelFragment;
import com.solsabex.freemanga.mvp.gengxin.channel.GengXinChannelFragment_MembersInjector;
import com.solsabex.freemanga.mvp.gengxin.channel.GengXinChannelPresenter;
import com.solsabex.freemanga.mvp.gengxin.fragment.GengXinFragment;
import com.solsabex.freemanga.mvp.gengxin.fragment.GengXinFragmentMembersInjector;
import com.solsabex.freemanga.mvp.home.HomeDetailFragment;
import com.solsabex.freemanga.mvp.home.HomeDetailFragment_MembersInjector;
import com.solsabex.freemanga.mvp.home.HomePresenter;
import com.solsabex.freemanga.mvp.home.channel.HomeComicCategoryFragment;
import com.solsabex.freemanga.mvp.home.channel.HomeComicCategoryFragment_MembersInjector;
import com.solsabex.freemanga.mvp.me.MeFragment;
import com.solsabex.freemanga.mvp.me.MeFragment_MembersInjector;
import com.solsabex.freemanga.mvp.me.MePresenter;
import com.solsabex.freemanga.mvp.preview.ComicPreviewFragment;
import com.solsabex.freemanga.mvp.preview.PreviewPresenterImpl;
import com.solsabex.freemanga.mvp.rank.RankIndexFragment;
import com.solsabex.freemanga.mvp.rank.RankIndexFragmentMembersInjector;
import com.solsabex.freemanga.mvp.rank.RankPresenter;
import com.solsabex.freemanga.mvp.rank.channel.RankChannelFragment;
import com.solsabex.freemanga.mvp.rank.channel.RankChannelFragment_MembersInjector;
import com.solsabex.freemanga.mvp.rank.channel.RankChannelPresenter;
import com.solsabex.freemanga.mvp.search.fragment.SearchComicFragment;
import com.solsabex.freemanga.mvp.search.fragment.SearchComicFragment_MembersInjector;
import com.solsabex.freemanga.mvp.search.fragment.SearchPresenter;
import com.solsabex.freemanga.mvp.settting.channel.AutoUnlockChannelFragment;
import com.solsabex.freemanga.mvp.settting.channel.AutoUnlockChannelFragment_MembersInjector;

import mediation.presenter.GengXinPresenter;
import dagger.internal.Preconditions;

/**
 * Component for the listed fragments and dialogs. Nothing is cached: each injection builds a new
 * presenter and calls getBus() again. Any sharing of the bus depends on how the
 * ActivityComponent provides it.
 */
public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * Only dependency. Every bus set on a fragment here comes from its getBus().
   */
  private final ActivityComponent activityComponent;

  /**
   * GengXin and Rank presenters take the bus in their constructors, so they need
   * activityComponent. The other presenters are built with no arguments.
   */
  private GengXinPresenter gengXinPresenter() {
    // getBus() is called here for the constructor, and bindGengXinFragment calls it once more for
    // the fragment field, so one injection makes two calls. A null bus throws NullPointerException
    // before the presenter exists.
    return new GengXinPresenter(Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
  }

  private RankPresenter rankPresenter() {
    // Same pattern as gengXinPresenter(): a fresh RankPresenter on each call, holding whatever
    // getBus() returned at that moment.
    return new RankPresenter(Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
  }

  /**
   * Every bind method sets the presenter first, then the bus, and returns the same
   * instance. The inject methods drop that return value.
   */
  private RankIndexFragment bindRankIndexFragment(RankIndexFragment instance) {
    // The presenter, and its bus, are obtained before anything is set on the fragment, so a null
    // bus at this step fails with the fragment still untouched.
    BaseFragmentMembersInjector.injectPresenter(instance, rankPresenter());
    // If this second getBus() returns null, the NullPointerException comes after the presenter is
    // already set, leaving the fragment with a presenter but no bus.
    RankIndexFragmentMembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private MeFragment bindMeFragment(MeFragment instance) {
    // MePresenter takes no arguments, so for this fragment activityComponent is used only for the
    // bus on the next line.
    BaseFragmentMembersInjector.injectPresenter(instance, new MePresenter());
    MeFragment_MembersInjector.injectMRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private UnlockChapterFragment bindUnlockChapterFragment(UnlockChapterFragment instance) {
    // This fragment, ComicRecommentDialog, ComicPreviewFragment and ComicChapterDialog go through
    // BaseBottomSheetFragmentMembersInjector; BookShelfFragment uses
    // BaseBookShelfFragmentMembersInjector and the other nine use BaseFragmentMembersInjector.
    BaseBottomSheetFragmentMembersInjector.injectPresenter(instance, new UnlockChapterPresenter());
    UnlockChapterFragmentMembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private HomeComicCategoryFragment bindHomeComicCategoryFragment(
      HomeComicCategoryFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, new CategoryPresenter());
    HomeComicCategoryFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private HomeDetailFragment bindHomeDetailFragment(HomeDetailFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, new HomePresenter());
    HomeDetailFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  /**
   * This dialog, ComicPreviewFragment and ComicChapterDialog receive only a presenter. No
   * bus is set on them.
   */
  private ComicRecommentDialog bindComicRecommentDialog(ComicRecommentDialog instance) {
    BaseBottomSheetFragmentMembersInjector.injectPresenter(instance, new ComicRecommentPresenter());
    return instance;
  }

  private AutoUnlockChannelFragment bindAutoUnlockChannelFragment(
      AutoUnlockChannelFragment instance) {
    // bindUnlockChapterFragment also uses UnlockChapterPresenter, but each call creates its own
    // instance, so the two views share no presenter through this component.
    BaseFragmentMembersInjector.injectPresenter(instance, new UnlockChapterPresenter());
    AutoUnlockChannelFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private ComicPreviewFragment bindComicPreviewFragment(ComicPreviewFragment instance) {
    BaseBottomSheetFragmentMembersInjector.injectPresenter(instance, new PreviewPresenterImpl());
    return instance;
  }

  private SearchComicFragment bindSearchComicFragment(SearchComicFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, new SearchPresenter());
    SearchComicFragment_MembersInjector.injectMBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    // mBus and mRxBus are filled by two separate getBus() calls. They are one
    // object only if the activity component returns the same instance both times.
    SearchComicFragment_MembersInjector.injectMRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private RankChannelFragment bindRankChannelFragment(RankChannelFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, new RankChannelPresenter());
    RankChannelFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private GengXinFragment bindGengXinFragment(GengXinFragment instance) {
    // gengXinPresenter() builds a new presenter with its own getBus() result; the bus set on the
    // next line comes from a separate call.
    BaseFragmentMembersInjector.injectPresenter(instance, gengXinPresenter());
    GengXinFragmentMembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private BookShelfFragment bindBookShelfFragment(BookShelfFragment instance) {
    BaseBookShelfFragmentMembersInjector.injectPresenter(instance, new BookShelfPresenter());
    BookShelfFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  private ComicChapterDialog bindComicChapterDialog(ComicChapterDialog instance) {
    BaseBottomSheetFragmentMembersInjector.injectPresenter(instance, new ChapterDetailPresenter());
    return instance;
  }

  private GengXinChannelFragment bindGengXinChannelFragment(GengXinChannelFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, new GengXinChannelPresenter());
    GengXinChannelFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(activityComponent.getBus()));
    return instance;
  }

  /**
   * Reached only through Builder.build(), which has already checked that the argument is non-null.
   */
  private FragmentComponentImpl(ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
  }

  /**
   * Each call returns a new, empty Builder; component(...) must be called on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MeFragment arg0) {
    bindMeFragment(arg0);
  }

  @Override
  public void inject(UnlockChapterFragment arg0) {
    bindUnlockChapterFragment(arg0);
  }

  @Override
  public void inject(HomeDetailFragment arg0) {
    bindHomeDetailFragment(arg0);
  }

  @Override
  public void inject(ComicRecommentDialog arg0) {
    bindComicRecommentDialog(arg0);
  }

  @Override
  public void inject(AutoUnlockChannelFragment arg0) {
    bindAutoUnlockChannelFragment(arg0);
  }

  @Override
  public void injectComicPreviewFragment(ComicPreviewFragment arg0) {
    bindComicPreviewFragment(arg0);
  }

  @Override
  public void injectSearchComicFragment(SearchComicFragment arg0) {
    bindSearchComicFragment(arg0);
  }

  @Override
  public void inject(RankChannelFragment arg0) {
    bindRankChannelFragment(arg0);
  }

  @Override
  public void inject(GengXinFragment arg0) {
    bindGengXinFragment(arg0);
  }

  @Override
  public void inject(BookShelfFragment arg0) {
    bindBookShelfFragment(arg0);
  }

  @Override
  public void inject(ComicChapterDialog arg0) {
    bindComicChapterDialog(arg0);
  }

  @Override
  public void inject(GengXinChannelFragment arg0) {
    bindGengXinChannelFragment(arg0);
  }

  @Override
  public void inject(RankIndexFragment arg0) {
    bindRankIndexFragment(arg0);
  }

  @Override
  public void inject(HomeComicCategoryFragment arg0) {
    bindHomeComicCategoryFragment(arg0);
  }

  public static final class Builder {
    /**
     * Stays null until component(...) is called; build() checks it.
     */
    private ActivityComponent component;

    public Builder component(ActivityComponent component) {
      // Rejects null at once with NullPointerException, so null never reaches build(). Calling
      // this again replaces the earlier value.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public FragmentComponent build() {
      // Throws IllegalStateException naming ActivityComponent if component(...) was never called.
      Preconditions.checkBuilderRequirement(component, ActivityComponent.class);
      // Each build() call returns a new component, so a reused builder yields separate components
      // wrapping the same ActivityComponent.
      return new FragmentComponentImpl(component);
    }

    /**
     * Private, so a Builder can be obtained only from FragmentComponentImpl.builder().
     */
    private Builder() {}
  }
}

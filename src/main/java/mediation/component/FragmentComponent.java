package mediation.component;

import com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel.ComicChapterDialog;
import com.solsabex.freemanga.mvp.bookchapter.UnlockChapterFragment;
import com.solsabex.freemanga.mvp.bookshelf.BookShelfFragment;
import com.solsabex.freemanga.mvp.comicRecomment.ComicRecommentDialog;
import com.solsabex.freemanga.mvp.gengxin.channel.GengXinChannelFragment;
import com.solsabex.freemanga.mvp.gengxin.fragment.GengXinFragment;
import com.solsabex.freemanga.mvp.home.HomeDetailFragment;
import com.solsabex.freemanga.mvp.home.channel.HomeComicCategoryFragment;
import com.solsabex.freemanga.mvp.me.MeFragment;
import com.solsabex.freemanga.mvp.preview.ComicPreviewFragment;
import com.solsabex.freemanga.mvp.rank.RankIndexFragment;
import com.solsabex.freemanga.mvp.rank.channel.RankChannelFragment;
import com.solsabex.freemanga.mvp.search.fragment.SearchComicFragment;
import com.solsabex.freemanga.mvp.settting.channel.AutoUnlockChannelFragment;

import dagger.Component;

import mediation.scope.FragmentScope;

/**
 * Fragment-level component. Its graph can use whatever ActivityComponent exposes, such as
 * repository(), so an ActivityComponent instance must be supplied when it is built.
 */
@FragmentScope
@Component(
    dependencies = ActivityComponent.class
)
public interface FragmentComponent {
  /**
   * Members-injection method. Dagger injects only the members of the declared parameter type, so a
   * subclass passed here does not get its own extra fields filled. Each new fragment type needs
   * its own method here.
   */
  void injectMeFragment(MeFragment meFragment);

  /**
   * Same rule as above. The argument's static type decides which members are injected.
   */
  void injectUnlockChapterFragment(UnlockChapterFragment unlockChapterFragment);

  void injectHomeDetailFragment(HomeDetailFragment homeDetailFragment);

  void injectComicRecommentDialog(ComicRecommentDialog comicRecommentDialog);

  void injectAutoUnlockChannelFragment(AutoUnlockChannelFragment autoUnlockChannelFragment);

  void injectComicPreviewFragment(ComicPreviewFragment comicPreviewFragment);

  void injectSearchComicFragment(SearchComicFragment searchComicFragment);

  void injectRankChannelFragment(RankChannelFragment rankChannelFragment);

  void injectGengXinFragment(GengXinFragment gengXinFragment);

  void injectBookShelfFragment(BookShelfFragment bookShelfFragment);

  void injectComicChapterDialog(ComicChapterDialog comicChapterDialog);

  void injectGengXinChannelFragment(GengXinChannelFragment gengXinChannelFragment);

  void injectRankIndexFragment(RankIndexFragment rankIndexFragment);

  void injectHomeComicCategoryFragment(HomeComicCategoryFragment homeComicCategoryFragment);
}

/*
 * Declares the Dagger component that sets the fields of fourteen fragment and dialog types, built
 * under FragmentScope on top of an ActivityComponent. Callers create the view object themselves
 * and then pass it to the matching method here, which fills its members in place. Nothing is
 * returned, so the effect shows only as fields set on the argument. Anything the graph needs
 * beyond this interface must be exposed by ActivityComponent.
 */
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
 * getBus(), so an ActivityComponent instance must be supplied when it is built.
 */
@FragmentScope
@Component(
    dependencies = ActivityComponent.class
)
public interface FragmentComponent {
  void inject(MeFragment meFragment);

  void inject(UnlockChapterFragment unlockChapterFragment);

  void inject(HomeDetailFragment homeDetailFragment);

  void inject(ComicRecommentDialog comicRecommentDialog);

  void inject(AutoUnlockChannelFragment autoUnlockChannelFragment);

  /**
   * This method and injectSearchComicFragment have type-specific names instead of being inject
   * overloads, so callers must use these exact names.
   */
  void injectComicPreviewFragment(ComicPreviewFragment comicPreviewFragment);

  void injectSearchComicFragment(SearchComicFragment searchComicFragment);

  void inject(RankChannelFragment rankChannelFragment);

  void inject(GengXinFragment gengXinFragment);

  void inject(BookShelfFragment bookShelfFragment);

  void inject(ComicChapterDialog comicChapterDialog);

  void inject(GengXinChannelFragment gengXinChannelFragment);

  void inject(RankIndexFragment rankIndexFragment);

  void inject(HomeComicCategoryFragment homeComicCategoryFragment);
}

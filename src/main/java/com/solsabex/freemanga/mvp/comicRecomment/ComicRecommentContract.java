/*
 * Defines what the comic recommendation presenter and its view owe each other: the presenter loads
 * recommendations for an id, and the view shows the result, closes itself and supplies a lifecycle
 * transformer.
 */
package com.solsabex.freemanga.mvp.comicRecomment;

import androidx.annotation.NonNull;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.RecommendComicEntity;
import com.trello.rxlifecycle3.LifecycleTransformer;

import com.trello.rxlifecycle3.android.FragmentEvent;

public interface ComicRecommentContract {
  interface Presenter extends MvpContract.Presenter<View2> {
    void loadRecommendations(String uid);
  }

  interface View2 extends MvpContract.View2 {
    void showComic(RecommendComicEntity comic);
    void closeDialog(Object o);
    <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event);
  }
}

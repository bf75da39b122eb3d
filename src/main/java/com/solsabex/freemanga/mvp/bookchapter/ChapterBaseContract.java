/*
 * Declares an empty view and presenter pair on top of the shared MVP contract.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import com.solsabex.freemanga.base.MvpContract;

public interface ChapterBaseContract {
  interface View2 extends MvpContract.View2 {

  }
  interface Presenter extends MvpContract.Presenter<View2> {

  }
}

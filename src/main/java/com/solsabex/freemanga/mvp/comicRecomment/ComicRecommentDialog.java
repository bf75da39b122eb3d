/*
 * Shows a bottom-sheet dialog with a three-column grid of books recommended for one comic. On
 * creation it reads the comic id from its arguments and asks the injected presenter to load
 * recommendations. The presenter later calls showComic, which fills the title, the end marker, the
 * heading and the grid. Tapping a cover or a title logs an event and opens the detail screen for
 * that book, and the close button or closeDialog dismisses the dialog.
 */
package com.solsabex.freemanga.mvp.comicRecomment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.ComicRecDialogAdapter;
import com.solsabex.freemanga.base.BaseBottomSheetFragment;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.RecommendComicEntity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.PageTracker;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.MyRecycleview;
import com.solritec.common.client.widget.SpacesItemThreeNoHeadDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComicRecommentDialog extends BaseBottomSheetFragment<ComicRecommentPresenter>
    implements ComicRecommentContract.View2 {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_dialog_close)
  ImageView ivDialogClose;
  @BindView(R.id.rl_top_dialog)
  RelativeLayout rlTopDialog;
  @BindView(R.id.rc_myrecycleview)
  MyRecycleview rcMyrecycleview;
  @BindView(R.id.iv_dialog_end)
  ImageView ivDialogEnd;
  @BindView(R.id.tv_about_title)
  TextView tvAboutTitle;

  /**
   * Read from the "id" argument; while it is null or empty no request is made.
   */
  private String comicId;
  /**
   * Starts empty and is handed to the adapter; the data from showComic later replaces the
   * adapter's contents.
   */
  private List<BookListModel> recommendBooks;
  private ComicRecDialogAdapter adapter;
  private RxAppCompatActivity hostActivity;
  private Context context;

  /**
   * Needs recommendBooks to be set already, because the adapter is built around that list.
   */
  private void initRecyclerView() {
    adapter = new ComicRecDialogAdapter(recommendBooks, getContext());
    rcMyrecycleview.addItemDecoration(
        new SpacesItemThreeNoHeadDecoration(Tools.dp2px(getContext(), 12.0F)));
    GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
    rcMyrecycleview.setLayoutManager(manager);
    rcMyrecycleview.setAdapter(adapter);
    // Keeps the grid opening at its first row.
    rcMyrecycleview.getLayoutManager().scrollToPosition(0);

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BookListModel model = (BookListModel) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.iv_cover:
          case R.id.tv_title:
            // Returns early if the fragment is no longer attached, because both the analytics call
            // and starting the activity need a context.
            if (getContext() == null) {
              return;
            }
            if (model == null || model.getId() == null) {
              return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("book_name", model.getPic());
            PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
            // Builds the detail screen's string id by concatenating the numeric id onto an empty
            // string.
            ComicDetaiActivity.startWithId(getContext(), "" + model.getId());
            break;
          default:
            break;
        }
      }
    });
  }

  @Override public void initToolbar() {

  }

  @Override public int getLayoutId() {
    return R.layout.comic_rec_dialog;
  }

  @Override public void initDagger() {
    fragmentComponent.inject(this);
  }

  @Override public void initData() {
    // Without arguments there is no id, so the dialog stays empty.
    if (getArguments() == null) {
      return;
    }
    // Relies on comicId having been set in initViewsAndListener; if it was not, no recommendations
    // are loaded.
    if (!Tools.isEmptyString(comicId)) {
      presenter.loadRecommendations(comicId);
    }
  }

  @Override public void initViewsAndListener() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      comicId = bundle.getString("id");
    }
    recommendBooks = new ArrayList<>();

    // This listener and onClick do the same thing, so the close button dismisses the dialog
    // whichever one is attached.
    ivDialogClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // dismissAllowingStateLoss dismisses without throwing even when the fragment state has
        // already been saved.
        dismissAllowingStateLoss();
      }
    });

    initRecyclerView();
  }

  @OnClick({ R.id.iv_dialog_close })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_dialog_close:
        dismissAllowingStateLoss();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style has to be set here, before the dialog and its view are created, or it has no
    // effect.
    setupStyle();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @Override public void showMessage(String message) {

  }

  @Override public void closeDialog(Object o) {
    dismissAllowingStateLoss();
  }

  @Override public void showComic(RecommendComicEntity comic) {
    // Each view is checked for null because the result can arrive after the bindings were cleared.
    if (comic == null) {
      return;
    }
    if (comic.getComic() != null && comic.getComic().getTitle() != null && tvTitle != null) {
      tvTitle.setText(comic.getComic().getTitle());
    }
    // An ifend value of exactly 1 selects the end marker; null or any other value clears it.
    if (comic.getComic() != null && comic.getComic().getIfend() != null && comic.getComic()
        .getIfend() == 1 && ivDialogEnd != null) {
      ivDialogEnd.setSelected(true);
    } else if (ivDialogEnd != null) {
      ivDialogEnd.setSelected(false);
    }
    if (comic.getName() != null && tvAboutTitle != null) {
      tvAboutTitle.setText(comic.getName());
    }
    if (comic.getList() != null) {
      // setNewData replaces the grid's items with the loaded list; when the list is null, the
      // current items stay.
      adapter.setNewData(comic.getList());
    }
  }

  public void setupStyle() {
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MaterialFragment);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getContext() != null) {
      AnalyticsLogger.logScreenView(getContext(), "ComicRecommentDialog", "ComicRecommentDialog");
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Assumes the host is an RxAppCompatActivity; any other activity throws a ClassCastException
    // here.
    hostActivity = (RxAppCompatActivity) activity;
  }

}

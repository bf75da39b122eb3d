/*
 * initViewsAndListener reads the arguments and binds an empty page list to a vertical
 * RecyclerView. initData checks the connection, shows the loading view and asks the presenter for
 * the chapter; the reply comes back through showChapterPreview or showLoadError. A shown chapter
 * fills the adapter, and then the presenter marks it as last read. onClick handles closing, the
 * catalogue jump and the retry button, which simply reruns initData.
 */
package com.solsabex.freemanga.mvp.preview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.ComicPreviewReaderRvAdapter;
import com.solsabex.freemanga.base.BaseBottomSheetFragment;
import com.solsabex.freemanga.bean.comic.PreviewComicChapterEntity;
import com.solsabex.freemanga.bean.db.ComicPicModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that previews one chapter of a comic from the home feed. Arguments: "id" (comic id)
 * and "chapterid". The pages come from the chapter preview request; a tap on a page shows or hides
 * the top bar, whose catalogue entry opens the comic's detail page.
 */
public class ComicPreviewFragment extends BaseBottomSheetFragment<PreviewPresenterImpl> implements PreviewContract.PreviewView {
    RecyclerView preMyrecycleview;
    ImageView ivTopBack;
    TextView tvTopTitle;
    TextView tvTopCatalogue;
    ImageView ivNonetClose;
    Button ivNeterrorAg;
    RelativeLayout rlPreviewTop;
    RelativeLayout rlPreviewRootNonet;
    ImageView ivNetloading;
    TextView tvLoadnet;
    RelativeLayout rlNetloading;

    private String comicId;
    private String chapterId;
    private List<ComicPicModel> picList;
    private ComicPreviewReaderRvAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comic_preview;
    }

    @Override
    public void initDagger() {
        fragmentComponent.injectComicPreviewFragment(this);
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initViewsAndListener() {
        // getArguments() must not be null; a fragment created without arguments throws here.
        comicId = getArguments().getString("id");
        chapterId = getArguments().getString("chapterid");
        // The adapter starts on this empty list; setNewData later replaces it with the chapter's
        // pages.
        picList = new ArrayList<>();
        adapter = new ComicPreviewReaderRvAdapter(picList, getActivity());
        preMyrecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        preMyrecycleview.setAdapter(adapter);
        // A child click on any page toggles the top bar; the position is ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                rlPreviewTop.setVisibility(rlPreviewTop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        // Offline: the request is skipped and the error view shows at once.
        if (!Tools.isConnected(getActivity())) {
            showLoadError();
            return;
        }
        // Hides any earlier error view, so a retry starts from the loading state.
        rlPreviewRootNonet.setVisibility(View.GONE);
        rlNetloading.setVisibility(View.VISIBLE);
        presenter.loadChapterPreview(Tools.getDeviceId(getActivity()), chapterId, Tools.getUidorNull());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
            case R.id.iv_nonet_close:
                // Dismisses with state loss allowed, so closing still works after the host has
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_top_catalogue:
                // Opens the detail page first, then closes the sheet.
                ComicDetaiActivity.startWithId(getActivity(), comicId);
                dismissAllowingStateLoss();
                break;
            case R.id.iv_neterror_ag:
                // Retry reruns initData, including the connection check.
                initData();
                break;
        }
    }

    @Override
    public void showChapterPreview(PreviewComicChapterEntity body) {
        rlNetloading.setVisibility(View.GONE);
        // A missing body or page list leaves the sheet empty, shows no error view and skips the
        // last-read mark.
        if (body == null || body.getPiclist() == null) {
            return;
        }
        tvTopTitle.setText(body.getName());
        adapter.setNewData(body.getPiclist());
        // Marked only after the pages arrive, so a failed load is not recorded as read.
        presenter.markLastRead(chapterId, Tools.getDeviceId(getActivity()));
    }

    @Override
    public void showLoadError() {
        // Each view is null-checked, so this can run even when the views are not set.
        if (rlNetloading != null) {
            rlNetloading.setVisibility(View.GONE);
        }
        if (rlPreviewRootNonet != null) {
            rlPreviewRootNonet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showComicInfo(Object data) {
    }

    @Override
    public void showComicList(Object data) {
    }

    @Override
    public void showMessage(String msg) {
    }
}

package com.solsabex.freemanga.mvp.preview;

import androidx.annotation.NonNull;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.PreviewComicChapterEntity;
import com.trello.rxlifecycle3.LifecycleTransformer;

import com.trello.rxlifecycle3.android.FragmentEvent;

public interface PreviewContract {
interface PreviewView extends MvpContract.View2{
    <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event);
    void showChapterPreview(PreviewComicChapterEntity body);

    void showLoadError();

    void showComicInfo(Object data);

    void showComicList(Object data);

}

interface PreviewPresenter extends MvpContract.Presenter<PreviewView> {

    /**
     * Callers pass urlParam first, but the request is built in the order sourceUrls, type,
     * urlParam.
     */
    void loadChapterPreview(String urlParam, String sourceUrls, String type);
    void collectComic(String comicId, String chapterId);
    void loadComicList(String chpaterUrl,  String id, String sources);

    void loadComicInfo(String chpaterUrl, String id, String sources);
}
}

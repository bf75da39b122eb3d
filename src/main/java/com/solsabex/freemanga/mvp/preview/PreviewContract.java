/*
 * Declares both sides of the chapter preview screen: the presenter's requests for a chapter
 * preview and for bookcase changes, and the view callbacks that receive each result or a load
 * error.
 */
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
     * Callers pass imei first, but the request is built in the order chapterId, uid, imei.
     */
    void loadChapterPreview(String imei, String chapterId, String uid);
    void markLastRead(String chapterId, String imei);
    void removeFromBookcase(String imei,  String comicId, String uid);

    void addToBookcase(String imei, String comicId, String uid);
}
}

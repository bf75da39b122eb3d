/*
 * Pairs the select-photo view callbacks that receive upload, update and icon-list results with the
 * presenter requests that produce them.
 */
package com.solsabex.freemanga.mvp.selectPhoto;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.IconEntity;

import java.util.List;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

public interface SelectPhotoContract {

    interface View2 extends MvpContract.View2 {


        /**
         * Receives the raw upload response body without parsing it.
         */
        void showUploadResult(ResponseBody responseBody);


        void showResult(Object object);


        void showUpdateResult(Object object);


        /**
         * Gets the icon list with each entry's itemType already set by the presenter.
         */
        void showIcons(List<IconEntity> iconData);


    }

    interface Presenter extends MvpContract.Presenter<com.solsabex.freemanga.mvp.selectPhoto.SelectPhotoContract.View2> {


        void uploadPhoto(RequestBody file);


        /**
         * The arguments are passed to the service in a different order: uid, token, iconId.
         */
        void updatePhoto(String iconId, String uid, String token);


        void loadIcons();


    }

}

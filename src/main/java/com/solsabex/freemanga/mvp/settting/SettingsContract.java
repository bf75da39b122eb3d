/*
 * Pairs a settings view, which shows update info, an activity status or an error, with a presenter
 * that checks for updates by build name and loads status by user id.
 */
package com.solsabex.freemanga.mvp.settting;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solritec.common.client.bean.UpdateInfoEntity;

public interface SettingsContract {
    interface View2 extends MvpContract.View2 {
        void showUpdateInfo(UpdateInfoEntity t);

        void showActStatus(ActStatus t);

        void showError();
    }

    interface Presenter extends MvpContract.Presenter<View2> {

        void checkUpdate(String buildName);

        void loadActStatus(String uid);
    }

}

/*
 * Declares the two roles for the record list: the presenter's loadRecords fetches one page and
 * answers through showRecords to replace the list or appendRecords to extend it.
 */
package com.solsabex.freemanga.mvp.vip;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.RecRecordEntity;

import java.util.List;

public interface RecRecordContract {

    interface RecRecordView extends MvpContract.View2{

        void showRecords(List<RecRecordEntity> records);
        void appendRecords(List<RecRecordEntity> records);
    }

    interface  RecRecordPresenter extends MvpContract.Presenter<RecRecordView>{
        void loadRecords(String type,int page);
    }
}

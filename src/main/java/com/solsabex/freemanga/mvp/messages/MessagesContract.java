/*
 * Pairs the messages screen with its presenter: the presenter loads one page for a type, uid and
 * token, and the view receives a list either to replace its rows or to add to them.
 */
package com.solsabex.freemanga.mvp.messages;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.MessagesinfoListModel;

import java.util.List;

/**
 * MVP 规范
 * View层通过View,
 * Presenter实现Presenter方法.
 */

public interface MessagesContract {
    interface View extends MvpContract.View2 {
        void showRefreshedMessages(List<MessagesinfoListModel> messages);
        void showMoreMessages(List<MessagesinfoListModel> messages);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void loadMessages(String type,String uid,String token, int page);
    }
}

/*
 * Declares the view–presenter pair: presenters bind to a View2 with attachView() and let go with
 * detachView(), while views offer toasts, progress dialogs, closing and Rx lifecycle binding.
 */
package com.solsabex.freemanga.base;

public interface MvpContract {

    interface View2 {
        void showToast(String msg);
        void showMessage(String msg);
        void dismissDialog();
        void showProgress(String msg, int p);
        void showProgressDialog(String msg);
        void close();

        <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindLifecycle();
    }

    interface Presenter<T extends View2> {

        void attachView(T view);

        void detachView();
    }
}

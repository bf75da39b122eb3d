/*
 * Pairs the feedback view, which receives the submit result, with a presenter that sends a phone
 * number and feedback text.
 */
package com.solsabex.freemanga.mvp.feedback;

import com.solsabex.freemanga.base.MvpContract;

public interface FeedBackContract {

    interface ContractView extends MvpContract.View2 {
        void onSubmitSuccess(Object date);
    }

    interface ContractPresenter extends MvpContract.Presenter<ContractView> {
        void submitFeedback(String phoneString, String contactString);
    }

}

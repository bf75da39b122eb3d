/*
 * Defines the rank screen's MVP pair: the presenter loads channels for an id, and the view shows
 * them and supplies a lifecycle transformer so the presenter can end its request on a chosen
 * fragment event.
 */
package com.solsabex.freemanga.mvp.rank;

import com.solsabex.freemanga.bean.comic.GengXinChannelModel;
import com.solsabex.freemanga.base.MvpContract;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

import androidx.annotation.NonNull;
import com.trello.rxlifecycle3.android.FragmentEvent;

public interface RankContract {
    interface Presenter extends MvpContract.Presenter<View2> {
        void loadChannels(String id);
    }

    interface View2 extends MvpContract.View2 {
        void showChannels(List<GengXinChannelModel> channelModels);


        <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event);
    }
}

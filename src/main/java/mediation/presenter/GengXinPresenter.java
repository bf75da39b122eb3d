/*
 * Fetches the day list of update channels through the Retrofit service, on the schedulers
 * RxSchedulers supplies and bound to the view's lifecycle. The list goes to the attached view, or
 * on failure the view's dialog is dismissed. loadChannels does nothing when no view is attached.
 */
package mediation.presenter;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.GengXinChannelModel;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;
import mediation.contract.gengxin.GengXinView;

/**
 * Loads the update tab's day channels and hands them to the view.
 */
public class GengXinPresenter extends BasePresenter<GengXinView> {
    private CommentService bus;

    @Inject
    public GengXinPresenter(CommentService bus) {
        this.bus = bus;
    }

    public void loadChannels() {
        if (!isViewAttached())
            return;
        // The view is captured once, so both callbacks use this view even if another attaches
        // later. bindLifecycle ties the stream to this view's lifecycle.
        final GengXinView view = getView();
        RetrofitClient.getService().listDay()
                .compose(RxSchedulers.<ResponseDateT<List<GengXinChannelModel>>>getSchedulerTransformer())
                .compose(view.<ResponseDateT<List<GengXinChannelModel>>>bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<GengXinChannelModel>>>() {
                    @Override
                    public void onSuccess(ResponseDateT<List<GengXinChannelModel>> response) {
                        // response.getData() is passed on as it is, without a null or empty check.
                        view.onChannelsLoaded(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.dismissDialog();
                    }
                });
    }
}

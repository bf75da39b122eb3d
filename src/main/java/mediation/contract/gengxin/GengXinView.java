package mediation.contract.gengxin;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.GengXinChannelModel;

import java.util.List;

/**
 * The update tab: receives the day channels, one tab each.
 */
public interface GengXinView extends MvpContract.View2 {
    void onChannelsLoaded(List<GengXinChannelModel> channelModels);
}

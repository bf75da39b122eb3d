/*
 * Callback base with empty hooks for messages, loaded and cached ad lists, errors and rewards;
 * subclasses override only what they use.
 */
package mediation.callback;

import com.zero.ta.common.constant.TaErrorCode;

import java.util.List;

import mediation.data.AdData;
import mediation.reward.RewardInfo;

public abstract class AdEventAdapter extends AdBaseAdapter {
    public EventMarker eventListener = null;

    public boolean isPending = false;

    public void onMessage(String msg){

    }

    public void onAdLoaded(List<AdData> adBeanList){
    }

    public void onAdCached(List<AdData> adBeanList){
    }

    public void onError(TaErrorCode error){
    }

    public void onReward(RewardInfo reward){
    }

}

/*
 * Adds empty AdEvent list and single-item hooks for subclasses to override.
 */
package mediation.callback;

import java.util.List;

import mediation.data.AdEvent;

public abstract class AdBaseAdapter extends BaseCallback {
    public void onItems(List<AdEvent> ad){}

    public void onItem(AdEvent ad){}
}

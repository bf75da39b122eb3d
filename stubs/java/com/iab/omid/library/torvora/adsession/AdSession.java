// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// one measured ad: registered view, friendly obstructions, start and finish. Nothing is reported;
// the session only keeps its state so events outside start..finish fail as the SDK's do.
package com.iab.omid.library.torvora.adsession;

import android.view.View;

public final class AdSession {
    private boolean started;
    private boolean finished;
    boolean hasAdEvents;

    private AdSession() {
    }

    public static AdSession createAdSession(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        if (!com.iab.omid.library.torvora.Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (adSessionConfiguration == null || adSessionContext == null) {
            throw new IllegalArgumentException("AdSessionConfiguration and AdSessionContext are required");
        }
        return new AdSession();
    }

    public void registerAdView(View adView) {
        checkNotFinished();
    }

    public void addFriendlyObstruction(View friendlyObstruction, FriendlyObstructionPurpose purpose, String detailedReason) {
        checkNotFinished();
        if (friendlyObstruction == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
    }

    public void start() {
        checkNotFinished();
        started = true;
    }

    public void finish() {
        finished = true;
    }

    private void checkNotFinished() {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /** Events need a started, unfinished session. */
    void checkStarted() {
        checkNotFinished();
        if (!started) {
            throw new IllegalStateException("AdSession is not started");
        }
    }
}

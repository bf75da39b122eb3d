/*
 * Callback contract for video playback milestones and user actions, from loading and readiness
 * through the quartiles to completion, skipping, muting and closing.
 */
package mediation.video;

/**
 * Receives the VAST player events of the MRAID video player.
 */
public interface VastTracker {
    void assetLoaded();

    void assetStarted();

    void assetFirstQuartile();

    void assetMidpoint();

    void assetThirdQuartile();

    void assetComplete();

    void assetPaused();

    void assetResumed();

    void assetRewind();

    void assetSkipped();

    void assetDismissed();

    void assetExpanded();

    void assetCollapsed();

    void assetMute();

    void assetUnMute();

    void assetClosed();

    void assetNotUsed();

    void assetReady();
}

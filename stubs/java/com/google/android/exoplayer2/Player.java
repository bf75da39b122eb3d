// Stand-in for ExoPlayer 2.13 (com.google.android.exoplayer:exoplayer-core/-ui, not served):
// the player's state constants and the listener it reports to.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    boolean isPlayingAd();

    PlaybackParameters getPlaybackParameters();

    long getContentDuration();

    long getContentPosition();

    long getContentBufferedPosition();

    void release();

    interface EventListener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onPlaybackStateChanged(int state) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    }
}

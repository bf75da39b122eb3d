/*
 * Polls an ExoPlayer for its content position and buffered position, adds timeOffset to both, and
 * passes them to a ProgressListener. updateProgress reports once and then reposts progressRunnable
 * on the PlayerView, so a single call starts a loop that keeps itself running. The loop stops when
 * the player is null, or when it is idle or ended and not playing an ad. When the player is null,
 * 0 and 0 are reported. playerView must be non-null before the first call.
 */
package mediation.tracking3;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

public class PlaybackProgressTracker {

  public final Timeline.Window window;
  public final Timeline.Period period;
  public final Runnable progressRunnable;
  public PlayerView playerView;
  public ExoPlayer player;
  public long timeOffset;

  public ProgressListener progressListener;

  public PlaybackProgressTracker(PlayerView view, ExoPlayer player) {
    playerView = view;
    this.player = player;
    period = new Timeline.Period();
    window = new Timeline.Window();
    progressRunnable = this::updateProgress;
  }

  public void updateProgress() {
    long position = 0;
    long bufferedPosition = 0;
    if (player != null) {
      position += timeOffset + player.getContentPosition();
      bufferedPosition += timeOffset + player.getContentBufferedPosition();
    }
    if (progressListener != null) {
      progressListener.onProgress(position, bufferedPosition);
    }
    // Removing any pending post first means only one update stays queued, even when updateProgress
    // is also called directly.
    playerView.removeCallbacks(progressRunnable);
    // Schedule an update if necessary.
    int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
    if (player != null && player.isPlayingAd()) {
      // During an ad the next update aims at the next whole media second, scaled by speed and
      // clamped to 200–1000 ms. At position 2300 and speed 2 the wait is 700 / 2 = 350 ms. At
      // speed 0.5 it would be 1400 ms, which is clamped to 1000.
      long mediaTimeUntilNextFullSecond = 1000 - position % 1000;
      long delayMs = Math.min(1000, mediaTimeUntilNextFullSecond);
      PlaybackParameters playbackParameters = player.getPlaybackParameters();
      float playbackSpeed = playbackParameters.speed;
      if (playbackSpeed > 0) {
        delayMs = (long) (delayMs / playbackSpeed);
      } else {
        delayMs = 1000;
      }
      delayMs = Util.constrainValue(delayMs, 200, 1000);
      playerView.postDelayed(progressRunnable, delayMs);
    } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
      playerView.postDelayed(progressRunnable, 1000);
    }
  }

  public void setProgressListener(ProgressListener listener) {
    this.progressListener = listener;
  }
}

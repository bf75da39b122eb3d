// Stand-in for ExoPlayer 2.13 (com.google.android.exoplayer:exoplayer-core/-ui, not served):
// plays one media source (a file path or a URL) with android.media.MediaPlayer, shows the video on
// the SurfaceView it is given, and reports idle/buffering/ready/ended and errors to its listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike ExoPlayer, which also calls onTimelineChanged, onTracksChanged, onPositionDiscontinuity
 * and onPlaybackParametersChanged, this stub reports only onPlaybackStateChanged and onPlayerError
 * to its listeners.
 */
public class SimpleExoPlayer implements ExoPlayer {
    /** ExoPlayer's value for a duration not yet known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private ProgressiveMediaSource mediaSource;
    private SurfaceView surfaceView;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private boolean localFile;
    private int bufferedPercent;
    private float volume = 1f;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mediaPlayer.setDisplay(null);
        }
    };

    private SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                setPlaybackState(STATE_READY);
                if (playWhenReady) {
                    mediaPlayer.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlaybackState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercent = percent;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Every MediaPlayer error, decoder failures included, reaches listeners as a
                // source error built by createForSource, while ExoPlayer also raises renderer and
                // other error types.
                fail(new IOException("MediaPlayer error " + what + "/" + extra));
                return true;
            }
        });
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setMediaSource(ProgressiveMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    /** Opens the media source; READY follows once MediaPlayer has prepared it. */
    @Override
    public void prepare() {
        if (mediaSource == null || playbackState != STATE_IDLE) {
            return;
        }
        Uri uri = mediaSource.getMediaItem().playbackProperties.uri;
        String scheme = uri.getScheme();
        localFile = scheme == null || "file".equals(scheme);
        try {
            mediaPlayer.reset();
            prepared = false;
            Map<String, String> headers = localFile ? null : Collections.singletonMap("User-Agent", mediaSource.getDataSourceFactory().getUserAgent());
            mediaPlayer.setDataSource(context, uri, headers);
            mediaPlayer.setVolume(volume, volume);
            setPlaybackState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void fail(IOException cause) {
        prepared = false;
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setPlaybackState(STATE_IDLE);
    }

    private void setPlaybackState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        mediaPlayer.setVolume(volume, volume);
    }

    public float getVolume() {
        return volume;
    }

    /** Shows the video on this view's surface (from when the surface exists). */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        if (this.surfaceView != null) {
            this.surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        this.surfaceView = surfaceView;
        if (surfaceView == null) {
            mediaPlayer.setDisplay(null);
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(surfaceCallback);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public long getContentDuration() {
        // MediaPlayer gives -1 for a stream with no known duration, so this stub can return -1
        // where ExoPlayer returns TIME_UNSET.
        return prepared ? mediaPlayer.getDuration() : TIME_UNSET;
    }

    @Override
    public long getContentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** A local file counts as fully buffered; a stream as far as MediaPlayer has reported. */
    @Override
    public long getContentBufferedPosition() {
        if (!prepared) {
            return 0;
        }
        long duration = mediaPlayer.getDuration();
        // ExoPlayer reports the position up to which media is actually loaded, while this stub
        // estimates it from MediaPlayer's percentage: a 200000 ms stream at 25% gives 50000,
        // raised to the playback position if that is further on.
        long buffered = localFile ? duration : duration * bufferedPercent / 100;
        return Math.max(buffered, getContentPosition());
    }

    @Override
    public void release() {
        setVideoSurfaceView(null);
        listeners.clear();
        prepared = false;
        playbackState = STATE_IDLE;
        mediaPlayer.release();
    }
}

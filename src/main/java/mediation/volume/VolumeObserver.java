package mediation.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * Observer for alterations of the current volume, triggering events only on effective ratio
 * changes.<br>
 * Volume values are always represented in the interval [0.0,1.0], 0% and 100%, respectively.
 * <p>
 * Call {@link #register()} to start listening for volume changes and {@link #unregister()} to
 * stop it.
 */
public final class VolumeObserver extends ContentObserver {
  private final Context context;
  private final AudioManager audioManager;
  private final VolumeCalculator calculator;
  private final VolumeListener listener;

  private float lastVolume;

  public VolumeObserver(Handler handler, Context context, VolumeCalculator calculator,
      VolumeListener listener) {
    super(handler);
    this.context = context;
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.calculator = calculator;
    this.listener = listener;
  }

  private boolean hasChanged(float currentVolume) {
    return currentVolume != lastVolume;
  }

  private float readVolumeRatio() {
    int current =
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    return calculator.calculate(current, max);
  }

  private void notifyListener() {
    listener.onVolumeChanged(lastVolume);
  }

  public void register() {
    lastVolume = readVolumeRatio();
    notifyListener();
    context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
  }

  public void unregister() {
    context.getContentResolver().unregisterContentObserver(this);
  }

  @Override
  public void onChange(boolean selfChange) {
    super.onChange(selfChange);

    float currentVolume = readVolumeRatio();
    if (hasChanged(currentVolume)) {
      lastVolume = currentVolume;
      notifyListener();
    }
  }
}

/*
 * Callbacks that MraidController raises: the load outcome when a page finishes, visibility and
 * render loss from the WebView, and one method for each command dispatched in runCommand.
 */
package mediation.mraid;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.zero.ta.common.mraid.video.VideoInfo;

public interface MraidListener {

  void onPageLoaded(WebView webView, String url);

  void onLoadError();

  void onOpen(String url);

  void onVisibilityChanged(boolean visible);

  void onRenderGone();

  void onCreateCalendarEvent(String json);

  void onStorePicture(String uri);

  void onOrientationChange(@NonNull OrientationProperties orientationProperties);

  void onClose();

  void onResize(EventLogger eventLogger);

  void onCustomCloseChanged(boolean useCustomClose);

  void onPlayVideo(VideoInfo exec);

  void onExpand(String url, boolean useCustomClose);
}

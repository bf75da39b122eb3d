/*
 * Connects a BridgeWebView to the MRAID script in its page in both directions. Calls toward the
 * script go through injectJavascript as javascript: URLs. Calls from the script arrive as mraid:
 * URLs, which the WebViewClient installed by attachWebView routes through handleUrl,
 * parseQueryParams and runCommand to the MraidListener before reporting nativeCallComplete. The
 * loaded and errorOccurred flags are reset by each load, set by the client's error callbacks and
 * consumed once in handleLoadFinished. attachWebView must run before loading or injecting, and
 * setBridgeListener before commands can act; otherwise those calls are dropped.
 */
package mediation.mraid;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zero.ta.common.mraid.video.VideoInfo;

import java.util.HashMap;
import java.util.Map;

import mediation.callback.WebViewAdapter;
import mediation.util.Logs;
import mediation.util.Preconditions2;
import mediation.v2.BridgeWebView;
import mediation.v2.ClosePosition;
import mediation.v2.Command;

import org.json.JSONObject;

public class MraidController {
    /**
     * Null until attachWebView and again after destroy; the methods that use it check for null
     * first.
     */
    @Nullable
    public BridgeWebView webView;
    /**
     * True once a page finish has been reported for the current load; loadContentHtml and loadUrl
     * clear it.
     */
    public boolean loaded;
    /**
     * Set by the WebView error callbacks during a load and read when the page finishes to choose
     * onLoadError over onPageLoaded.
     */
    public boolean errorOccurred;
    @Nullable
    public MraidListener bridgeListener;
    public WebViewAdapter viewEventListener;

    public DeviceSupport deviceSupport;
    /**
     * When false, custom close is refused whatever the script asks; see shouldUseCustomClose.
     */
    public boolean dismissable;
    public String placementType;

    public MraidController(String placementType,boolean dismissable) {
        this.placementType = placementType;
        this.dismissable = dismissable;
    }

    public boolean hasWebView() {
        return webView != null;
    }

    public void notifyReady() {
        injectJavascript("window.mraidbridge.notifyReadyEvent()");
    }

    private void notifyVisibilityChanged(boolean isVisible) {
        if (bridgeListener != null) {
            bridgeListener.onVisibilityChanged(isVisible);
        }
    }

    public final void notifyError(@NonNull Command command, @NonNull String message) {
        // JSONObject.quote wraps each value as an escaped string literal, so quotes or backslashes
        // in the message cannot end the argument early.
        injectJavascript("window.mraidbridge.notifyErrorEvent(" +
            JSONObject.quote(command.getValue()) + ", " +
            JSONObject.quote(message) +
            ")");
    }

    public final void notifyNativeCallComplete(@NonNull String quote) {
        // The argument is inserted as is, so callers pass it already quoted, as handleUrl does
        // with JSONObject.quote.
        injectJavascript(String.format("window.mraidbridge.nativeCallComplete(%s);", quote));
    }

    public void setState(String state) {
        injectJavascript(String.format("window.mraidbridge.setState(\"%s\")", state));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setPlacementType(String inline) {
        injectJavascript(String.format("window.mraidbridge.setPlacementType(\"%s\")", inline));
    }

    public boolean isWebViewReady() {
        return webView != null && webView.isReady();
    }

    public void loadContentHtml(@NonNull String content) {
        Logs.mraidLogger.i("setContentHtml");
        if (webView == null) {
            Logs.mraidLogger.i("Mraid bridge called setContentHtml before WebView was attached");
            return;
        }

        // Clearing both flags lets handleLoadFinished report this new load once, with errors from
        // earlier loads forgotten.
        this.loaded = false;
        this.errorOccurred = false;

        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public void loadUrl(String normalizedComponentUrl) {
        if (webView == null) {
            Logs.mraidLogger.i("MRAID bridge called setContentHtml while WebView was not attached");
            return;
        }

        this.loaded = false;
        this.errorOccurred = false;
        webView.loadUrl(normalizedComponentUrl);
    }

    public void updateSizes(@NonNull SizeInfo sizes) {
        // Sizes are sent as "width,height" and rectangles as "left,top,width,height", so a current
        // position of Rect(10, 20, 330, 500) becomes "10,20,320,480".
        injectJavascript("window.mraidbridge.setScreenSize(" +
            sizeToString(sizes.getScreenSize()) + ");"
            + "window.mraidbridge.setMaxSize(" +
            sizeToString(sizes.getMaxSize()) + ");"
            + "window.mraidbridge.setCurrentPosition(" +
            rectToString(sizes.getCurrentPosition()) + ");"
            + "window.mraidbridge.setDefaultPosition(" +
            rectToString(sizes.getDefaultPosition()) + ")");
        // The size-change event carries only the width and height of the current position, sent
        // after the positions above are set.
        injectJavascript("window.mraidbridge.notifySizeChangeEvent(" +
            sizeToString(sizes.getCurrentPosition()) + ")");
    }

    public void setSupports(boolean phoneCall, boolean calendar, boolean video, boolean sms, boolean storePicture) {
        // %b prints true or false, so the script receives boolean literals in the order phone
        // call, calendar, video, SMS, store picture.
        injectJavascript(String.format("window.mraidbridge.setSupports(%b, %b, %b, %b, %b);", phoneCall, calendar, video, sms, storePicture));
    }

    public void setViewable(boolean isViewable) {
        injectJavascript(String.format("window.mraidbridge.setIsViewable(%b);", isViewable));
    }

    public void updateSupports() {
        // Created on first use and reused for later updates.
        if (deviceSupport == null) {
            deviceSupport = new DeviceSupport();
        }
        setSupports(deviceSupport.supportsPhoneCalls(),
            deviceSupport.supportsCalendar(),
            deviceSupport.supportsInlineVideo(),
            deviceSupport.supportsSms(),
            deviceSupport.supportsStorePicture());
    }

    /**
     * Executes a command, typically given from a URI from MRAID JS. The command is sent to this
     * object's listener, if one is registered.
     *
     * @param command The command to run.
     * @param params A query param map that comes as part of the command (url?arg=val&arg=val)
     */
    public void runCommand(@NonNull Command command, @NonNull Map<String, String> params) {
        // Without a listener or a WebView the command is dropped silently, before any logging.
        if (bridgeListener == null || webView == null) {
            return;
        }

        if (params == null) {
            return;
        }
        Logs.mraidLogger.d("----->> run command : " + command + " | params = " + params);

        // A command without a case here runs no callback, yet handleUrl still reports it as
        // complete.
        switch (command) {
            case CLOSE:
                bridgeListener.onClose();
                break;
            case EXPAND:
                bridgeListener.onExpand(params.get("url"), shouldUseCustomClose(params, this.dismissable));
                break;
            case USE_CUSTOM_CLOSE:
                bridgeListener.onCustomCloseChanged(shouldUseCustomClose(params, this.dismissable));
                break;
            case OPEN:
                String url = params.get("url");
                bridgeListener.onOpen(url);
                break;
            case CREATE_CALENDAR_EVENT:
                String eventJSON = params.get("json");
                bridgeListener.onCreateCalendarEvent(eventJSON);
                break;
            case STORE_PICTURE:
                String storePicUrl = params.get("uri");
                bridgeListener.onStorePicture(storePicUrl);
                break;
            case SET_ORIENTATION_PROPERTIES:
                // Only the exact text "true" allows orientation change, so a missing value gives
                // false.
                boolean allowOrientationChange = parseBoolean(params.get("allowOrientationChange"));
                String forceOrientation = params.get("forceOrientation");
                OrientationProperties orientationProperties = new OrientationProperties(allowOrientationChange, forceOrientation);
                bridgeListener.onOrientationChange(orientationProperties);
                break;
            case RESIZE:
                // Missing or non-numeric values become 0, and clamp maps out-of-range values to 0
                // rather than to the nearest bound, so a width of 150000 becomes 0 while an
                // offsetX of -500 stays -500.
                int width = clamp(parseIntOrZero(params.get("width")), 0, 100000);
                int height = clamp(parseIntOrZero(params.get("height")), 0, 100000);
                int offsetX = clamp(parseIntOrZero(params.get("offsetX")), -100000, 100000);
                int offsetY = clamp(parseIntOrZero(params.get("offsetY")), -100000, 100000);
                // Missing, empty or unknown close positions fall back to top-right, and
                // allowOffscreen takes its default of true only when absent.
                ClosePosition customClosePosition = parseClosePosition(params.get("customClosePosition"), ClosePosition.TOP_RIGHT);
                boolean allowOffscreen = parseBooleanOrDefault(params.get("allowOffscreen"), true);
                EventLogger eventLogger = new EventLogger(width, height, offsetX, offsetY, customClosePosition, allowOffscreen);
                bridgeListener.onResize(eventLogger);
                // After a resize, the custom-close state is set from the dismissable flag alone,
                // without reading shouldUseCustomClose from the parameters.
                bridgeListener.onCustomCloseChanged(this.dismissable);
                break;
            case PLAY_VIDEO:
                 // These parse without a fallback, so a missing or non-numeric size throws
                 // NumberFormatException, which handleUrl reports to the script through
                 // notifyError.
                 width = Integer.parseInt(params.get("width"));
                 height = Integer.parseInt(params.get("height"));
                String uri = params.get("uri");
                VideoInfo videoInfo = new VideoInfo(uri, width, height);
                bridgeListener.onPlayVideo(videoInfo);
                break;

        }
    }

    public final int clamp(int input, int min, int max) {
        // Example: clamp(5, 0, 10) is 5, while clamp(-1, 0, 10) is 0.
        return input >= min && input <= max ? input : 0;
    }

    /**
     * Parses a base-10 int, or returns 0 if it cannot be parsed.
     */
    public final int parseIntOrZero(@NonNull String intString) {
        // Integer.parseInt also throws NumberFormatException for null, so a missing parameter
        // gives 0 too.
        int intValue = 0;
        try {
            intValue = Integer.parseInt(intString, 10);
        } catch (NumberFormatException ignored) {
            // Ignored.
        }

        return intValue;
    }

    /**
     * Returns a boolean which was encoded into a String in JavaScript.
     */
    public static boolean parseBoolean(String booleanString) {
        // Matching is exact and case sensitive, so "TRUE", "1" and null all give false.
        if ("true".equals(booleanString)) {
            return true;
        }
        else if ("false".equals(booleanString)) {
            return false;
        }
        return false;
    }

    /**
     * Converts the first parameter to a boolean primitive, or uses the second parameter as a
     * default value.
     */
    public static boolean parseBooleanOrDefault(@Nullable String booleanString, boolean defaultValue) {
        // Only null selects the default; an empty or unrecognized string still goes through
        // parseBoolean and gives false.
        if (booleanString == null) {
            return defaultValue;
        }

        return parseBoolean(booleanString);
    }

    @NonNull
    public final ClosePosition parseClosePosition(@NonNull String closePosition, @NonNull ClosePosition defaultValue) {
        // TextUtils.isEmpty accepts null, which keeps a missing parameter from reaching the
        // switch, where a null string would throw.
        if (TextUtils.isEmpty(closePosition)) {
            return defaultValue;
        }

        switch (closePosition) {
            case "top-left":
                return ClosePosition.TOP_LEFT;
            case "top-right":
                return ClosePosition.TOP_RIGHT;
            case "top-center":
                return ClosePosition.TOP_CENTER;
            case "center":
                return ClosePosition.CENTER;
            case "bottom-left":
                return ClosePosition.BOTTOM_LEFT;
            case "bottom-right":
                return ClosePosition.BOTTOM_RIGHT;
            case "bottom-center":
                return ClosePosition.BOTTOM_CENTER;
            default:
                // Any unrecognized value falls back to the default.
                return defaultValue;
        }
    }

    public void injectJavascript(@NonNull String javascript) {
        if (webView == null) {
            // Scripts sent before attachWebView or after destroy are logged and discarded, not
            // queued.
            Logs.mraidLogger.i("Can not attached: " + javascript);
            return;
        }

        Logs.mraidLogger.i("Injecting Javascript : " + javascript);
        // The script runs as a javascript: URL, so its result is not returned to Java.
        webView.loadUrl("javascript:" + javascript);
    }

    public final String sizeToString(Rect r) {
        return r.width() + "," + r.height();
    }

    @NonNull
    public final String rectToString(Rect r) {
        return r.left + "," + r.top + ","
            + r.width() + "," + r.height();
    }

    public Map<String, String> parseQueryParams(@NonNull Uri uri) {
        Preconditions2.checkNotNullDefault(uri);

        Map<String, String> params = new HashMap<>();

        for (String key: uri.getQueryParameterNames()) {
            // Repeated keys are joined with commas, so ?a=1&a=2 becomes "1,2"; Uri returns the
            // values already decoded.
            params.put(key, TextUtils.join(",", uri.getQueryParameters(key)));
        }

        return params;
    }

    public void destroy() {
        // After this, hasWebView is false, and load and inject calls only log.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public void setViewEventListener(WebViewAdapter viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    public final void handleRenderGone(RenderProcessGoneDetail detail) {
        if (bridgeListener != null) {
            bridgeListener.onRenderGone();
        }
    }

    public final boolean handleUrl(String url) {
        Logs.mraidLogger.d("handleShouldOverrideUrl: " + url);
        // Returning false lets the WebView load the URL itself.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        final String host = uri.getHost();
        if (!"mraid".equals(scheme)) {
            return false;
        }

        final Command command = Command.fromValue(host);
        try {
            runCommand(command, parseQueryParams(uri));
        } catch (Throwable e) {
            notifyError(command, e.getMessage());
        }

        // Sent after success and after error alike, so the script always hears that the call
        // finished.
        notifyNativeCallComplete(JSONObject.quote(command.getValue()));
        // True consumes the navigation, so the mraid: URL is never loaded as a page.
        return true;
    }


    public final boolean shouldUseCustomClose(@NonNull Map<String, String> params, boolean dismissable) {
        final boolean shouldUseCustomClose =
            parseBooleanOrDefault(params.get("shouldUseCustomClose"), false);
        // The dismissable parameter serves as an override. If the ad is not dismissable, the
        // returned value should be false regardless of what the passed-in parameter was.
        return shouldUseCustomClose & dismissable;
    }


    public void attachWebView(@NonNull BridgeWebView bridgeWebView) {
        this.webView = bridgeWebView;
        // Replaces any client already on the view, and each callback first forwards to
        // viewEventListener when one is set.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (viewEventListener != null) {
                    viewEventListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(@NonNull WebView view, @NonNull String url) {
                if (viewEventListener != null) {
                    viewEventListener.onPageFinished(view, url);
                }
                // Runs after the forwarding, so handleLoadFinished reports the outcome once per
                // load.
                handleLoadFinished(view, url);
            }

            @RequiresApi(26)
            @Override
            public boolean onRenderProcessGone(@Nullable WebView view, @Nullable RenderProcessGoneDetail detail) {
                MraidController.this.handleRenderGone(detail);
                // Returning true tells the WebView the render loss was handled, so the app process
                // is not terminated.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
                if (viewEventListener != null) {
                    // The listener's answer is ignored, and only handleUrl decides whether the
                    // navigation is consumed.
                    viewEventListener.shouldOverrideUrlLoading(view, url);
                }
                return handleUrl(url);
            }

            @Override
            public void onReceivedError(@NonNull WebView view, int errorCode, @NonNull String description,
                                        @NonNull String failingUrl) {
                Logs.mraidLogger.i("onReceivedError: " + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older overload marks the error without forwarding to viewEventListener,
                // unlike the request-based overload below.
                errorOccurred = true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Logs.mraidLogger.e("onReceivedHttpError: " + request.getUrl());
                Logs.mraidLogger.e("onReceivedHttpError Status: " + errorResponse.getStatusCode());
                super.onReceivedHttpError(view, request, errorResponse);
                errorOccurred = true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logs.mraidLogger.e("onReceivedError: " + request.getUrl());
                Logs.mraidLogger.e("onReceivedError Error: " + error.getErrorCode() + ", " + error.getDescription());
                super.onReceivedError(view, request, error);
                if (viewEventListener != null) {
                    viewEventListener.onReceivedError(view, request, error);
                }
                errorOccurred = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logs.mraidLogger.e("onReceivedSslError: " + error.getUrl());
                Logs.mraidLogger.e("onReceivedSslError Status: " + error.getPrimaryError());
                // Cancelling stops the load on any certificate error, and errorOccurred is not set
                // here.
                handler.cancel();
            }
        });

        // Visibility reports from the view reach the listener through notifyVisibilityChanged.
        this.webView.setVisibilityChangedListener(this::notifyVisibilityChanged);
    }

    public final void handleLoadFinished(WebView view, String url) {
        // Later page finishes are ignored until loadContentHtml or loadUrl clears the flag.
        if (this.loaded) {
            return;
        }

        this.loaded = true;
        if (bridgeListener != null) {
            // Any error seen since the load started turns this finish into onLoadError.
            if (errorOccurred) {
                bridgeListener.onLoadError();
            } else {
                bridgeListener.onPageLoaded(view, url);
            }
        }
    }

    public void setBridgeListener(@NonNull MraidListener bridgeListener) {
        this.bridgeListener = bridgeListener;
    }
}

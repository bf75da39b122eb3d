package mediation.constants;

/**
 * Broadcast action suffixes between TAdActivity (sender, TAG_*) and the interstitial presenter
 * (receiver, ACTION_*); both sides prefix them with the ad's broadcast prefix.
 */
public class InterstitialActions {
    public static final String ACTION_CLICK = ".interstitial.click";
    public static final String ACTION_CLOSE = ".interstitial.close";
    public static final String ACTION_SHOW = ".interstitial.show";
    public static final String ACTION_PRE_IMPRESSION = ".interstitial.pre_impression";
    public static final String ACTION_ERROR = ".interstitial.error";

    public static final String TAG_CLICK = ACTION_CLICK;
    public static final String TAG_CLOSE = ACTION_CLOSE;
    public static final String TAG_SHOW = ACTION_SHOW;
    public static final String TAG_PRE_IMPRESSION = ACTION_PRE_IMPRESSION;
    public static final String TAG_ERROR = ACTION_ERROR;

    /**
     * GIFs are kept as raw bytes only when true; otherwise they decode to a bitmap like any image.
     */
    public static boolean gifSupported = false;
}

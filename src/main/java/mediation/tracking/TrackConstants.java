/*
 * Holds a shared string key, "track_url", that can be reassigned.
 */
package mediation.tracking;

public class TrackConstants {
    public static String trackUrlKey = "track_url";
}

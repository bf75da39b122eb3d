package mediation.callback;

/**
 * Marker type for the event listener field.
 */
public interface EventMarker {
}

/*
 * Callback receiving a dispatched event name together with its key.
 */
package mediation.events;

public interface EventListener {

    void onEvent(String event, String key);
}

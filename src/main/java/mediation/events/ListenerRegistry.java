/*
 * Keeps a single shared map from event names to listener lists and delivers each dispatched event
 * to the listeners registered under that exact name, in registration order. The map is created on
 * the first addListener call, so a dispatch before any registration does nothing.
 */
package mediation.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mediation.util.EmptyChecks;

public class ListenerRegistry {

    public Map<String, List<EventListener>> listeners;

    public static ListenerRegistry getInstance() {
       return Holder.getInstance();
    }

    public void clear() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public void dispatch(String event, String key) {
        if (listeners == null) {
            return;
        }

        if (listeners.containsKey(event)) {
            List<EventListener> eventListeners = listeners.get(event);
            if (EmptyChecks.isCollectionNotEmpty(eventListeners)) {
                for (EventListener listener : eventListeners) {
                    listener.onEvent(event, key);
                }
            }
        }

    }

    /**
     * The same listener added twice is stored twice and is called twice per dispatch; there is no
     * removal except clear.
     */
    public void addListener(String event, EventListener eventListener) {
        if (listeners == null) {
            listeners = new HashMap<>(4);
        }

        List<EventListener> eventListeners;

        if (listeners.containsKey(event)) {
            eventListeners = listeners.get(event);
            if (eventListeners == null) {
                eventListeners = new ArrayList<>();
            }
        } else {
            eventListeners = new ArrayList<>();
        }
        eventListeners.add(eventListener);

        listeners.put(event, eventListeners);
    }

    public static class Holder {

        /**
         * Created when Holder is first initialized, which happens on the first getInstance call.
         */
        public static final ListenerRegistry INSTANCE = new ListenerRegistry();

        public static ListenerRegistry getInstance() {
            return INSTANCE;
        }

    }

}

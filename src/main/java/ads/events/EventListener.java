/*
 * Each callback gets the DispatchEvent built for its kind of event.
 */
package ads.events;

/**
 * Implemented by a caller of EventBroadcaster to receive its events.
 */
public interface EventListener {
    void onIntEvent(DispatchEvent event);

    void onStringEvent(DispatchEvent event);
}

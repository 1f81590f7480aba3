/*
 * An immutable record of one broadcast: each constructor fills one event field and leaves the
 * other at its default.
 */
package ads.events;

/**
 * One event as EventBroadcaster hands it to its listeners: the source, the int or String event,
 * and the data.
 */
public class DispatchEvent {
    public final Object source;
    public final int intEvent;
    public final String strEvent;
    public final String data;

    public DispatchEvent(Object source, int intEvent, String data) {
        this.source = source;
        this.intEvent = intEvent;
        // The int form leaves strEvent null and the String form leaves intEvent 0, so a listener
        // reads the field that matches the callback it got.
        this.strEvent = null;
        this.data = data;
    }

    public DispatchEvent(Object source, String strEvent, String data) {
        this.source = source;
        this.intEvent = 0;
        this.strEvent = strEvent;
        this.data = data;
    }
}

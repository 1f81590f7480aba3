/*
 * Holds a fixed source and a ListenerList. Each notify call builds one DispatchEvent with that
 * source and hands the same instance to the listeners in the order the list's iterator yields
 * them.
 */
package ads.events;

import ads.events.util.ListenerList;

import java.io.Serializable;
import java.util.Iterator;

public class EventBroadcaster implements Serializable {
    public final Object source;
    public final ListenerList listeners = new ListenerList();

    public int listenerCount() {
        return this.listeners.items.size();
    }

    public EventBroadcaster(Object eventSource) {
        this.source = eventSource;
    }

    /**
     * A listener that throws ends the loop, so the listeners after it never get that event.
     */
    public void notifyIntEvent(int intEvent, String data) {
        DispatchEvent event = new DispatchEvent(this.source, intEvent, data);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((EventListener) it.next()).onIntEvent(event);
        }
    }

    public void notifyStringEvent(String strEvent, String data) {
        DispatchEvent event = new DispatchEvent(this.source, strEvent, data);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((EventListener) it.next()).onStringEvent(event);
        }
    }
}

/*
 * Iteration runs over the public items list itself, in insertion order, and duplicates are
 * allowed.
 */
package ads.events.util;

import ads.events.EventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The listeners of an EventBroadcaster, in the order they were added.
 */
public class ListenerList implements Serializable {
    public final ArrayList<EventListener> items = new ArrayList<>();

    public Iterator<EventListener> iterator() {
        return this.items.iterator();
    }
}

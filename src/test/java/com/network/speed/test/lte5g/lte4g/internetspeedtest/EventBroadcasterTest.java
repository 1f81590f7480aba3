/*
 * Checks that EventBroadcaster delivers each event to every listener in the order they were added.
 * Both listeners get one event before the next event starts, and the broadcaster's source and the
 * data pass through unchanged.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;

import ads.events.DispatchEvent;
import ads.events.EventBroadcaster;
import ads.events.EventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Every listener gets each int and string event with the source and data, in order. */
public class EventBroadcasterTest {

    @Test
    public void everyListenerGetsEachEventInOrder() {
        Object source = new Object();
        EventBroadcaster broadcaster = new EventBroadcaster(source);
        List<String> log = new ArrayList<>();
        // Listeners are added straight into the items list, and that order is the order they are
        // called in.
        broadcaster.listeners.items.add(recorder("first", source, log));
        broadcaster.listeners.items.add(recorder("second", source, log));

        broadcaster.notifyIntEvent(7, "seven");
        broadcaster.notifyStringEvent("done", "all");

        assertEquals(List.of("first int 7 seven", "second int 7 seven",
                "first string done all", "second string done all"), log);
    }

    static EventListener recorder(String name, Object source, List<String> log) {
        return new EventListener() {
            @Override
            public void onIntEvent(DispatchEvent event) {
                // A wrong source fails the assertion inside the callback, and that fails the test.
                assertEquals(source, event.source);
                log.add(name + " int " + event.intEvent + " " + event.data);
            }

            @Override
            public void onStringEvent(DispatchEvent event) {
                assertEquals(source, event.source);
                log.add(name + " string " + event.strEvent + " " + event.data);
            }
        };
    }
}

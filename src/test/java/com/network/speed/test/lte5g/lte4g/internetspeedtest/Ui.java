/*
 * Helpers the tests share for moving between screens and waiting on background work. clickThrough
 * clicks a view and hands over to open, which checks the started intent's target and builds that
 * screen from it. waitUntil alternates idling the main looper with polling a condition.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Drives the screens the way a user does. */
final class Ui {

    /** Clicks the view, checks which screen that starts, and opens it with the started intent. */
    static <T extends Activity> T clickThrough(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return open(from, expected);
    }

    /** Opens the screen that from started last, which must be expected. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // The intent is taken off the shadow's queue, so a second call on the same screen sees the
        // intent started after it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Runs the main looper, moving its clock on by stepMs each round (0: only what is due), until
     * done holds; AsyncTasks and the stand-ins' transfers run on real threads meanwhile. Fails
     * after 60 s of real time.
     */
    static void waitUntil(BooleanSupplier done, long stepMs) throws InterruptedException {
        // The deadline uses wall-clock time, because the looper's clock only moves when idled and
        // jumps by stepMs.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            if (stepMs > 0) {
                ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS);
            } else {
                ShadowLooper.idleMainLooper();
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The sleep lets the real threads post their results between rounds instead of
            // spinning.
            Thread.sleep(5);
        }
    }
}

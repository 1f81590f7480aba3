/*
 * Robolectric tests of Splash, timed by moving the paused main looper's virtual clock. The first
 * test checks the textView36 count part way and at 100. It then builds MainActivity from the
 * intent Splash started and prints that screen's texts without asserting them. The second test
 * presses back mid-count and checks that no screen follows.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The launcher screen counts up, then home opens; also the README's start. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void countsUpToHundredThenOpensHome() throws Exception {
        StandIn.start();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TextView label = splash.findViewById(R.id.textView36);
        // 1.5 s of ticks run at once; the open range from 20 to 100 only asks that the count is
        // part way, not that it has reached an exact value.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        int halfway = Integer.parseInt(label.getText().toString());
        assertTrue("label at 1.5 s: " + halfway, halfway > 20 && halfway < 100);
        // The clock now stands at 3.1 s in all, by which time the count must have ended and home
        // must have been started.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals("100", label.getText().toString());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder texts = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("Opened " + home.getClass().getSimpleName() + ":" + texts);
    }

    /** Back during the count finishes the task, and the count then opens no home screen. */
    @Test
    public void backFinishesTheTask() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // The screen is destroyed before the clock moves on, so ticks still queued run against a
        // finished screen, and the check below shows that none of them starts home.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Walks depth-first; each non-empty TextView, Buttons included, adds an indented line, and
     * other leaf views add nothing.
     */
    static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Runs DeleteCookies from its home tile with three apps installed. It checks that the icons arrive
 * one at a time before clean appears. It then checks that clean kills a package and steps through
 * a dialog before going home.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launchable user apps' icons appear one by one; clean steps through them, then home. */
@RunWith(RobolectricTestRunner.class)
public class CleanAppsTest {

    @Test
    public void showsAppIconsOneByOneAndCleans() throws Exception {
        ShadowChoreographer.setPaused(true);
        PhoneCoolerTest.install("org.example.game", "Game", false);
        PhoneCoolerTest.install("org.example.notes", "Notes", false);
        PhoneCoolerTest.install("org.example.clock", "Clock", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeleteCookies cleaner = Ui.clickThrough(home, R.id.imageView26, DeleteCookies.class);
        ViewGroup icons = cleaner.findViewById(R.id.re_add_image);
        View clean = cleaner.findViewById(R.id.textView31);
        Ui.waitUntil(() -> icons.getChildCount() > 0, 10);
        // At the first icon the clean view is still gone. It shows only once both icons are in;
        // the clock app is left out.
        assertEquals(1, icons.getChildCount());
        assertEquals(View.GONE, clean.getVisibility());
        Ui.waitUntil(() -> clean.getVisibility() == View.VISIBLE, 200);
        assertEquals(2, icons.getChildCount());

        clean.performClick();
        assertTrue(PhoneCoolerTest.killed().startsWith("org.example."));
        Dialog steps = ShadowDialog.getLatestDialog();
        TextView count = steps.findViewById(R.id.textView33);
        // Each 200 ms of main looper time advances the dialog counter by one, "1 / 2" then "2 /
        // 2", and the next 200 ms closes the dialog.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("1 / 2", count.getText().toString());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("2 / 2", count.getText().toString());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(steps.isShowing());
        // The cleaner then opens MainActivity.
        Ui.open(cleaner, MainActivity.class);
    }
}

/*
 * Drives the app security scan end to end under Robolectric. Three apps are installed and home's
 * tile opens ScanAppSecurity. The test then checks the list, the details intent, the clean dialog
 * and the grid's filters. Removing a package and then pausing and resuming the controller is how
 * it makes the screen reload.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app security scan lists, steps through and sorts the installed apps. */
@RunWith(RobolectricTestRunner.class)
public class AppScanTest {

    /**
     * Reads a TextView's text as a String from within a row or a screen.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String openDetails(ScanAppSecurity scan, AdapterView<?> list, int position) {
        // The row view is built from the adapter so performItemClick gets a real view; the
        // position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent details = shadowOf(scan).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The data is "package:" followed by the name, which is why callers take substring(8), 8
        // being the length of that prefix.
        return details.getDataString();
    }

    @Test
    public void listsStepsThroughAndSortsApps() throws Exception {
        // Pausing the choreographer ties frame-driven work to the looper time the test advances,
        // so the timed dialog steps below follow the idle calls.
        ShadowChoreographer.setPaused(true);
        PhoneCoolerTest.install("org.example.game", "Game", false);
        PhoneCoolerTest.install("org.example.notes", "Notes", false);
        // The clock app, installed with true, is left out of the list and appears later only under
        // the re_appsystem filter.
        PhoneCoolerTest.install("org.example.clock", "Clock", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imageView28).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanAppSecurity.class.getName(), next.getComponent().getClassName());
        ActivityController<ScanAppSecurity> controller = Robolectric.buildActivity(ScanAppSecurity.class, next).setup();
        ScanAppSecurity scan = controller.get();
        View clean = scan.findViewById(R.id.textView48);
        Ui.waitUntil(() -> clean.getVisibility() == View.VISIBLE, 50);

        ListView list = scan.findViewById(R.id.listapp);
        // Only the two apps installed with false are listed.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Install : APK other", text(row, R.id.textView47));
        String first = openDetails(scan, list, 0);
        assertTrue(first, first.startsWith("package:org.example."));
        // Removing the opened package and then pausing and resuming makes the list reload, which
        // leaves one row.
        shadowOf(scan.getPackageManager()).removePackage(first.substring(8));
        controller.pause().resume();
        assertEquals(1, list.getCount());

        clean.performClick();
        // Clean kills one of the example packages and opens a dialog whose counter reads "1 / 1"
        // after 300 ms: one step for the one app left.
        assertTrue(PhoneCoolerTest.killed().startsWith("org.example."));
        TextView count = ShadowDialog.getLatestDialog().findViewById(R.id.textView33);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("1 / 1", count.getText().toString());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        AdapterView<?> grid = scan.findViewById(R.id.grv_all);
        // After cleaning, the four counters read 1, 0, 1 and 1. The default grid holds the one
        // remaining user app, which is a different package from the first.
        assertEquals("1 apps", StorageCleanerTest.text(scan, R.id.textView40));
        assertEquals("0 apps", StorageCleanerTest.text(scan, R.id.textView41));
        assertEquals("1 apps", StorageCleanerTest.text(scan, R.id.textView51));
        assertEquals("1 apps", StorageCleanerTest.text(scan, R.id.textView511));
        assertEquals(1, grid.getCount());
        String other = openDetails(scan, grid, 0);
        assertTrue(other, other.startsWith("package:org.example.") && !other.equals(first));
        shadowOf(scan.getPackageManager()).removePackage(other.substring(8));
        controller.pause().resume();
        assertEquals(0, grid.getCount());
        // The filters then show only the clock under re_appsystem and nothing under re_appsafe or
        // re_appunsafe.
        scan.findViewById(R.id.re_appsystem).performClick();
        assertEquals(1, grid.getCount());
        assertEquals("package:org.example.clock", openDetails(scan, grid, 0));
        scan.findViewById(R.id.re_appsafe).performClick();
        assertEquals(0, grid.getCount());
        scan.findViewById(R.id.re_appunsafe).performClick();
        assertEquals(0, grid.getCount());
    }
}

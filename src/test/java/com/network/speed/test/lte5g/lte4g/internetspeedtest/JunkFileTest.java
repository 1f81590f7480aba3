/*
 * Plants files on the test storage, opens the junk file screen from home and checks both the sizes
 * it finds and what it deletes. The cache directory is the only group removed; the other planted
 * files must survive. The test then checks the timing of each stage: the confirm dialog, a
 * progress popup, background deletion held back by a latch, and the start of the result screen.
 * Finally it checks that the result screen returns home by itself after about four seconds, or at
 * once through its close icon or back.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Junk files found, the ticked groups deleted, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class JunkFileTest {

    @Test
    public void findsJunkAndDeletesTheTickedGroup() throws Exception {
        // Frame callbacks then run only as the test idles the main looper, which keeps the timed
        // checks below under the test's control.
        ShadowChoreographer.setPaused(true);
        File root = StorageCleanerTest.storage();
        StorageCleanerTest.file(root, "Android/data/org.example/cache/a.bin", 2048);
        File cache = new File(root, "Android/data/org.example/cache");
        File apk = StorageCleanerTest.file(root, "Download/old.apk", 3072);
        File photo = StorageCleanerTest.file(root, "DCIM/cache_trip.jpg", 1024);
        // The expected figures count only the 2048-byte cache file and the 3072-byte .apk: 2 kB +
        // 3 kB gives the total of 5 kB. The photo whose name contains "cache" and "notes.apk.txt"
        // add nothing.
        StorageCleanerTest.file(root, "Download/notes.apk.txt", 1024);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        JunkFile junk = Ui.clickThrough(home, R.id.imageView24, JunkFile.class);
        View clean = junk.findViewById(R.id.textView22);
        // The clean button only becomes visible when the scan has finished, so the figures are
        // read after this wait.
        Ui.waitUntil(() -> clean.getVisibility() == View.VISIBLE, 400);
        assertEquals("2 kB", StorageCleanerTest.text(junk, R.id.textView29));
        assertEquals("3 kB", StorageCleanerTest.text(junk, R.id.textView293));
        assertEquals("5", StorageCleanerTest.text(junk, R.id.textView23));
        assertEquals("kB", StorageCleanerTest.text(junk, R.id.textView24));

        // After this tick and the confirmation, the cache directory is the only thing removed.
        junk.findViewById(R.id.checkBox).performClick();
        clean.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog popup = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // 300 ms after the confirmation the popup shows the cache directory's path, yet the
        // directory still exists, so deletion has not begun.
        assertEquals(cache.getPath(), ((TextView) popup.findViewById(R.id.textView34)).getText().toString());
        assertTrue(cache.exists());
        // The latch keeps the background deletion from completing. The popup is therefore seen
        // closed at 500 ms while the directory is still present.
        CountDownLatch hold = StorageCleanerTest.holdBackground();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(popup.isShowing());
        assertTrue(cache.exists());
        // Cleared so that the next started activity can only be the one launched when the deletion
        // ends.
        shadowOf(junk).clearNextStartedActivities();
        hold.countDown();
        Ui.waitUntil(() -> shadowOf(junk).peekNextStartedActivity() != null, 0);
        assertFalse(cache.exists());
        assertTrue(apk.exists() && photo.exists());

        Finish_JunkFile done = Ui.open(junk, Finish_JunkFile.class);
        shadowOf(done).clearNextStartedActivities();
        // Nothing is started at 3.9 s, but the home screen is started by 4.0 s, so the return home
        // fires between the two.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(done).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Ui.open(done, MainActivity.class);
    }

    @Test
    public void resultReturnsHomeOnCloseIconAndBack() {
        Finish_JunkFile done = Robolectric.buildActivity(Finish_JunkFile.class).setup().get();
        done.findViewById(R.id.imageView16).performClick();
        Ui.open(done, MainActivity.class);
        done.onBackPressed();
        Ui.open(done, MainActivity.class);
        shadowOf(done).clearNextStartedActivities();
        // After leaving by the icon and by back, a further 4 s of looper time starts nothing, so
        // no timed return stays pending.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(done).getNextStartedActivity());
    }
}

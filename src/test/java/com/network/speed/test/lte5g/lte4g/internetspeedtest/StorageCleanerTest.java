/*
 * Robolectric tests of StorageCleaner over a temporary shared-storage folder that storage()
 * installs and file() fills with sized files. Labels are read only after textView41 gets its text,
 * which marks the end of the scan. The clean test parks AsyncTask's serial executor with
 * holdBackground to show that the confirmed delete runs off the main thread. It then releases the
 * executor and waits for the cache folder to disappear.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** The storage cleaner sizes the cache folders and APK files and deletes the ticked groups. */
@RunWith(RobolectricTestRunner.class)
public class StorageCleanerTest {

    /** Shared storage in a folder whose own path holds no "cache" (Robolectric's default does). */
    static File storage() throws IOException {
        File root = RuntimeEnvironment.getTempDirectory().create("sdcard").toFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        return root;
    }

    static File file(File root, String path, int bytes) throws IOException {
        File f = new File(root, path);
        // The result of mkdirs is ignored; if the folders are still missing, Files.write throws.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[bytes]);
        return f;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Keeps AsyncTask's serial executor busy until the latch is counted down. */
    static CountDownLatch holdBackground() {
        CountDownLatch hold = new CountDownLatch(1);
        // AsyncTask.execute runs on the shared serial executor, so any task the app queues there
        // waits until countDown.
        AsyncTask.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return hold;
    }

    @Test
    public void sizesCacheAndApksAndCleansTheTickedGroup() throws Exception {
        File root = storage();
        // Only the 2048 bytes under a folder named cache and the 3072-byte .apk are counted. The
        // photo has cache only in its name, and notes.apk.txt does not end in .apk, so both stay
        // out of the totals asserted below.
        file(root, "Android/data/org.example/cache/a.bin", 2048);
        File cache = new File(root, "Android/data/org.example/cache");
        File apk = file(root, "Download/old.apk", 3072);
        File photo = file(root, "DCIM/cache_trip.jpg", 1024);
        file(root, "Download/notes.apk.txt", 1024);
        // With ShadowStatFs's 4096-byte blocks, 262144 blocks make 1 GB and 65536 free blocks make
        // 256 MB, which leaves the 768 MB used that is asserted below.
        ShadowStatFs.registerStats(root, 262144, 65536, 65536);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StorageCleaner cleaner = Ui.clickThrough(home, R.id.imageView22, StorageCleaner.class);
        // A step of 0 runs only what is due, without moving the clock, until the scan posts the
        // total.
        Ui.waitUntil(() -> text(cleaner, R.id.textView41).length() > 0, 0);

        assertEquals("2 kB", text(cleaner, R.id.textView154));
        assertEquals("3 kB", text(cleaner, R.id.textView155));
        assertEquals("(5 kB)", text(cleaner, R.id.textView41));
        assertEquals("/1 GB", text(cleaner, R.id.textView42));
        assertEquals("768 MB", text(cleaner, R.id.textView43));
        assertEquals("256 MB", text(cleaner, R.id.textView44));

        // Unticking checkBox6 drops the 3 kB APK group and leaves (2 kB); unticking and then
        // reticking checkBox5 shows that the total is recomputed on every toggle.
        cleaner.findViewById(R.id.checkBox6).performClick();
        assertEquals("(2 kB)", text(cleaner, R.id.textView41));
        cleaner.findViewById(R.id.checkBox5).performClick();
        assertEquals("(0 Bytes)", text(cleaner, R.id.textView41));
        cleaner.findViewById(R.id.checkBox5).performClick();
        assertEquals("(2 kB)", text(cleaner, R.id.textView41));

        cleaner.findViewById(R.id.re_cleannow).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The executor is held before confirming, so a delete queued on it cannot run yet, and the
        // folder must survive the idled looper.
        CountDownLatch hold = holdBackground();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cache.exists());
        hold.countDown();
        Ui.waitUntil(() -> !cache.exists(), 0);
        // The unticked APK group and the photo outside any cache folder are both left in place.
        assertTrue(apk.exists() && photo.exists());
    }

    @Test
    public void mediaRowsAskForTheirViewers() throws Exception {
        storage();
        StorageCleaner cleaner = Robolectric.buildActivity(StorageCleaner.class).setup().get();
        int[] rows = {R.id.re_images, R.id.re_audio, R.id.re_videos};
        String[] types = {"image/*", "audio/*", "video/*"};
        for (int k = 0; k < rows.length; k++) {
            cleaner.findViewById(rows[k]).performClick();
            // getNextStartedActivity pops each intent, so every round sees only the intent its own
            // click started.
            assertEquals(types[k], shadowOf(cleaner).getNextStartedActivity().getType());
        }
    }

    @Test
    public void nothingFoundLeavesCleanNowDisabled() throws Exception {
        storage();
        StorageCleaner cleaner = Robolectric.buildActivity(StorageCleaner.class).setup().get();
        Ui.waitUntil(() -> text(cleaner, R.id.textView41).length() > 0, 0);
        assertEquals("(0 Bytes)", text(cleaner, R.id.textView41));
        assertFalse(cleaner.findViewById(R.id.re_cleannow).isEnabled());
    }
}

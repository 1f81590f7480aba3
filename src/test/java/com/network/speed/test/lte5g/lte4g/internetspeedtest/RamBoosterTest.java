/*
 * Sets available memory through the ActivityManager shadow and storage through ShadowStatFs. It
 * then checks the RAM booster screen's total, used and free figures for both, and the two progress
 * arcs. Raising available memory after the boost tap gives the amount the finish panel reports as
 * released. open builds the screen directly and is used only for the storage unit boundary.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** Memory and storage figures, then a boost that frees memory. */
@RunWith(RobolectricTestRunner.class)
public class RamBoosterTest {

    static void availableMemory(long megabytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Converts megabytes to bytes, so 1500 gives 1572864000.
        info.availMem = megabytes * 1048576L;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
    }

    static String text(RamBooster booster, int id) {
        return ((TextView) booster.findViewById(id)).getText().toString();
    }

    /** Shared storage of 4 GB in 4096-byte blocks, freeBlocks of them free. */
    static RamBooster open(int freeBlocks) {
        // ShadowStatFs counts 4096-byte blocks: 1048576 blocks make 4 GiB in total, and freeBlocks
        // of them are both free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1048576, freeBlocks, freeBlocks);
        RamBooster booster = Robolectric.buildActivity(RamBooster.class).setup().get();
        // One second of looper time lets the screen post its figures before the caller reads them.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return booster;
    }

    @Test
    public void showsFiguresThenBoostShowsTheFinishPanelWithTheReleasedMemory() throws Exception {
        availableMemory(1500);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        // 262144 free blocks are 1 GiB, giving "Free : 1024.00 MB", "Used : 3.00 Gb" and a storage
        // arc of 75, i.e. 3 of 4 GiB used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1048576, 262144, 262144);
        RamBooster booster = Ui.clickThrough(home, R.id.imageView21, RamBooster.class);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertTrue(text(booster, R.id.textView17).matches("Total : [\\d.,]+ [MGT]B"));
        assertTrue(text(booster, R.id.textView18).matches("Used : [\\d.,]+ [MGT]B"));
        // 1500 MB of available memory is shown as 1500 / 1024 = 1.46 GB.
        assertEquals("Free : 1.46 GB", text(booster, R.id.textView19));
        assertEquals("Total : 4.00 Gb", text(booster, R.id.textView22));
        assertEquals("Used : 3.00 Gb", text(booster, R.id.textView21));
        assertEquals("Free : 1024.00 MB", text(booster, R.id.textView20));
        assertEquals(75, booster.storageArc.getProgress());
        assertTrue(booster.memoryArc.getProgress() > 0);

        booster.findViewById(R.id.button2).performClick();
        // The available figure rises only after the tap. The finish panel's 1720 - 1500 = 220.0MB
        // shows that memory is read again after the boost rather than at the tap.
        availableMemory(1720);
        View finish = booster.findViewById(R.id.re_finish);
        Ui.waitUntil(() -> finish.getVisibility() == View.VISIBLE, 0);
        assertEquals("Release 220.0MB memory", text(booster, R.id.textView28));
        assertEquals(View.GONE, booster.boostButton.getVisibility());
    }

    @Test
    public void freeStorageOverOneGigabyteIsShownInGigabytes() {
        // 786432 blocks × 4096 bytes is 3 GiB, shown in GB. Exactly 1 GiB in the other test stays
        // in MB, so switching to GB needs strictly more than 1024 MB.
        assertEquals("Free : 3.00 GB", text(open(786432), R.id.textView20));
    }
}

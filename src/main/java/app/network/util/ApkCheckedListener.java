/*
 * Ties the APK checkbox to the cleaner's running total: each change adds or subtracts
 * outer.apkBytes and rewrites outer.cacheSizeText.
 */
package app.network.util;

import android.widget.CompoundButton;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.StorageCleaner;

/**
 * Works like CacheCheckedListener but adds or subtracts apkBytes. Both listeners update the same
 * holder.cleanableBytes total and label.
 */
public class ApkCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final StorageCleaner.ScanTask holder;

    public ApkCheckedListener(StorageCleaner.ScanTask task) {
        this.holder = task;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs once per state change, so checking and then unchecking returns the total to its
        // start, e.g. 4000 + 1500 = 5500, then back to 4000.
        if (isChecked) {
            this.holder.cleanableBytes = this.holder.cleanableBytes + this.holder.outer.apkBytes;
        } else {
            this.holder.cleanableBytes = this.holder.cleanableBytes - this.holder.outer.apkBytes;
        }
        this.holder.outer.cacheSizeText.setText(new StringBuilder("(").append(StorageCleaner.formatSize(this.holder.cleanableBytes)).append(")").toString());
    }
}

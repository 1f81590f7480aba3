/*
 * Adds the cache size to a scan task's running cleanable total when a checkbox is checked,
 * subtracts it when unchecked, then shows the new total in parentheses.
 */
package app.network.util;

import android.widget.CompoundButton;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.StorageCleaner;

public class CacheCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final StorageCleaner.ScanTask holder;

    public CacheCheckedListener(StorageCleaner.ScanTask task) {
        this.holder = task;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking and unchecking add and remove the same outer.cacheBytes, so toggling
            // returns to the start; for example 500 plus 200 shows 700, and unchecking goes back
            // to 500.
            this.holder.cleanableBytes = this.holder.cleanableBytes + this.holder.outer.cacheBytes;
        } else {
            this.holder.cleanableBytes = this.holder.cleanableBytes - this.holder.outer.cacheBytes;
        }
        this.holder.outer.cacheSizeText.setText(new StringBuilder("(").append(StorageCleaner.formatSize(this.holder.cleanableBytes)).append(")").toString());
    }
}

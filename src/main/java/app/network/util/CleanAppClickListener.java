/*
 * On a click, kills the background processes of non-system apps through NetworkUtils, then asks
 * the scan screen to show its clean dialog.
 */
package app.network.util;

import android.view.View;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.ScanAppSecurity;

public class CleanAppClickListener implements View.OnClickListener {

    public final ScanAppSecurity.LoadAppsTask scanTask;

    public CleanAppClickListener(ScanAppSecurity.LoadAppsTask task) {
        this.scanTask = task;
    }

    @Override
    public void onClick(View v) {
        NetworkUtils.killBackgroundApps(this.scanTask.outer.getApplicationContext());
        // The dialog opens only after the kill loop has finished, because both run on the calling
        // thread.
        this.scanTask.outer.showCleanDialog();
    }
}

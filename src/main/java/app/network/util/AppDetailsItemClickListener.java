/*
 * Opens the system app-details settings screen for the app a user taps in the cooler's list, using
 * the tapped position to find its package name.
 */
package app.network.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.PhoneCooler;

public class AppDetailsItemClickListener implements AdapterView.OnItemClickListener {

    public final PhoneCooler cooler;

    public AppDetailsItemClickListener(PhoneCooler coolerPhone) {
        this.cooler = coolerPhone;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The position indexes cooler.appList directly, so that list must be in the same order as
        // the rows shown; the package: URI tells settings which app to show.
        intent.setData(Uri.parse("package:" + this.cooler.appList.get(position).packageName));
        this.cooler.startActivity(intent);
    }
}

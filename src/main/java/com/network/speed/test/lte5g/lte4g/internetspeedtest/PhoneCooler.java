/*
 * Builds the cooler screen in onCreate. It reads the battery temperature once, fills appList
 * through loadUserApps, and hands that same list to the adapter. The item listener gets the
 * activity and opens rows by position in appList. The cool button calls
 * NetworkUtils.killBackgroundApps and then starts Finish_cooler with the temperature.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.network.util.AppDetailsItemClickListener;
import app.network.util.AppInstalledAdapter;
import app.network.util.AppItem;
import app.network.util.NetworkUtils;

import java.util.ArrayList;

/**
 * Phone cooler: shows the battery temperature and the running user apps, and cools by killing
 * background processes, then opens Finish_cooler with the temperature.
 */
public class PhoneCooler extends l {
    /**
     * The listed apps, in the adapter's order, so AppDetailsItemClickListener opens a row by
     * position.
     */
    public ArrayList<AppItem> appList;
    /**
     * Battery temperature in whole degrees Celsius; 0 when the battery reports none.
     */
    public long temperature = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_cooler);

        // The battery's sticky broadcast gives the temperature in tenths of a degree.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With a null receiver, registerReceiver only returns the last sticky battery intent. That
        // intent can be null, and temperature then stays 0.
        if (battery != null) {
            // Integer division drops the tenths: 365 becomes 36, and negative readings truncate
            // toward zero, e.g. -15 becomes -1.
            temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
        }
        ((TextView) findViewById(R.id.textView15)).setText(temperature + " ºC");

        // The list must exist before loadUserApps adds to it and before the adapter takes it.
        appList = new ArrayList<>();
        loadUserApps();
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new AppInstalledAdapter(this, appList));
        listView.setOnItemClickListener(new AppDetailsItemClickListener(this));

        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.killBackgroundApps(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), Finish_cooler.class);
                // temperature is a long, so the extra is stored as a long and must be read back as
                // one.
                intent.putExtra("tempsend", temperature);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds the launchable apps installed under /data/app/, as the app scan selects user apps,
     * leaving out this app itself.
     */
    public void loadUserApps() {
        PackageManager pm = getPackageManager();
        // Flag 0 requests no extra metadata, and apps are added in the order the package manager
        // returns them.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // The /data/app/ prefix skips apps installed elsewhere, a missing launch intent skips
            // apps with no launcher entry, and the own-package check keeps the app from listing
            // itself.
            if (info.sourceDir != null && info.sourceDir.startsWith("/data/app/")
                    && pm.getLaunchIntentForPackage(info.packageName) != null
                    && !info.packageName.equals(getPackageName())) {
                AppItem appItem = new AppItem();
                appItem.packageName = info.packageName;
                appItem.appName = info.loadLabel(pm).toString();
                appItem.icon = info.loadIcon(pm);
                appItem.summary = info.packageName;
                appList.add(appItem);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this activity is not finished here; only
        // MainActivity is started.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}

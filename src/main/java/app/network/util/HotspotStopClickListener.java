/*
 * Turns the hotspot off when its stop button is clicked, then shows a toast and returns to
 * MainActivity through Hotspot.startActivityWithAd. From API 26 on it calls a.b.k.o.i.f. Below API
 * 26 it disables the access point by reflection and stores std_a as 0 in ConnectInfo_clone.
 */
package app.network.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.Hotspot;
import com.network.speed.test.lte5g.lte4g.internetspeedtest.MainActivity;

public class HotspotStopClickListener implements View.OnClickListener {
    public final Hotspot hotspot;
    public final WifiApManager apManager;

    public HotspotStopClickListener(Hotspot hotspot, WifiApManager apManager) {
        this.hotspot = hotspot;
        this.apManager = apManager;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 26) {
            a.b.k.o.i.f(this.hotspot);
        } else {
            // The result of disableWifiAp is not checked, so std_a is set to 0 even when the
            // reflective call fails.
            this.apManager.disableWifiAp();
            SharedPreferences sharedPreferences = hotspot.getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("std_a", 0);
            edit.commit();
        }
        // The toast and the return to MainActivity happen on both API paths.
        Toast.makeText(hotspot, "Turn OFF", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.hotspot, MainActivity.class);
        Hotspot.startActivityWithAd(this.hotspot, intent);
    }
}

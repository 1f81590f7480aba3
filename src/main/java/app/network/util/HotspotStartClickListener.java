package app.network.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.Hotspot;
import com.network.speed.test.lte5g.lte4g.internetspeedtest.MainActivity;

/**
 * From API 26 on, this calls a.b.k.o.i.a and only shows a toast. Below 26, it builds a WPA2
 * configuration from the inputs and enables the access point through the hidden setWifiApEnabled.
 * Every path but a too-short password then opens MainActivity.
 */
public class HotspotStartClickListener implements View.OnClickListener {
    public final Hotspot hotspot;

    public HotspotStartClickListener(Hotspot activity, WifiApManager manager) {
        this.hotspot = activity;
        this.apManager = manager;
    }
    public final WifiApManager apManager;

    @Override
    public void onClick(View v) {
        String toastMessage;
        if (Build.VERSION.SDK_INT >= 26) {
            a.b.k.o.i.a(this.hotspot);
            toastMessage = "Turn ON Mobile Hotspot";
            Toast.makeText(this.hotspot, toastMessage, Toast.LENGTH_SHORT).show();
        } else {
            boolean started = false;
            // A WPA2 pre-shared key needs at least 8 characters. Shorter input only refocuses the
            // field and starts nothing, and the screen stays open so it can be corrected.
            if (this.hotspot.passwordInput.getText().length() >= 8) {
                String ssid = this.hotspot.ssidInput.getText().toString();
                String password = this.hotspot.passwordInput.getText().toString();
                // Wi-Fi and any running access point are switched off before the new configuration
                // is applied.
                this.apManager.wifiManager.setWifiEnabled(false);
                if (this.apManager.isWifiApEnabled()) {
                    this.apManager.disableWifiAp();
                } else {
                    Log.e("ApManager", "WifiAp is turned off");
                }
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = ssid;
                config.preSharedKey = password;
                // Index 4 is KeyMgmt.WPA2_PSK and index 0 is AuthAlgorithm.OPEN.
                config.allowedKeyManagement.set(4);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                // A false result or a failing call, which only prints a stack trace, leaves started
                // false.
                try {
                    started = (Boolean) this.apManager.wifiManager.getClass().getMethod(
                            "setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE)
                            .invoke(this.apManager.wifiManager, config, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toastMessage = started ? "Turn ON Mobile Hotspot" : "Mobile Hotspot could not be turned on";
            } else {
                this.hotspot.passwordInput.requestFocus();
                Toast.makeText(this.hotspot, "The password must have at least 8 character", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.hotspot, toastMessage, Toast.LENGTH_SHORT).show();
            // std_a in ConnectInfo_clone is the stored hotspot state: 1 for on, 0 for off.
            SharedPreferences preferences = this.hotspot.getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("std_a", started ? 1 : 0);
            editor.commit();
        }

        // This runs on every path but the short-password one.
        Intent intent = new Intent(this.hotspot, MainActivity.class);
        Hotspot.startActivityWithAd(this.hotspot, intent);

    }
}

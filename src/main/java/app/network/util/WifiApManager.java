/*
 * Wraps the system WifiManager for the given context and reaches its hidden access-point methods
 * by reflection, reporting failures as false instead of throwing.
 */
package app.network.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

public class WifiApManager {

    public Context context;
    public final WifiManager wifiManager;

    public WifiApManager(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    // The access point methods are hidden in WifiManager, so they are reached via reflection.
    public boolean isWifiApEnabled() {
        // A missing method or a failed call prints a stack trace and leaves the result false.
        boolean enabled = false;
        try {
            Method method = this.wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            enabled = (Boolean) method.invoke(this.wifiManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public boolean disableWifiAp() {
        try {
            this.wifiManager.getClass().getMethod(
                    "setWifiApEnabled",
                    WifiConfiguration.class, Boolean.TYPE)
                    .invoke(wifiManager, null, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

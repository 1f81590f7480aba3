/*
 * Starts and stops a local-only Wi-Fi hotspot and keeps its state in the static fields of the
 * nested class i, which every caller in the process shares. a() sets started before it asks
 * WifiManager, and the callbacks, delivered on the main looper, either keep the reservation or
 * clear both fields. f() closes any reservation and clears both fields at once. Because f() clears
 * started, a start that completes after f() has run is closed in onStarted rather than kept.
 */
package a.b.k;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's own hotspot switch for Android 8.0 (SDK 26) and later, where an app can no longer
 * start the tethering hotspot: it runs WifiManager's local-only hotspot instead.
 */
public class o {

    public static class i {
        /** The running hotspot, kept while it is on; null while it is off. */
        public static WifiManager.LocalOnlyHotspotReservation reservation;
        /** True from the start request until the hotspot is turned off, stops or fails. */
        public static boolean started;

        /**
         * Turns the hotspot on. A call while it is on or starting does nothing, since the
         * platform allows one request per app.
         */
        public static void a(Context context) {
            // The SDK check keeps startLocalOnlyHotspot, which was added in API 26, from being
            // called on older platforms.
            if (Build.VERSION.SDK_INT < 26 || started) {
                return;
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Set before the request so that onStarted can tell whether f() ran while the hotspot
            // was still starting.
            started = true;
            try {
                // Callbacks are posted through a handler on the main looper, so they run on the
                // main thread whichever thread called a().
                wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                    @Override
                    public void onStarted(WifiManager.LocalOnlyHotspotReservation hotspot) {
                        // Turned off while it was starting: give the hotspot straight back.
                        if (started) {
                            reservation = hotspot;
                        } else {
                            hotspot.close();
                        }
                    }

                    @Override
                    public void onStopped() {
                        // Clearing started lets the next a() send a fresh request.
                        reservation = null;
                        started = false;
                    }

                    @Override
                    public void onFailed(int reason) {
                        reservation = null;
                        started = false;
                    }
                }, new Handler(Looper.getMainLooper()));
            } catch (RuntimeException e) {
                // The platform refuses with a SecurityException while the location permission is
                // missing.
                started = false;
                e.printStackTrace();
            }
        }

        /**
         * Turns the hotspot off by closing its reservation.
         */
        public static void f(Context context) {
            // reservation is null while the hotspot is off or still starting. In the starting
            // case, the started flag cleared below makes onStarted close the hotspot when it
            // arrives.
            if (reservation != null) {
                reservation.close();
            }
            reservation = null;
            started = false;
        }
    }
}

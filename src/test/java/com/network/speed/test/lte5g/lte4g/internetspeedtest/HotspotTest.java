/*
 * Drives the hotspot screen under Robolectric with DeviceHotspot in place of the WifiManager
 * shadow. DeviceHotspot records each local-only hotspot start and stop, so the tests can check
 * what the screen does with the reservation it receives. The first test reaches the screen from
 * home and taps the switch twice. After each tap it compares the reservation the app holds, the
 * stop count, the icon tint and the "std_a" preference. The second test makes the app's code see
 * SDK 25 and checks that a seven-character password is refused without starting anything.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.k.o;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

/** The SDK 26+ switch turns the local-only hotspot on and off; below 26, the password rule. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotspotTest.DeviceHotspot.class)
public class HotspotTest {

    /** Stands in for the device's local-only hotspot, which Robolectric lacks. */
    @Implements(WifiManager.class)
    public static class DeviceHotspot extends ShadowWifiManager {
        /**
         * The reservation last passed to the app's callback, so the test can check with assertSame
         * that the app kept that very object.
         */
        static WifiManager.LocalOnlyHotspotReservation handed;
        /**
         * Counts stopLocalOnlyHotspot calls: the first test expects 0 after switching on and 1
         * after switching off.
         */
        static int stops;
        /**
         * Injected by Robolectric. It is needed because LocalOnlyHotspotReservation is an inner
         * class that can only be built through an outer WifiManager instance.
         */
        @RealObject WifiManager real;

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            handed = real.new LocalOnlyHotspotReservation(new SoftApConfiguration.Builder().build());
            // The callback is posted to the caller's handler rather than called directly, so
            // onStarted reaches the app only when the looper runs; the test idles the main looper
            // before asserting for this reason.
            handler.post(() -> callback.onStarted(handed));
        }

        @Implementation
        protected void stopLocalOnlyHotspot() {
            stops++;
        }
    }

    @Test
    public void switchTurnsHotspotOnAndOff() {
        // A device always has an access point configuration; Robolectric's starts out null.
        Networks.wifiManager().setWifiApConfiguration(new WifiConfiguration());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Hotspot hotspot = Ui.clickThrough(home, R.id.imageView16, Hotspot.class);
        Switch toggle = hotspot.findViewById(R.id.switch1);
        ImageView icon = hotspot.findViewById(R.id.imageView18);
        // "std_a" is read with a default of -1, so a value of 0 or 1 shows the screen actually
        // wrote the key.
        SharedPreferences prefs = hotspot.getSharedPreferences("ConnectInfo_clone", 0);

        toggle.performClick();
        // Without this idle the posted onStarted would not have run, and handed and the app's
        // reservation would still be unset.
        ShadowLooper.idleMainLooper();
        assertNotNull(DeviceHotspot.handed);
        assertSame(DeviceHotspot.handed, o.i.reservation);
        assertEquals(0, DeviceHotspot.stops);
        // PorterDuffColorFilter compares colour and mode in equals, so the filter from tint
        // matches the one the screen set only if both agree.
        assertEquals(tint("#00ff00"), icon.getColorFilter());
        assertEquals(1, prefs.getInt("std_a", -1));

        // No looper idle follows this tap, so switching off must clear the reservation, stop the
        // hotspot and update the preference within the click itself.
        toggle.performClick();
        assertNull(o.i.reservation);
        assertEquals(1, DeviceHotspot.stops);
        assertEquals(tint("#ababab"), icon.getColorFilter());
        assertEquals(0, prefs.getInt("std_a", -1));
    }

    @Test
    public void belowSdk26AShortPasswordKeepsTheScreenAndStartsNothing() {
        Networks.wifiManager().setWifiApConfiguration(new WifiConfiguration());
        // The host has SDK 35 only: the app's own code is told it runs on 25.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is overwritten through reflection. The finally
        // block restores the host value so later tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            Hotspot hotspot = Robolectric.buildActivity(Hotspot.class).setup().get();
            // Clears activities started during setup, so the null check below sees only what the
            // start button launched.
            shadowOf(hotspot).clearNextStartedActivities();
            hotspot.passwordInput.setText("1234567");
            hotspot.mButtonStart.performClick();
            assertEquals("The password must have at least 8 character", ShadowToast.getTextOfLatestToast());
            // After the refusal, focus must be back on the password field.
            assertTrue(hotspot.passwordInput.hasFocus());
            assertNull(shadowOf(hotspot).getNextStartedActivity());
            // The flag holds 0, not 1, so the refused attempt did not mark the hotspot as on.
            assertEquals(0, hotspot.getSharedPreferences("ConnectInfo_clone", 0).getInt("std_a", -1));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * Builds the filter the screen is expected to set: the parsed colour with SRC_ATOP, which is
     * the mode the equality check depends on.
     */
    static PorterDuffColorFilter tint(String colour) {
        return new PorterDuffColorFilter(Color.parseColor(colour), PorterDuff.Mode.SRC_ATOP);
    }
}

/*
 * Checks the home screen: where each tile leads, the LAN tile's Wi-Fi requirement, the rule for
 * permission results, and the exit screen that back opens, with its two buttons.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home screen's tiles, its permission rule and back, and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Home as it opens; the permission request it starts is set aside. */
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this, the first getNextStartedActivity call in a test would return the
        // permission request instead of a tile's screen.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    @Test
    public void everyTileOpensItsScreen() {
        Networks.wifi("\"Home\"", 72, -50, "127.0.0.1");
        MainActivity home = home();
        int[] tiles = {R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14,
                R.id.imageView16, R.id.imageView21, R.id.imageView22, R.id.imageView23, R.id.imageView24,
                R.id.imageView26, R.id.imageView28, R.id.imageView29, R.id.imageView30, R.id.imageView31};
        Class<?>[] screens = {ChartSignal.class, InternetSpeedCheck.class, n_SpeedTest.class, ScanIPLan.class,
                Hotspot.class, RamBooster.class, StorageCleaner.class, PhoneCooler.class, JunkFile.class,
                DeleteCookies.class, ScanAppSecurity.class, HistoryOfSpeedtest.class, WifiAnalyzer.class,
                SettingsMore.class};
        // tiles[i] must open screens[i], so the two arrays have to keep the same length and order.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void lanTileNeedsConnectedWifi() {
        Networks.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        MainActivity home = home();
        // On mobile data the LAN tile starts nothing and shows a Wi-Fi toast; with no network it
        // shows the m_no_signal string instead.
        home.findViewById(R.id.imageView14).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No connection WIFI!", ShadowToast.getTextOfLatestToast());

        Networks.none();
        home.findViewById(R.id.imageView14).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.m_no_signal), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionsAskedWithCode200AndDenialFinishes() {
        MainActivity home = home();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(200, request.requestCode);

        // Five results match the five requested permissions. Denying every one but the first
        // leaves home open, while denying only the first finishes it.
        home.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{0, -1, -1, -1, -1});
        assertFalse(home.isFinishing());
        home.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{-1, 0, 0, 0, 0});
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOpensExitScreenWhoseButtonsRateOrExit() {
        MainActivity home = home();
        home.onBackPressed();
        Exitapp exit = Ui.open(home, Exitapp.class);

        exit.findViewById(R.id.button7).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate button opens a view intent for this app's own package page and leaves the exit
        // screen open; button6 finishes it.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + exit.getPackageName()), rate.getData());
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.button6).performClick();
        assertTrue(exit.isFinishing());
    }
}

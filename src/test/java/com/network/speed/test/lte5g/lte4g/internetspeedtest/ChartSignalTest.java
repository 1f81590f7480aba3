/*
 * Checks ChartSignal's once-a-second sampling for Wi-Fi, for no connection and for mobile data.
 * The Wi-Fi test changes the RSSI each simulated second. The mobile test feeds a fixed GSM dBm
 * through the shadow TelephonyManager. Both read the chart's kept values back.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.b.a.d.h;
import b.b.b.a.e.j;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The signal chart samples once a second and keeps the last 8. */
@RunWith(RobolectricTestRunner.class)
public class ChartSignalTest {

    /**
     * Returns the resource id the icon drawable was created from, so it can be compared with
     * R.drawable constants.
     */
    static int iconOf(ChartSignal chart) {
        return shadowOf(((ImageView) chart.findViewById(R.id.imageView17)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onWifiEachTickAddsTheRssiAndTheChartKeepsTheLastEight() {
        WifiInfo wifi = Networks.wifi("\"Home\"", 72, -40, "127.0.0.1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        ChartSignal chart = Ui.clickThrough(home, R.id.imageView11, ChartSignal.class);
        // Ten ticks set the RSSI to -41 through -50 before each second passes.
        for (int second = 1; second <= 10; second++) {
            shadowOf(wifi).setRssi(-40 - second);
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        }

        j dataSet = chart.chart.getData().i_2.get(0);
        // Only the last eight samples stay: ticks 3 to 10, with RSSI -43 to -50, re-indexed so x
        // runs from 0 to 7. For example, i = 7 gives x 7 and y -43 - 7 = -50.
        assertEquals(8, dataSet.entries.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(i, dataSet.entries.get(i).x, 0f);
            assertEquals(-43 - i, dataSet.entries.get(i).y, 0f);
        }
        h xAxis = chart.chart.getXAxis();
        assertEquals(8, chart.timeLabels.size());
        for (int i = 0; i < 8; i++) {
            // For each kept index the axis returns the stored HH:MM:SS label, and index 8, past
            // the kept labels, returns an empty string.
            assertEquals(chart.timeLabels.get(i), xAxis.g.a(i, xAxis));
            assertTrue(chart.timeLabels.get(i).matches("\\d\\d:\\d\\d:\\d\\d"));
        }
        assertEquals("", xAxis.g.a(8, xAxis));
        assertEquals("WIFI", ((TextView) chart.findViewById(R.id.textView32)).getText().toString());
        assertEquals("CONNECTED", ((TextView) chart.findViewById(R.id.textView34)).getText().toString());
        assertEquals(R.drawable.i_wifi, iconOf(chart));
    }

    @Test
    public void withNoNetworkItShowsNoConnection() {
        Networks.none();
        ChartSignal chart = Robolectric.buildActivity(ChartSignal.class).setup().get();
        assertEquals("No connection !", ((TextView) chart.findViewById(R.id.textView29)).getText().toString());
        assertEquals("", ((TextView) chart.findViewById(R.id.textView32)).getText().toString());
        assertEquals(R.drawable.i_no_conn, iconOf(chart));
    }

    @Test
    public void onMobileOneListenerPlotsTheDbmUntilTheScreenIsDestroyed() {
        Networks.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        ActivityController<ChartSignal> screen = Robolectric.buildActivity(ChartSignal.class).setup();
        ChartSignal chart = screen.get();
        PhoneStateListener listener = chart.signalListener;
        SignalStrength signal = new SignalStrength();
        // The GSM part is set by reflection so that the strength handed to the listener is -73
        // dBm.
        ReflectionHelpers.setField(signal, "mGsm", new CellSignalStrengthGsm(-73, 0, 0));
        shadowOf(chart.telephonyManager).setSignalStrength(signal);
        // After three seconds the listener object is unchanged, so no new listener is registered
        // per tick. Four values exist by then, and the latest, index 3, is -73.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertSame(listener, chart.signalListener);
        assertEquals(-73f, chart.signalValues.get(3), 0f);
        assertEquals(R.drawable.i_4g, iconOf(chart));

        // Once the screen is destroyed, three more seconds add nothing and the size stays 4. The
        // same listener was last registered with LISTEN_NONE, which stops its updates.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(4, chart.signalValues.size());
        assertSame(listener, shadowOf(chart.telephonyManager).getListener());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(chart.telephonyManager).getEventFlags());
    }
}

/*
 * Runs the speed test screen in several network states. On Wi-Fi and mobile data, runFromHome lets
 * a full run finish; assertStored then compares the single stored history row with what is on
 * screen. Other tests point the HTTP proxy system properties at local sockets: one that never
 * answers, one with nothing listening, and one that records an upload. These check the screen
 * during a second run, with hosts out of reach, and the upload unit. The finally blocks call
 * StandIn.start() however each test ends.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import app.network.util.DownloadProgressListener;
import app.network.util.NetworkDatabaseHelper;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrafficStats;

/** The speed test from its home tile, on the Wi-Fi path and on the mobile path. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    @Test
    public void wifiRunShowsFiguresAndStoresThem() throws Exception {
        Networks.wifi("HomeNet", 72, -50, "127.0.0.1");
        n_SpeedTest run = runFromHome();
        // The Wi-Fi path shows the Wi-Fi icon, the SSID in quotes and the link speed passed to
        // Networks.wifi. Its history row has type "1".
        assertEquals(R.drawable.i_wifi, ConnectionCheckTest.iconOf(run.networkIcon));
        assertEquals("\"HomeNet\"", run.networkNameText.getText().toString());
        assertEquals("72 Mbps", run.linkSpeedText.getText().toString());
        assertStored(run, "1");
    }

    @Test
    public void mobileRunShowsFiguresAndStoresThem() throws Exception {
        Networks.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        n_SpeedTest run = runFromHome();
        assertEquals(R.drawable.i_4g, ConnectionCheckTest.iconOf(run.networkIcon));
        // On the mobile path the link speed is not taken from the network info, so the test only
        // checks the form "1x Mbps". The history row has type "0".
        assertTrue(run.linkSpeedText.getText().toString().matches("1\\d Mbps"));
        assertStored(run, "0");
    }

    /** A second run leaves the shown IP list alone while its own lookup is still running. */
    @Test
    public void secondRunKeepsTheShownIpListDuringItsLookup() throws Exception {
        Networks.wifi("HomeNet", 72, -50, "127.0.0.1");
        n_SpeedTest run = runFromHome();
        // After the first run the list holds 14 rows, the count runFromHome checks.
        ListView list = run.findViewById(R.id.listview);
        // A host that answers nothing holds the second run's lookup open.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The accept call waits at most 30 s, so the test fails with a timeout instead of
            // hanging if the lookup never connects.
            silent.setSoTimeout(30000);
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            run.startButton.performClick();
            try (Socket lookup = silent.accept()) {
                // While the lookup is held open on this socket, the list still shows the first
                // run's 14 rows.
                assertEquals(14, list.getAdapter().getCount());
                StandIn.start(); // the lookup then ends on the stand-in
            }
        } finally {
            StandIn.start();
        }
        // The run only ends after the held lookup is released, which re-enables the start button.
        Ui.waitUntil(() -> run.startButton.isEnabled(), 100);
    }

    /** With no network no task ends a run: opening the screen and tapping start leave the button usable. */
    @Test
    public void noNetworkLeavesTheButtonUsable() {
        Networks.none();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        n_SpeedTest run = Ui.clickThrough(home, R.id.imageView13, n_SpeedTest.class);
        // A usable button is enabled at full alpha with the upload progress hidden. The same
        // checks run before and after the tap, since with no network nothing would restore them.
        Runnable usable = () -> {
            assertTrue(run.startButton.isEnabled());
            assertEquals(1f, run.startButton.getAlpha(), 0f);
            assertEquals(View.GONE, run.uploadProgress.getVisibility());
        };
        usable.run();
        run.startButton.performClick();
        usable.run();
    }

    /** Mobile figures are the measured ones: 0.00 with the hosts out of reach, a slow download as is. */
    @Test
    public void mobileFiguresAreTheMeasuredOnes() throws Exception {
        Networks.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        ServerSocket closed = new ServerSocket(0);
        // Opening and closing a socket yields a local port nothing listens on, so requests sent
        // through the proxy fail at once.
        closed.close();
        n_SpeedTest run;
        try {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            run = Robolectric.buildActivity(n_SpeedTest.class).setup().get();
            Ui.waitUntil(() -> run.startButton.isEnabled(), 100);
        } finally {
            StandIn.start();
        }
        // String.format uses the default locale, so the expected 0.00 has the same decimal
        // separator as the screen's own formatting.
        assertEquals(String.format("%.2f", 0f), run.uploadText.getText().toString());
        assertEquals(String.format("%.2f", 0f), run.downloadSpeedText.getText().toString());

        run.referenceSpeed = 5f;
        DownloadProgressListener listener = new DownloadProgressListener(run.new DownloadTask());
        // With referenceSpeed at 5, the listener is fed 2 × 131072 and the screen shows 2.00. The
        // figure below the reference is kept as measured.
        listener.a(50f, new c.a.b.f(2 * 131072f, 0L));
        listener.a(new c.a.b.f(2 * 131072f, 0L));
        assertEquals(String.format("%.2f", 2f), run.downloadSpeedText.getText().toString());
    }

    /** The Wi-Fi upload is figured in the download's unit, so it isn't swapped for a share of it. */
    @Test
    public void wifiUploadIsInTheDownloadsUnit() throws Exception {
        Networks.none();
        n_SpeedTest run = Robolectric.buildActivity(n_SpeedTest.class).setup().get();
        run.downloadSpeed = 10;
        ShadowTrafficStats.setTotalTxBytes(0);
        ShadowTrafficStats.setTotalRxBytes(0);
        try (ServerSocket host = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(host.getLocalPort()));
            new Thread(() -> {
                try (Socket post = host.accept()) {
                    // The transmit counter jumps to 3072 bytes only once the upload connects, so
                    // those are the bytes measured. The 500 ms pause before replying puts a floor
                    // under the elapsed time.
                    ShadowTrafficStats.setTotalTxBytes(3072);
                    Thread.sleep(500);
                    post.getInputStream().read(new byte[65536]);
                    post.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
                } catch (Exception ignored) {
                }
            }).start();
            // 3 KB in 0.5 s or more is 0.6 or less; a share of the download would be 2.33 or more.
            double upload = Double.parseDouble(run.measureUpload().replace(',', '.'));
            assertTrue("upload " + upload, upload > 0 && upload <= 0.6);
        } finally {
            StandIn.start();
        }
    }

    /** Opens the test from home, lets it run to its end and checks what the screen shows. */
    static n_SpeedTest runFromHome() throws Exception {
        // Each run first calls StandIn.start(), so the run does not inherit proxy settings from an
        // earlier test.
        StandIn.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        n_SpeedTest run = Ui.clickThrough(home, R.id.imageView13, n_SpeedTest.class);
        // The run is over only when the button is enabled again and the arc has reached 100. Ping
        // must then read like "12 ms" or "12.5 ms".
        Ui.waitUntil(() -> run.startButton.isEnabled() && run.arcProgress.getProgress() == 100, 100);
        assertTrue(run.pingText.getText().toString(), run.pingText.getText().toString().matches("\\d+(\\.\\d+)? ms"));
        figure(run.downloadSpeedText.getText().toString());
        figure(run.uploadText.getText().toString());
        assertEquals(14, ((ListView) run.findViewById(R.id.listview)).getAdapter().getCount());
        return run;
    }

    /** A positive number as the screen formats it. */
    static void figure(String text) {
        // Digits with an optional fraction after a dot or a comma, and a value above zero, so 0.00
        // fails.
        assertTrue("figure " + text, text.matches("\\d+([.,]\\d+)?") && Double.parseDouble(text.replace(',', '.')) > 0);
    }

    /** The one stored row holds this run's values. */
    static void assertStored(n_SpeedTest run, String type) {
        // Robolectric gives each test a fresh application, so exactly one row means this run
        // stored exactly one record.
        SQLiteDatabase db = new NetworkDatabaseHelper(run).getReadableDatabase();
        // The columns are selected by name, with "Dowload" spelled as in the table, so
        // row.getString(0) to (5) follow this order.
        Cursor row = db.rawQuery("select Type, Connection_name, Speed, Ping, Upload, Dowload from tbl_HistoryConnection", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(type, row.getString(0));
        assertEquals(run.networkNameText.getText().toString(), row.getString(1));
        assertEquals(run.linkSpeedText.getText().toString(), row.getString(2));
        assertEquals(run.pingText.getText().toString(), row.getString(3));
        assertEquals(run.uploadText.getText().toString(), row.getString(4));
        assertEquals(run.downloadSpeedText.getText().toString(), row.getString(5));
        row.close();
        db.close();
    }
}

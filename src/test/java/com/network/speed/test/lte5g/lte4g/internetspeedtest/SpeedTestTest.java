package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import app.network.util.NetworkDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the speed test from its home tile, on the Wi-Fi path and on the mobile path. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    @Test
    public void wifiRunShowsFiguresAndStoresThem() throws Exception {
        Networks.wifi("HomeNet", 72, -50, "127.0.0.1");
        n_SpeedTest run = runFromHome();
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
        assertTrue(run.linkSpeedText.getText().toString().matches("1\\d Mbps"));
        assertStored(run, "0");
    }

    /** Opens the test from home, lets it run to its end and checks what the screen shows. */
    static n_SpeedTest runFromHome() throws Exception {
        StandIn.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        n_SpeedTest run = Ui.clickThrough(home, R.id.imageView13, n_SpeedTest.class);
        Ui.waitUntil(() -> run.startButton.isEnabled() && run.arcProgress.getProgress() == 100, 100);
        assertTrue(run.pingText.getText().toString(), run.pingText.getText().toString().matches("\\d+(\\.\\d+)? ms"));
        figure(run.downloadSpeedText.getText().toString());
        figure(run.uploadText.getText().toString());
        assertEquals(14, ((ListView) run.findViewById(R.id.listview)).getAdapter().getCount());
        return run;
    }

    /** A positive number as the screen formats it. */
    static void figure(String text) {
        assertTrue("figure " + text, text.matches("\\d+([.,]\\d+)?") && Double.parseDouble(text.replace(',', '.')) > 0);
    }

    /** The one stored row holds this run's values. */
    static void assertStored(n_SpeedTest run, String type) {
        SQLiteDatabase db = new NetworkDatabaseHelper(run).getReadableDatabase();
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

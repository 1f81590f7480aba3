/*
 * Fills the history table with 31 runs and opens HistoryOfSpeedtest from home. It checks that 30
 * rows show, latest insert first, each with its fields and network icon. It then checks that the
 * delete dialog keeps everything on NO and empties the list on YES.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.network.util.NetworkDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The stored runs from the home tile, and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void listsTheThirtyNewestRunsAndDeletesThemOnYes() {
        SQLiteDatabase db = new NetworkDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Even runs get Type "1" and odd runs "0", so the two icons alternate. The download
        // column's name is spelled Dowload in the table.
        for (int i = 1; i <= 31; i++) {
            db.execSQL("INSERT INTO tbl_HistoryConnection (Type, Connection_name, Speed, Ping, Upload, Dowload, Date, Time)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{i % 2 == 0 ? "1" : "0", "Net" + i, i + " Mbps",
                    i + " ms", i + ".25", i + ".50", i + "/05/2024", "10:" + i});
        }
        // The helper's connection is closed before the screen opens its own.
        db.close();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryOfSpeedtest history = Ui.clickThrough(home, R.id.imageView29, HistoryOfSpeedtest.class);

        ListView list = history.findViewById(R.id.lv_history);
        // Thirty of the 31 rows show: row 0 is the 31st insert and row 29 the 2nd, so the first
        // insert is the one left out.
        assertEquals(30, list.getAdapter().getCount());
        // Run 31 is odd and gets the data icon, while run 30 is even and gets the Wi-Fi icon.
        // Download, 31.50, is shown before upload, 31.25.
        assertEquals("31/05/2024 10:31 Net31 : 31.50 : 31.25 : 31 ms : 31 Mbps " + R.drawable.data_icon, row(list, 0));
        assertEquals("30/05/2024 10:30 Net30 : 30.50 : 30.25 : 30 ms : 30 Mbps " + R.drawable.icon_wifi, row(list, 1));
        assertEquals("2/05/2024 10:2 Net2 : 2.50 : 2.25 : 2 ms : 2 Mbps " + R.drawable.icon_wifi, row(list, 29));

        history.findViewById(R.id.imageView25).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete all speed test history?", shadowOf(ask).getMessage().toString());
        assertEquals("NO", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's result reach the list before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(30, list.getAdapter().getCount());

        history.findViewById(R.id.imageView25).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("YES", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A row as shown: date, time, network, download, upload, ping, link speed and the icon's resource. */
    static String row(ListView list, int position) {
        // Reads the seven TextViews in on-screen order, each followed by one space, and ends with
        // the icon's resource id.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.textView25, R.id.textView26, R.id.textView32, R.id.textView27, R.id.textView28,
                R.id.textView29, R.id.textView30}) {
            texts.append(((TextView) row.findViewById(id)).getText()).append(' ');
        }
        return texts.append(ConnectionCheckTest.iconOf(row.findViewById(R.id.imageView5))).toString();
    }
}

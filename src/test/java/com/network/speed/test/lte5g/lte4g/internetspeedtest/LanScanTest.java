package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.network.util.LabelPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The LAN scan, on a Wi-Fi whose gateway is on loopback so every probe stays here. */
@RunWith(RobolectricTestRunner.class)
public class LanScanTest {

    @Test
    public void probesEveryAddressThenOpensTheGateway() throws Exception {
        // The gateway's first three parts set the range probed, so every row expected below is a
        // 127.0.0.x address.
        Networks.wifi("HomeNet", 72, -55, "127.0.0.1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScanIPLan scan = Ui.clickThrough(home, R.id.imageView14, ScanIPLan.class);
        TextView progress = scan.findViewById(R.id.textView11);

        // Halfway: the rows so far, in probe order, and the address just handled as progress.
        Ui.waitUntil(() -> scan.hosts.size() >= 128, 0);
        // While the scan runs, the progress text holds the address just handled; by the end it is
        // the last one probed, 127.0.0.255.
        assertTrue(progress.getText().toString().startsWith("127.0.0."));
        Ui.waitUntil(() -> "Finish Scanning !".equals(ShadowToast.getTextOfLatestToast()), 0);

        assertEquals("127.0.0.255", progress.getText().toString());
        assertEquals(View.GONE, scan.findViewById(R.id.re_scan).getVisibility());
        ListView list = scan.findViewById(R.id.listview);
        // 255 rows, one for each address from .1 to .255; the loop checks they keep probe order.
        assertEquals(255, list.getAdapter().getCount());
        LabelPair router = (LabelPair) list.getAdapter().getItem(0);
        assertEquals("Router", router.label);
        for (int i = 0; i < 255; i++) {
            assertEquals("127.0.0." + (i + 1), ((LabelPair) list.getAdapter().getItem(i)).text);
        }
        // Passing null as convertView makes the adapter inflate a new row, whose text is checked
        // for position 1.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("127.0.0.2", ((TextView) row.findViewById(R.id.textView32)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent browser = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1", browser.getDataString());
    }
}

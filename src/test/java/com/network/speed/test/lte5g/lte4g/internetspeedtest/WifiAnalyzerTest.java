package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Wi-Fi analyzer shows the connection's SSID and details. */
@RunWith(RobolectricTestRunner.class)
public class WifiAnalyzerTest {

    @Test
    public void showsTheWifiDetails() {
        Networks.wifi("HomeNet", 72, -55, "127.0.0.1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        WifiAnalyzer analyzer = Ui.clickThrough(home, R.id.imageView30, WifiAnalyzer.class);

        assertEquals("\"HomeNet\"", ((TextView) analyzer.findViewById(R.id.textView104)).getText().toString());
        ListView list = analyzer.findViewById(R.id.listview);
        ListAdapter rows = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            // With no recycled view, each row is inflated fresh, including rows a ListView would
            // not lay out on screen.
            View row = rows.getView(i, null, list);
            shown.append(((TextView) row.findViewById(R.id.textView16)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.textView19)).getText()).append('\n');
        }
        // The speed label comes from the m_speed resource; the other labels are fixed text.
        assertEquals(analyzer.getString(R.string.m_speed) + "=72\n"
                + "MAC=02:00:00:00:00:01\n"
                + "BSSID=02:00:00:00:00:02\n"
                + "Rssi=-55\n"
                + "IP Server=127.0.0.1\n"
                + "IP Address=192.168.7.23\n"
                + "DNS1=192.168.7.53\n"
                + "DNS2=192.168.7.54\n"
                + "Gateway=127.0.0.1\n"
                + "Lease time=86400\n"
                + "Subnet mask=255.255.255.0\n", shown.toString());
    }
}

/*
 * Checks InternetSpeedCheck for Wi-Fi, mobile and no network. The Wi-Fi test opens the screen from
 * home's tile and compares every row once the list adapter arrives. The branch test builds the
 * screen three times, with a different network set before each.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The connection check screen from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionCheckTest {

    @Test
    public void showsWifiAndTheIpDetailsOfTheCaller() throws Exception {
        StandIn.start();
        Networks.wifi("HomeNet", 72, -50, "127.0.0.1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        InternetSpeedCheck check = Ui.clickThrough(home, R.id.imageView12, InternetSpeedCheck.class);

        assertEquals(R.drawable.i_wifi, iconOf(check.findViewById(R.id.imageView25)));
        // The network name is shown in quotes, and the link speed is split into a number and a
        // unit.
        assertEquals("\"HomeNet\"", text(check, R.id.textView49));
        assertEquals("72", text(check, R.id.textView48));
        assertEquals("Mbps", text(check, R.id.textView59));

        ListView list = check.findViewById(R.id.listview);
        // The adapter is set after onCreate, so the test waits for it before reading rows.
        Ui.waitUntil(() -> list.getAdapter() != null, 0);
        // The rows come in a fixed order, Status through Query, each label paired with its value.
        assertEquals("Status=success Country=Testland CountryCode=TL Region=TC RegionName=Test County"
                + " City=Loopville Zip=00001 Lat=12.3456 Lon=-65.4321 Timezone=Etc/UTC ISP=Loopback Networks"
                + " ORG=Stand-in Org AS=AS64500 Loopback Networks Query=127.0.0.1", rows(list));
    }

    /** The mobile branch picks its icon by generation and splits the speed text into value and unit. */
    @Test
    public void mobileAndNoNetworkBranches() throws Exception {
        StandIn.start();
        Networks.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        InternetSpeedCheck lte = Robolectric.buildActivity(InternetSpeedCheck.class).setup().get();
        assertEquals(R.drawable.i_4g, iconOf(lte.findViewById(R.id.imageView25)));
        // For LTE, only the range 7 to 16 inclusive is checked, not an exact value.
        int mbps = Integer.parseInt(text(lte, R.id.textView48));
        assertTrue("LTE speed " + mbps, mbps >= 7 && mbps <= 16);
        assertEquals("Mbps", text(lte, R.id.textView59));

        Networks.mobile(TelephonyManager.NETWORK_TYPE_UNKNOWN);
        InternetSpeedCheck unknown = Robolectric.buildActivity(InternetSpeedCheck.class).setup().get();
        // An unknown generation still shows the 3G icon but leaves both speed texts empty.
        assertEquals(R.drawable.i_3g, iconOf(unknown.findViewById(R.id.imageView25)));
        assertEquals("", text(unknown, R.id.textView48) + text(unknown, R.id.textView59));

        Networks.none();
        InternetSpeedCheck none = Robolectric.buildActivity(InternetSpeedCheck.class).setup().get();
        assertEquals(R.drawable.i_no_conn, iconOf(none.findViewById(R.id.imageView25)));
        // With no network, the name and speed are blank.
        assertEquals("", text(none, R.id.textView49) + text(none, R.id.textView48));
    }

    static int iconOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list's rows as the screen shows them, "label=value" joined by spaces. */
    static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The first row gets no leading space, so single spaces fall only between rows.
            rows.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(R.id.textView30)).getText())
                    .append('=').append(((TextView) row.findViewById(R.id.textView31)).getText());
        }
        return rows.toString();
    }
}

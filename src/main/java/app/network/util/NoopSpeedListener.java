/*
 * Implements a_2 with a constructor and an a(report) callback that both ignore their arguments and
 * do nothing.
 */
package app.network.util;

import c.a.b.j.a_2;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.n_SpeedTest;

public class NoopSpeedListener implements a_2 {
    public NoopSpeedListener(n_SpeedTest.DownloadTask t) {
    }

    public void a(c.a.b.f report) {
    }
}

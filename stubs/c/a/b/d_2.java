package c.a.b;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

// Stand-in for JSpeedTest's RepeatWrapper: downloads again and again for f ms (a_2 restarts them,
// b_2 closes the window, c_2 reports while it is open). h: repeating downloads, j: first download
// not started yet, d/k: the same for uploads (unused), g: downloads done, i: their bytes, c_4: bytes
// of the running one, b: window closed, e_3: window start (ms), a: rate of each download, m: the
// window's timer, l: the socket.
public class d_2 {
    public boolean h;
    public boolean j;
    public boolean d;
    public boolean k;
    public int g;
    public BigDecimal i = BigDecimal.ZERO;
    public long c_4;
    public boolean b;
    public long e_3;
    public List<Float> a = new ArrayList<>();
    public Timer m;
    public g l;
    public int f;

    public d_2(g socket) {
        this.l = socket;
    }

    public void a(String url) {
        if (j) {
            j = false;
            e_3 = System.currentTimeMillis();
            l.open(f + 30000L);
        }
        try {
            l.transfer().startDownload(url);
        } catch (RuntimeException ex) {
            if (stop()) {
                l.end(null, c.a.b.k.c_2.SOCKET_ERROR, ex.toString());
            }
        }
    }

    // Mean rate over the window so far.
    public synchronized f report() {
        long ms = Math.max(1L, System.currentTimeMillis() - e_3);
        BigDecimal bytes = i.add(BigDecimal.valueOf(c_4));
        return new f(bytes.floatValue() * 1000f / ms, bytes.longValue());
    }

    // Closes the window; true only for the call that closed it.
    public boolean stop() {
        synchronized (this) {
            if (b || !h) {
                return false;
            }
            b = true;
            h = false;
        }
        if (m != null) {
            m.cancel();
        }
        return true;
    }
}

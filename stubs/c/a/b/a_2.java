package c.a.b;

import java.math.BigDecimal;
import java.util.TimerTask;

// Stand-in for JSpeedTest's repeat listener: counts each finished download and starts the next
// while the window is open.
public class a_2 implements c.a.b.j.b_2 {
    public d_2 a;
    public String b;

    public a_2(d_2 repeater, String url) {
        this.a = repeater;
        this.b = url;
    }

    @Override
    public void a(float percent, f report) {
    }

    @Override
    public void a(f report) {
        synchronized (a) {
            if (a.b) {
                return;
            }
            a.g++;
            a.i = a.i.add(BigDecimal.valueOf(report.b));
            a.c_4 = 0;
            a.a.add(report.a);
        }
        // started from the window's timer thread: JSpeedTest shuts down the calling thread's pool
        try {
            a.m.schedule(new TimerTask() {
                public void run() {
                    a.a(b);
                }
            }, 0L);
        } catch (IllegalStateException closed) {
            // the window has just ended
        }
    }

    @Override
    public void a(c.a.b.k.c_2 error, String message) {
    }
}

package c.a.b;

import java.util.TimerTask;

// Stand-in for JSpeedTest's repeat report task: while the window is open, hands the running mean
// rate to the repeat listener and as progress to the socket's listeners.
public class c_2 extends TimerTask {
    public d_2 a;
    public c.a.b.j.a_2 b;

    public c_2(d_2 repeater, c.a.b.j.a_2 listener) {
        this.a = repeater;
        this.b = listener;
    }

    @Override
    public void run() {
        if (a.b || a.e_3 == 0) {
            return;
        }
        f report = a.report();
        float percent = Math.min(100f, (System.currentTimeMillis() - a.e_3) * 100f / Math.max(1, a.f));
        try {
            b.a(report);
            for (c.a.b.j.b_2 listener : a.l.e_3) {
                if (!(listener instanceof a_2)) {
                    listener.a(percent, report);
                }
            }
        } catch (RuntimeException ignored) {
            // a failing listener must not stop the timer that closes the window
        }
    }
}

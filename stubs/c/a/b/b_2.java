package c.a.b;

import java.util.TimerTask;

// Stand-in for JSpeedTest's end-of-window task: stops the repeat and reports its mean rate once,
// to the repeat listener and as the completion of the socket's transfer.
public class b_2 extends TimerTask {
    public d_2 a;
    public a_2 b;
    public c.a.b.j.a_2 c;

    public b_2(d_2 repeater, a_2 repeatListener, c.a.b.j.a_2 listener) {
        this.a = repeater;
        this.b = repeatListener;
        this.c = listener;
    }

    @Override
    public void run() {
        f report = a.report();
        if (a.stop()) {
            a.l.e_3.remove(b);
            c.a(report);
            a.l.end(report, null, null);
            a.l.k.forceStopTask();
        }
    }
}

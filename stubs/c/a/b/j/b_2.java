package c.a.b.j;

// Stand-in for JSpeedTest's ISpeedTestListener: progress, completion and error of a transfer.
public interface b_2 {
    void a(float percent, c.a.b.f report);

    void a(c.a.b.f report);

    void a(c.a.b.k.c_2 error, String message);
}

package c.a.b.j;

// Stand-in for JSpeedTest's IRepeatListener: running and final reports of a repeat window.
public interface a_2 {
    void a(c.a.b.f report);
}

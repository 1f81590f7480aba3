package c.a.b;

// Stand-in for JSpeedTest's SpeedTestTask: v turns progress reports on, e() tells whether a
// transfer is running, c(url, size) uploads size bytes to url.
public class h {
    public g a;
    public boolean v = true;

    public h(g socket) {
        this.a = socket;
    }

    public boolean e() {
        return !a.done;
    }

    public void c(String url, int size) {
        a.open(30000L);
        try {
            a.transfer().startUpload(url, size);
        } catch (RuntimeException ex) {
            a.end(null, c.a.b.k.c_2.SOCKET_ERROR, ex.toString());
        }
    }
}

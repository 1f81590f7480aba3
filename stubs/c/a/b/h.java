package c.a.b;

// Stand-in for JSpeedTest's SpeedTestTask: v is its report-interval mode (progress comes from the
// socket's report timer, see g.a(int), instead of after each chunk), e() tells whether that mode is
// on, c(url, size) uploads size bytes to url.
public class h {
    public g a;
    public boolean v;

    public h(g socket) {
        this.a = socket;
    }

    public boolean e() {
        return v;
    }

    public void c(String url, int size) {
        a.open(30000L);
        try {
            if (v && a.report > 0) {
                a.transfer().startUpload(url, size, a.report);
            } else {
                a.transfer().startUpload(url, size);
            }
        } catch (RuntimeException ex) {
            a.end(null, c.a.b.k.c_2.SOCKET_ERROR, ex.toString());
        }
    }
}

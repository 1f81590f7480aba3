package c.a.b;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for JSpeedTest's SpeedTestSocket: each transfer goes to a fresh
// fr.bmartel.speedtest.SpeedTestSocket (through the JVM's http.proxyHost/http.proxyPort when set)
// whose reports are passed to e_3. Each transfer ends with exactly one completion or error report;
// a_2 listeners only see the single downloads inside a repeat window.
public class g {
    public List<c.a.b.j.b_2> e_3 = new CopyOnWriteArrayList<>();
    public h i = new h(this);
    public d_2 h = new d_2(this);
    public int l = -1;
    public int timeout = 10000;
    public int report = -1;
    public SpeedTestSocket k;
    public boolean done = true;
    public Timer watchdog;

    // JSpeedTest's initReportTask: in report-interval mode (h.v) the upload reports its progress
    // every ms milliseconds.
    public void a(int ms) {
        this.report = ms;
    }

    // Opens a transfer; one that has not ended within ms is stopped and reported as timed out.
    void open(long ms) {
        done = false;
        watchdog = new Timer(true);
        watchdog.schedule(new TimerTask() {
            public void run() {
                h.stop();
                end(null, c.a.b.k.c_2.SOCKET_TIMEOUT, "transfer did not end");
                if (k != null) {
                    k.forceStopTask();
                }
            }
        }, ms);
    }

    // A JSpeedTest socket for one request. JSpeedTest may report an error after the completion
    // (or the other way round) of the same request, so only its first end counts.
    SpeedTestSocket transfer() {
        SpeedTestSocket socket = new SpeedTestSocket();
        socket.setSocketTimeout(timeout);
        String host = System.getProperty("http.proxyHost");
        if (host != null && !host.isEmpty()) {
            socket.setProxyServer("http://" + host + ":" + System.getProperty("http.proxyPort", "80"));
        }
        socket.addSpeedTestListener(new ISpeedTestListener() {
            boolean over;

            synchronized boolean close() {
                boolean first = !over;
                over = true;
                return first;
            }

            public void onProgress(float percent, SpeedTestReport report) {
                if (!over) {
                    progress(percent, report);
                }
            }

            public void onCompletion(SpeedTestReport report) {
                if (close()) {
                    completed(new f(report.getTransferRateOctet().floatValue(), report.getTemporaryPacketSize()));
                }
            }

            public void onError(SpeedTestError error, String message) {
                if (close()) {
                    failed(c.a.b.k.c_2.valueOf(error.name()), message);
                }
            }
        });
        k = socket;
        return socket;
    }

    // The one final report of the open transfer; later calls are ignored.
    public void end(f report, c.a.b.k.c_2 error, String message) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        watchdog.cancel();
        for (c.a.b.j.b_2 listener : e_3) {
            if (listener instanceof a_2) {
                continue;
            }
            if (error == null) {
                listener.a(report);
            } else {
                listener.a(error, message);
            }
        }
    }

    void progress(float percent, SpeedTestReport report) {
        if (h.h || h.b) {
            h.c_4 = report.getTemporaryPacketSize();
        } else if (!done) {
            f r = new f(report.getTransferRateOctet().floatValue(), report.getTemporaryPacketSize());
            for (c.a.b.j.b_2 listener : e_3) {
                listener.a(percent, r);
            }
        }
    }

    void completed(f report) {
        if (!(h.h || h.b)) {
            end(report, null, null);
            return;
        }
        for (c.a.b.j.b_2 listener : e_3) {
            if (listener instanceof a_2) {
                listener.a(report);
            }
        }
    }

    // Inside a repeat window that has already moved data, a failed download counts what it got
    // and the window goes on; otherwise the error ends the transfer.
    void failed(c.a.b.k.c_2 error, String message) {
        if (h.h && (h.i.signum() > 0 || h.c_4 > 0)) {
            completed(new f(0f, h.c_4));
        } else if (!(h.h || h.b) || h.stop()) {
            end(null, error, message);
        }
    }
}

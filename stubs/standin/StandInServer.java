package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Local stand-in for the hosts the app talks to (ip-api.com, www.google.com,
 * ipv4.ikoula.testdebit.info, google.app.engine.address.com). Clients reach it as an HTTP proxy
 * (http.proxyHost / http.proxyPort), so requests arrive with absolute URLs; plain paths with a
 * Host header work too. Answers are picked by host and path.
 */
public class StandInServer {
    static final String[] FIELDS = {"country", "countryCode", "region", "regionName", "city", "zip",
            "lat", "lon", "timezone", "isp", "org", "as"};

    /**
     * Bytes per second of the link the outside hosts stand behind, a mobile-like 24 Mbit/s down and
     * 4 Mbit/s up: answer bodies and uploads move no faster, where loopback alone would be many
     * times faster.
     */
    static final long DOWNLINK_BYTES_PER_SECOND = 3000000;
    static final long UPLINK_BYTES_PER_SECOND = 500000;

    public ServerSocket server;
    public Map<String, String[]> table = new HashMap<>();

    /** Starts on port (0 = any free port); read the bound one with port(). */
    public static StandInServer start(int port) throws IOException {
        final StandInServer s = new StandInServer();
        for (String line : Files.readAllLines(Paths.get("stubs/standin/ip-table.tsv"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] cols = line.split("\t");
                s.table.put(cols[0], cols);
            }
        }
        s.server = new ServerSocket(port);
        Thread accept = new Thread(new Runnable() {
            public void run() {
                s.acceptLoop();
            }
        }, "standin-accept");
        accept.setDaemon(true);
        accept.start();
        return s;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(Integer.parseInt(args[0]));
        System.out.println("stand-in server on port " + s.port());
        Thread.currentThread().join();
    }

    void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket c = server.accept();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        serve(c);
                    }
                }, "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Socket c) {
        try {
            c.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = new BufferedOutputStream(c.getOutputStream());
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] parts = line.split(" ");
                String method = parts[0];
                String target = parts.length > 1 ? parts[1] : "/";
                Map<String, String> headers = new HashMap<>();
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                    }
                }
                String length = headers.get("content-length");
                // Only a Content-Length body is read, so a chunked upload, which HTTP/1.1 servers
                // must accept, would be parsed as further request lines.
                long bodyLength = length == null ? 0 : Long.parseLong(length);
                byte[] skip = new byte[8192];
                int n = 0;
                long start = System.currentTimeMillis();
                long read = 0;
                // the upload is read whole, at the link rate, and dropped
                while (bodyLength > 0 && (n = in.read(skip, 0, (int) Math.min(skip.length, bodyLength))) != -1) {
                    bodyLength -= n;
                    pace(start, read += n, UPLINK_BYTES_PER_SECOND);
                }
                String host;
                String path;
                if (target.startsWith("http://")) {
                    URI uri = URI.create(target);
                    host = uri.getHost();
                    path = uri.getRawPath();
                } else {
                    host = headers.get("host");
                    path = target.split("\\?")[0];
                }
                host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
                path = path == null || path.isEmpty() ? "/" : path;
                answer(out, method, host, path, c.getInetAddress().getHostAddress());
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    void answer(OutputStream out, String method, String host, String path, String caller) throws IOException {
        // Only the bare /json path is served: ip-api.com also takes /json/ followed by an address,
        // and query options such as fields, which here get 404 or are dropped with the query
        // string.
        if (method.equals("GET") && host.equals("ip-api.com") && path.equals("/json")) {
            send(out, 200, "application/json; charset=utf-8", ipJson(caller).getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && host.equals("www.google.com") && path.equals("/")) {
            send(out, 200, "text/html; charset=utf-8", page(host).getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && host.equals("ipv4.ikoula.testdebit.info") && path.equals("/1M.iso")) {
            send(out, 200, "application/octet-stream", new byte[1000000]);
        } else if (method.equals("POST") && path.equals("/")
                && (host.equals("google.app.engine.address.com") || host.equals("ipv4.ikoula.testdebit.info"))) {
            send(out, 200, "text/plain", new byte[0]);
        } else {
            send(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        long start = System.currentTimeMillis();
        for (int off = 0; off < body.length; off += 8192) {
            int n = Math.min(8192, body.length - off);
            out.write(body, off, n);
            pace(start, off + n, DOWNLINK_BYTES_PER_SECOND);
        }
    }

    /** Waits until bytes moved since start (ms) would have taken that long at the rate. */
    static void pace(long start, long bytes, long rate) {
        long wait = start + bytes * 1000 / rate - System.currentTimeMillis();
        try {
            Thread.sleep(Math.max(0, wait));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One line in ip-api.com's shape for the caller's address. */
    String ipJson(String caller) {
        String[] row = table.get(caller);
        // Any caller missing from the table gets the reserved-range failure, even a public address
        // that ip-api.com would locate.
        if (row == null) {
            return "{\"status\":\"fail\",\"message\":\"reserved range\",\"query\":" + quote(caller) + "}";
        }
        StringBuilder json = new StringBuilder("{\"status\":\"success\"");
        for (int i = 0; i < FIELDS.length; i++) {
            String value = i + 1 < row.length ? row[i + 1] : "";
            boolean number = FIELDS[i].equals("lat") || FIELDS[i].equals("lon");
            json.append(",\"").append(FIELDS[i]).append("\":").append(number ? value : quote(value));
        }
        return json.append(",\"query\":").append(quote(caller)).append("}").toString();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** About 40 KB of HTML over many lines. */
    static String page(String host) {
        StringBuilder html = new StringBuilder("<!doctype html>\n<html><head><title>" + host + "</title></head><body>\n");
        for (int i = 1; i <= 500; i++) {
            html.append("<p id=\"l").append(i).append("\">Stand-in line ").append(i)
                    .append(" of the page for ").append(host).append(", filler text to give it weight.</p>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                buf.write(b);
            }
        }
        if (b == -1 && buf.size() == 0) {
            return null;
        }
        return new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}

package d.a.b.g0.g;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

// Stand-in for Apache HttpClient's DefaultHttpClient: runs requests through HttpURLConnection.
public class g {
    public d.a.b.j0.b_2 b;

    public g() {
        this(new d.a.b.j0.b_2());
    }

    public g(d.a.b.j0.b_2 params) {
        this.b = params;
    }

    public d.a.b.o a(d.a.b.c0.k.f request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) request.f.toURL().openConnection();
        Integer timeout = b.c.get("http.connection.timeout");
        if (timeout != null) {
            conn.setConnectTimeout(timeout);
        }
        timeout = b.c.get("http.socket.timeout");
        if (timeout != null) {
            conn.setReadTimeout(timeout);
        }
        if (request instanceof d.a.b.c0.k.b_2) {
            d.a.b.c0.j.a_2 body = ((d.a.b.c0.k.b_2) request).i;
            byte[] bytes = body == null ? new byte[0] : body.a.getBytes(StandardCharsets.UTF_8);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (body != null) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
        }
        int status = conn.getResponseCode();
        InputStream content = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        // Only the body comes back here: the status code and headers are dropped, while
        // HttpClient's response carries its status line and headers.
        return new d.a.b.i0.g(content == null ? new ByteArrayInputStream(new byte[0]) : content);
    }
}

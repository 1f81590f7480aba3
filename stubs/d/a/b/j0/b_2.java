package d.a.b.j0;

import java.util.HashMap;

// Stand-in for Apache HttpClient's BasicHttpParams: "http.connection.timeout" and
// "http.socket.timeout" in ms.
public class b_2 {
    public HashMap<String, Integer> c = new HashMap<>();

    public void b(String name, int value) {
        c.put(name, value);
    }

    public void a() {
        c.clear();
    }
}

package d.a.b.c0.k;

import java.net.URI;

// Stand-in for Apache HttpClient's HttpGet.
public class c_2 extends f {
    public c_2() {
    }

    public c_2(String url) {
        this.f = URI.create(url);
    }
}

package d.a.b.c0.k;

import java.net.URI;

// Stand-in for Apache HttpClient's HttpPost.
public class e extends b_2 {
    public e(String url) {
        this.f = URI.create(url);
    }
}

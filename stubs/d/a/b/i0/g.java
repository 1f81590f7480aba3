package d.a.b.i0;

import java.io.InputStream;

// Stand-in for Apache HttpClient's BasicHttpResponse: the answer, its body in e.
public class g implements d.a.b.o {
    public Entity e;

    public g(InputStream content) {
        this.e = new Entity(content);
    }

    // Stand-in for HttpEntity: holds the body stream.
    public static class Entity {
        public InputStream a;

        public Entity(InputStream content) {
            this.a = content;
        }

        public InputStream getContent() {
            return a;
        }
    }
}

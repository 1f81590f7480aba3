package d.a.b.c0.k;

import java.net.URI;

// Stand-in for Apache HttpClient's HttpRequestBase: a request and its URI.
public abstract class f {
    public URI f;
}

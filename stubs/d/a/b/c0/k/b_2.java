package d.a.b.c0.k;

// Stand-in for Apache HttpClient's HttpEntityEnclosingRequestBase: a request with a body in i.
public abstract class b_2 extends f {
    public d.a.b.c0.j.a_2 i;
}

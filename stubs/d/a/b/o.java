package d.a.b;

// Stand-in for Apache HttpClient's HttpResponse: the type a request returns.
public interface o {
}

package d.a.b.i0;

// Stand-in for Apache HttpClient's BasicNameValuePair: one form field.
public class k {
    public String a;
    public String b;

    public k(String name, String value) {
        // A null name is kept here, while HttpClient throws.
        this.a = name;
        this.b = value;
    }
}

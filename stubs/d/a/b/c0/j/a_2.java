package d.a.b.c0.j;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

// Stand-in for Apache HttpClient's UrlEncodedFormEntity: the fields encoded as a form body.
public class a_2 {
    public String a;

    public a_2(List<d.a.b.i0.k> fields) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (d.a.b.i0.k field : fields) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Always encodes as UTF-8 here, while HttpClient's form entity defaults to ISO-8859-1.
            body.append(URLEncoder.encode(field.a, "UTF-8")).append('=').append(URLEncoder.encode(field.b, "UTF-8"));
        }
        this.a = body.toString();
    }
}

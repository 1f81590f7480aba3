// Stand-in for the banner ad view: keeps its size, unit id and listener, but never loads an ad.
package b.c.b.a.a;

import android.content.Context;

public class f extends g {
    public e adSize;
    public String adUnitId;
    public b_2 adListener;

    public f(Context context) {
        super(context);
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads an ad for the request: never loads, so the listener is never told.
    public void a(d_2 request) {
    }

    public void setAdListener(b_2 listener) {
        this.adListener = listener;
    }
}

// Stand-in for the interstitial ad: never loads, so it is never ready and never shows.
package b.c.b.a.a;

import android.content.Context;
import android.os.Bundle;

public class i {
    public final Context context;
    public String unitId;
    // The loader behind the interstitial.
    public final a_2 a_5 = new a_2();

    public i(Context context) {
        this.context = context;
    }

    // Sets the ad unit id.
    public void a(String unitId) {
        this.unitId = unitId;
    }

    // Whether an ad is loaded: never.
    public boolean a() {
        return false;
    }

    public static class a_2 {
        // Loads an ad for a request's extras: nothing is ever loaded.
        public void a(Bundle requestExtras) {
        }

        // Shows the loaded ad: there is none, so nothing is shown.
        public void c() {
        }
    }
}

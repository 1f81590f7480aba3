// Stand-in for the ad request: carries an empty Bundle of extras; built by d_2.a_2.
package b.c.b.a.a;

import android.os.Bundle;

public class d_2 {
    // What the request hands to a load call.
    public final Bundle a = new Bundle();

    // Builder of ad requests.
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}

// Stand-in for the chart utilities: dp to pixel conversion.
package b.b.b.a.k;

import android.content.res.Resources;

public class h {
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

// Stand-in for the banner ad base view: an empty FrameLayout whose lifecycle calls do nothing.
package b.c.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class g extends FrameLayout {
    public g(Context context) {
        super(context);
    }

    // Destroy.
    public void a() {
    }

    // Pause.
    public void b() {
    }

    // Resume.
    public void c() {
    }
}

// Stand-in for the ad size: a width and height in dp.
package b.c.b.a.a;

import android.content.Context;

public class e {
    // Fixed sizes some screens pick instead of a width-based one.
    public static final e e = new e(320, 50);
    public static final e k = new e(300, 250);

    public final int width;
    public final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // A banner size for the given width in dp.
    public static e a(Context context, int widthDp) {
        return new e(widthDp, 50);
    }
}

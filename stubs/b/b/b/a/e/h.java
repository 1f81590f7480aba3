// Stand-in for a chart entry: one (x, y) point.
package b.b.b.a.e;

public class h {
    public float x;
    public float y;

    public h(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

// Stand-in for a chart y-axis: knows which side it is on.
package b.b.b.a.d;

public class i extends b.b.b.a.d.a_2 {
    public final a_2 side;

    public i(a_2 side) {
        this.side = side;
    }

    public enum a_2 {
        LEFT,
        RIGHT
    }
}

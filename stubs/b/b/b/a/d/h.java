// Stand-in for the chart x-axis: label position, label rotation and label formatter.
package b.b.b.a.d;

public class h extends b.b.b.a.d.a_2 {
    // Label position.
    public a_2 O;
    // Label rotation in degrees.
    public float M;
    // Label formatter.
    public b.b.b.a.f.d_2 g;

    public enum a_2 {
        BOTH_SIDED
    }
}

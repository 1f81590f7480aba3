// Stand-in for the chart legend: plain fields for its switches and placement.
package b.b.b.a.d;

public class e {
    // Enabled.
    public boolean z = true;
    // Horizontal alignment.
    public c_2 j;
    // Vertical alignment.
    public e_2 k;
    // Orientation.
    public d_2 l;
    // Whether it is drawn inside the chart.
    public boolean m;

    public enum c_2 {
        CENTER
    }

    public enum d_2 {
        HORIZONTAL
    }

    public enum e_2 {
        BOTTOM
    }
}

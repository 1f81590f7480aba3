// Stand-in for the axis value formatter: turns an axis value into its label.
package b.b.b.a.f;

public abstract class d_2 {
    public abstract String a(float value, b.b.b.a.d.a_2 axis);
}

// Stand-in for the chart axis base: two on/off switches.
package b.b.b.a.d;

public class a_2 {
    public boolean t;
    public boolean v;
}

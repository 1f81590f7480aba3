// Stand-in for the chart description: its text.
package b.b.b.a.d;

public class c {
    public String g;
}

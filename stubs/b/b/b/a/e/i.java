// Stand-in for line chart data: the chart data base as is.
package b.b.b.a.e;

public class i extends f {
}

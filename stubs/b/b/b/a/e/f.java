// Stand-in for the chart data base: a list of data sets and the y range of their entries.
package b.b.b.a.e;

import java.util.ArrayList;
import java.util.List;

public class f {
    // The data sets.
    public List<j> i_2 = new ArrayList<j>();
    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;

    // Widens the y range to cover the set's entries; does not add the set.
    public void a(j dataSet) {
        for (h entry : dataSet.entries) {
            if (entry.y < yMin) {
                yMin = entry.y;
            }
            if (entry.y > yMax) {
                yMax = entry.y;
            }
        }
    }
}

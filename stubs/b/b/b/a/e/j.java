// Stand-in for a line data set: its entries, label and the style fields the app sets.
package b.b.b.a.e;

import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

public class j {
    public List<h> entries;
    public String label;
    // Line colours.
    public List<Integer> colors = new ArrayList<Integer>();
    // Fill colour.
    public int A;
    // Fill drawable.
    public Drawable B;
    // Line mode.
    public a_2 F;
    // Circle colours.
    public List<Integer> G = new ArrayList<Integer>();
    // Circle radius.
    public float I;
    // Value text colours.
    public List<Integer> b_4 = new ArrayList<Integer>();
    // Axis the set is drawn against.
    public b.b.b.a.d.i.a_2 d;
    // Whether the area under the line is filled.
    public boolean l;

    public j(List<h> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    // Sets a single line colour.
    public void c(int color) {
        colors.clear();
        colors.add(color);
    }

    public enum a_2 {
        HORIZONTAL_BEZIER
    }
}

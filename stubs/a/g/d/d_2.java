// Stand-in for the compat notification action: public fields for what a builder needs.
package a.g.d;

import android.app.PendingIntent;
import android.os.Bundle;
import androidx.core.graphics.drawable.IconCompat;

public class d_2 {
    // Extras.
    public Bundle a;
    // Remote inputs.
    public g[] c;
    // Whether generated replies are allowed.
    public boolean e;
    // Semantic action.
    public int g;
    // Whether the action is contextual.
    public boolean h;
    // Title.
    public CharSequence j;
    // Intent fired by the action.
    public PendingIntent k;
    public IconCompat icon;
    public boolean showsUserInterface = true;

    // The action's icon, or null.
    public IconCompat a() {
        return icon;
    }

    // Whether the action shows a user interface.
    public boolean b() {
        return showsUserInterface;
    }
}

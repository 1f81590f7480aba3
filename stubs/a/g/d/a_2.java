// Stand-in for the compat activity helper: asks an activity for runtime permissions.
package a.g.d;

import android.app.Activity;
import android.os.Build;

public class a_2 {
    // Requests the permissions under the given request code. Before SDK 23 permissions are
    // granted at install time, so there is nothing to ask.
    public static void a(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}

// Stand-in for the compat notification helpers used before actions went straight on the builder.
package a.g.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;
import androidx.core.graphics.drawable.IconCompat;
import java.util.List;

public class f {
    // Adds the action to the builder and returns the action's extras.
    public static Bundle a(Notification.Builder builder, d_2 action) {
        IconCompat icon = action.a();
        builder.addAction(icon == null ? 0 : icon.a(), action.j, action.k);
        // Remote inputs (field c) go into neither these extras nor the bundle below, unlike the
        // compat library, which writes them into both.
        Bundle extras = action.a != null ? new Bundle(action.a) : new Bundle();
        extras.putBoolean("android.support.allowGeneratedReplies", action.e);
        return extras;
    }

    // A Bundle describing the action.
    public static Bundle a(d_2 action) {
        Bundle bundle = new Bundle();
        IconCompat icon = action.a();
        bundle.putInt("icon", icon == null ? 0 : icon.a());
        bundle.putCharSequence("title", action.j);
        bundle.putParcelable("actionIntent", action.k);
        Bundle extras = action.a != null ? new Bundle(action.a) : new Bundle();
        extras.putBoolean("android.support.allowGeneratedReplies", action.e);
        bundle.putBundle("extras", extras);
        bundle.putBoolean("showsUserInterface", action.b());
        bundle.putInt("semanticAction", action.g);
        return bundle;
    }

    // The non-null bundles keyed by their list position, or null when there are none.
    public static SparseArray<Bundle> a(List<Bundle> list) {
        SparseArray<Bundle> result = null;
        for (int n = 0; n < list.size(); n++) {
            Bundle bundle = list.get(n);
            if (bundle != null) {
                if (result == null) {
                    result = new SparseArray<Bundle>();
                }
                result.put(n, bundle);
            }
        }
        return result;
    }
}

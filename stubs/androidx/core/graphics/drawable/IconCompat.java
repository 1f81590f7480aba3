// Stand-in for the compat icon: a drawable resource in a package.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

/**
 * Only resource icons exist here; androidx IconCompat also holds bitmap, URI and data icons.
 */
public class IconCompat {
    public String resPackage;
    public int resId;

    // The platform icon for this resource.
    public Icon e() {
        return Icon.createWithResource(resPackage, resId);
    }

    // The resource id.
    public int a() {
        return resId;
    }
}

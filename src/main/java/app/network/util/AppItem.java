package app.network.util;

import android.graphics.drawable.Drawable;

// An app entry displayed in the app-management lists and grid
public class AppItem {
    public String packageName;
    public String appName;
    public String version;
    /**
     * Adapters compare this with "1" through equals, so it must not be null.
     */
    public String installedFromStore;
    public Drawable icon;
    public String summary;
    public String detail;
}

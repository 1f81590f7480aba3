/*
 * Installs a fake user app and sends a sticky battery broadcast, then checks the phone cooler
 * screen from its home tile. It checks the temperature shown, the list of apps and the app details
 * intent a row opens. It also checks that cooling kills the listed package's background processes.
 * The result screen's lowered temperature is checked with a range, since the shown value falls by
 * four to six degrees. shownFor opens that result screen directly with a given temperature to
 * check that readings of five or less are not lowered.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The phone cooler and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCoolerTest {

    /** Installs an app as the system does: user apps under /data/app/ with a launcher activity. */
    static void install(String pkg, String label, boolean system) {
        // The path under /data/app/ or /system/app/ and FLAG_SYSTEM together mark the app as user
        // or system.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = (system ? "/system/app/" : "/data/app/") + pkg + "-1/base.apk";
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | ApplicationInfo.FLAG_HAS_CODE
                | (system ? ApplicationInfo.FLAG_SYSTEM : 0);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers the app's Main activity with a MAIN/LAUNCHER filter, so queries for launchable
        // activities return it.
        pm.addIntentFilterForActivity(main, launcher);
    }

    static String killed() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's ActivityManager shadow records the package last passed to
        // killBackgroundProcesses, which is what the cooling step is checked against.
        return shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    public void showsTemperatureAndAppsAndCools() {
        // EXTRA_TEMPERATURE is in tenths of a degree, so 372 is shown as 37. Being sticky, the
        // broadcast is returned to any later receiver registration for this action.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 372));
        install("org.example.game", "Game", false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneCooler cooler = Ui.clickThrough(home, R.id.imageView23, PhoneCooler.class);
        assertEquals("37 ºC", StorageCleanerTest.text(cooler, R.id.textView15));

        ListView list = cooler.findViewById(R.id.listview);
        // Exactly one row: the game installed above.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Game", ((TextView) row.findViewById(R.id.textView79)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(cooler).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:org.example.game", details.getDataString());

        // Cooling must kill the background processes of the listed package.
        cooler.findViewById(R.id.button2).performClick();
        assertEquals("org.example.game", killed());
        Finish_cooler result = Ui.open(cooler, Finish_cooler.class);
        int shown = Integer.parseInt(StorageCleanerTest.text(result, R.id.textView15).replace(" ºC", ""));
        // The result is 31 to 33, i.e. 37 lowered by 4 to 6. The second line must end with that
        // same difference, e.g. " - 5 ºC" when 32 is shown.
        assertTrue("shown " + shown, shown >= 31 && shown <= 33);
        assertTrue(StorageCleanerTest.text(result, R.id.textView54).endsWith(" - " + (37 - shown) + " ºC"));
    }

    @Test
    public void resultLowersOnlyAboveFive() {
        // A temperature of 5 is shown unchanged, while 6 drops by 4 to 6 to a value between 0 and
        // 2. Lowering therefore starts only above 5.
        assertEquals("5 ºC", shownFor(5));
        int six = Integer.parseInt(shownFor(6).replace(" ºC", ""));
        assertTrue("6 shown as " + six, six >= 0 && six <= 2);
    }

    static String shownFor(long temperature) {
        // The result screen reads the temperature from the "tempsend" extra, passed here as a
        // long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Finish_cooler.class).putExtra("tempsend", temperature);
        return StorageCleanerTest.text(Robolectric.buildActivity(Finish_cooler.class, intent).setup().get(), R.id.textView15);
    }
}

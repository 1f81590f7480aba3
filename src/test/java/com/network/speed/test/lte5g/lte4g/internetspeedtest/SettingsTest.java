/*
 * Opens the settings screen from its home tile and checks several rows. These cover the
 * notification switch and the daily time picker, whose choice is shown and stored. They also cover
 * the screen-off box, which turns Wi-Fi on through scheduled work that stops when the screen is
 * destroyed, and the rate and share intents. The last test only checks that the data usage row
 * opens DataUsage.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** The settings screen, and the data usage screen opened from it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static SettingsMore open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Ui.clickThrough(home, R.id.imageView31, SettingsMore.class);
    }

    @Test
    public void notificationSwitchAndWifiOnTime() {
        SettingsMore settings = open();
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE));
        Switch notify = settings.findViewById(R.id.switch1);
        // Switching on posts exactly one notification with the given text; switching off removes
        // it again.
        notify.performClick();
        assertEquals(1, notifications.size());
        assertEquals("Click here to open app !",
                notifications.getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
        notify.performClick();
        assertEquals(0, notifications.size());

        settings.findViewById(R.id.show_analogclock).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 are shown and stored as "9:05": the minutes are zero-padded and the
        // hour is not.
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("9:05", ((TextView) settings.findViewById(R.id.tv_time_everyday)).getText().toString());
        assertEquals("9:05", settings.getSharedPreferences("st_NetworkSpeedtest", 0).getString("TIME_ON", ""));
    }

    @Test
    public void screenOffBoxTurnsWifiOnAtTheNextTick() {
        // Wi-Fi starts disabled so the test can see the box turn it on.
        Networks.wifiManager().setWifiEnabled(false);
        SettingsMore settings = open();
        settings.findViewById(R.id.screenOFF).performClick();
        assertTrue(((CheckBox) settings.findViewById(R.id.checkBox3)).isChecked());
        // The box is ticked at once, but Wi-Fi is still off until a second of looper time passes,
        // so enabling happens on a scheduled tick and not in the click.
        assertFalse(Networks.wifiManager().isWifiEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Networks.wifiManager().isWifiEnabled());
    }

    @Test
    public void aDestroyedScreenNoLongerSwitchesWifi() {
        ActivityController<SettingsMore> screen = Robolectric.buildActivity(SettingsMore.class).setup();
        screen.get().findViewById(R.id.screenOFF).performClick();
        // The box is ticked before the screen is destroyed; Wi-Fi is then switched off by the test
        // itself.
        screen.pause().stop().destroy();
        Networks.wifiManager().setWifiEnabled(false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds of looper time leave Wi-Fi off, so no scheduled tick outlives the
        // destroyed screen.
        assertFalse(Networks.wifiManager().isWifiEnabled());
    }

    @Test
    public void rateAndShareIntents() {
        SettingsMore settings = open();
        String store = "http://play.google.com/store/apps/details?id=" + settings.getPackageName();
        settings.findViewById(R.id.re_rate).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        settings.findViewById(R.id.re_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is carried inside the chooser as EXTRA_INTENT, and its text must end
        // with the same store link the rate row opens.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
    }

    @Test
    public void dataUsageOpensFromItsRow() {
        Ui.clickThrough(open(), R.id.re_settingdatausage, DataUsage.class);
    }
}

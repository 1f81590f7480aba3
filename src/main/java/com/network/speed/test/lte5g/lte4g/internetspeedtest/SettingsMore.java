/*
 * Settings screen that shows and changes the device's Wi-Fi and Bluetooth state, turns one app
 * notification on or off, and keeps Wi-Fi schedule and lock-screen options as strings in one
 * private SharedPreferences file. onCreate seeds each control from the system or from getPref,
 * then attaches listeners that write back through setPref, which both the checkboxes and their
 * surrounding rows do. After the preferences are wired, a Handler loop calls checkSchedule and
 * then applyLockScreenRule once per second until onDestroy removes it, so the stored rules act
 * only while this activity is alive. Ad views are built at the end of onCreate and paused, resumed
 * and torn down with the activity lifecycle.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;
import a.g.d.g;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.app.TaskStackBuilder;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * View references, the last parsed picker times and the preference key names are kept as fields so
 * that the listeners created in onCreate and the periodic check share them.
 */
public class SettingsMore extends l {

    public Switch notificationSwitch, wifiSwitch, bluetoothSwitch;
    public CheckBox unlockCheckBox, wifiOnScheduleCheckBox, wifiOffScheduleCheckBox, screenOffCheckBox;
    public TextView everydayTimeText, offTimeText;

    /**
     * Hour and minute last parsed from the stored on-time; the time picker opens at these values.
     * checkSchedule parses its own locals and does not read these fields.
     */
    public int onHour, onMinute;
    public int offHour, offMinute;
    public Handler handler;
    /**
     * Tick period of the schedule loop in milliseconds and also the base the repost delay aligns
     * to, so 1000 puts each tick on a whole second of the clock.
     */
    public long pollIntervalMs=1000;
    /**
     * Name of the private preferences file that both getPref and setPref open; every key below is
     * stored in it.
     */
    public String prefsName = "st_NetworkSpeedtest";
    /**
     * Stored as "H:mm" with only the minute padded, e.g. "7:05"; the readers split on ':' and
     * parse both halves with Integer.valueOf, so a value without a colon or with non-digits would
     * throw there.
     */
    public String wifiOnTimeKey = "TIME_ON";
    public String wifiOffTimeKey = "TIME_OFF";
    /**
     * When this holds "1", applyLockScreenRule turns Wi-Fi off on each tick while the keyguard is
     * showing.
     */
    public String unlockWifiOffKey = "STATIC_UNLOCK";
    /**
     * When this holds "1", applyLockScreenRule turns Wi-Fi on on each tick while the keyguard is
     * not showing.
     */
    public String screenOffWifiOnKey = "STATIC_SCREEN_OFF";
    /**
     * When this holds "1", checkSchedule turns Wi-Fi on at the time stored under wifiOnTimeKey;
     * wifiOffScheduleKey does the same for turning off at wifiOffTimeKey.
     */
    public String wifiOnScheduleKey = "HENGIOBAT";
    public String wifiOffScheduleKey = "HENGIOTAT";

    public i interstitialAd;
    public f adView ;

    /**
     * showNotification and cancelNotification both use this id, so showing again replaces the
     * posted notification and cancelling removes it.
     */
    public int notificationId = 0;

    public SettingsMore() {
        super();

    }

    /**
     * Starts MainActivity without calling super, so the default finish on back does not happen and
     * this screen stays on the back stack beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        if (interstitialAd.a())
            interstitialAd.a_5.c();
    }

    /**
     * Order matters here: views are bound, each control is seeded before its listener is attached,
     * the check loop starts once the handler exists, and the ad objects are created last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_more);

        notificationSwitch = (Switch) findViewById(R.id.switch1);
        wifiSwitch = (Switch) findViewById(R.id.switch2);
        bluetoothSwitch = (Switch) findViewById(R.id.switch3);
          // The notification switch is not seeded from any stored state, so it opens in whatever
          // state the layout gives it, regardless of whether a notification is currently posted.
          notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if (isChecked) {
                      showNotification();
                  } else {
                      cancelNotification();
                  }
              }
          });


        // Seeding the Wi-Fi switch before attaching its listener keeps setChecked from firing
        // enableWifi or disableWifi while the screen is being built.
        if (((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled())
            wifiSwitch.setChecked(true);
        else wifiSwitch.setChecked(false);

        wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enableWifi();
                } else {
                    disableWifi();
                }
            }
        });

        // getDefaultAdapter returns null on hardware without Bluetooth; then a toast is shown and
        // the switch keeps its layout state. Any exception from querying the adapter is swallowed
        // with the same result.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (mBluetoothAdapter == null) {
                Toast.makeText(getApplicationContext(), "Device doesn't support Bluetooth", Toast.LENGTH_SHORT).show();
            } else {

                if (mBluetoothAdapter.isEnabled()) {
                    bluetoothSwitch.setChecked(true);
                } else bluetoothSwitch.setChecked(false);

            }
        } catch (Exception e) {
        }

        // The listener is attached after seeding for the same reason as the Wi-Fi switch, so
        // opening the screen does not toggle Bluetooth.
        bluetoothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                // The adapter is looked up again on every toggle; with none, the switch moves but
                // nothing is done. Exceptions from enabling or disabling are swallowed, so the
                // switch can end up disagreeing with the real adapter state.
                if(BluetoothAdapter.getDefaultAdapter()!=null) {
                    try {
                        if (isChecked)
                            enableBluetooth();
                        else
                            disableBluetooth();
                    } catch (Exception e) {

                    }
                }
            }
        });

        findViewById(R.id.re_settingdatausage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the data usage screen.
                startActivity(new Intent(getApplicationContext(), DataUsage.class));
                if (interstitialAd.a())
                    interstitialAd.a_5.c();

            }
        });
        findViewById(R.id.re_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore();
            }
        });
        findViewById(R.id.re_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    shareApp();
            }
        });


        // The back image does the same as onBackPressed: it launches MainActivity and leaves this
        // activity running beneath it.
        findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                if (interstitialAd.a())
                    interstitialAd.a_5.c();
            }
        });


        unlockCheckBox = findViewById(R.id.checkBox);
        wifiOnScheduleCheckBox = findViewById(R.id.checkBox2);
        screenOffCheckBox = findViewById(R.id.checkBox3);
        wifiOffScheduleCheckBox = findViewById(R.id.checkBox4);
        everydayTimeText = findViewById(R.id.tv_time_everyday);
        offTimeText = findViewById(R.id.textView26);

        // Falls back to 7:00 when nothing is stored; getPref yields "" for a missing key, which is
        // why isEmpty is the test rather than a null check.
        String time_on = "7:00";
        if (!getPref(wifiOnTimeKey).isEmpty()) {
            time_on = getPref(wifiOnTimeKey);
        }

        // For "7:05" the split gives ["7", "05"], so onHour is 7 and onMinute is 5, while the text
        // view shows the stored string unchanged.
        String[] parsedtime_on = time_on.split(":");
        onHour = Integer.valueOf(parsedtime_on[0]);
        onMinute = Integer.valueOf(parsedtime_on[1]);
        everydayTimeText.setText(time_on);

        // Same parsing as the on-time, with 21:00 as the fallback when no off-time has been saved.
        String time_off = "21:00";
        if (!getPref(wifiOffTimeKey).isEmpty()) {
            time_off = getPref(wifiOffTimeKey);
        }
        String[] parsedtime_off = time_off.split(":");
        offHour = Integer.valueOf(parsedtime_off[0]);
        offMinute = Integer.valueOf(parsedtime_off[1]);
        offTimeText.setText(time_off);

        // Only the exact string "1" counts as enabled; a missing key reads as "" and leaves the
        // box unchecked.
        if (getPref(unlockWifiOffKey).equals("1")) {
            unlockCheckBox.setChecked(true);
        } else {
            unlockCheckBox.setChecked(false);
        }
        // A click listener rather than a checked-change listener, so only taps on the box itself
        // save here; the row handler below calls setChecked and saves on its own.
        unlockCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlockCheckBox.isChecked()) {
                    setPref(unlockWifiOffKey, "1");
                } else {
                    setPref(unlockWifiOffKey, "0");
                }
            }
        });

        // Seeded and saved the same way as the unlock box, against wifiOnScheduleKey.
        if (getPref(wifiOnScheduleKey).equals("1")) {
            wifiOnScheduleCheckBox.setChecked(true);
        } else {
            wifiOnScheduleCheckBox.setChecked(false);
        }
        wifiOnScheduleCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiOnScheduleCheckBox.isChecked()) {
                    setPref(wifiOnScheduleKey, "1");
                } else {
                    setPref(wifiOnScheduleKey, "0");
                }
            }
        });

        // Seeded and saved the same way, against screenOffWifiOnKey.
        if (getPref(screenOffWifiOnKey).equals("1")) {
            screenOffCheckBox.setChecked(true);
        } else {
            screenOffCheckBox.setChecked(false);
        }
        screenOffCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenOffCheckBox.isChecked()) {
                    setPref(screenOffWifiOnKey, "1");
                } else {
                    setPref(screenOffWifiOnKey, "0");
                }
            }
        });

        // Seeded and saved the same way, against wifiOffScheduleKey.
        if (getPref(wifiOffScheduleKey).equals("1")) {
            wifiOffScheduleCheckBox.setChecked(true);
        } else {
            wifiOffScheduleCheckBox.setChecked(false);
        }
        wifiOffScheduleCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiOffScheduleCheckBox.isChecked()) {
                    setPref(wifiOffScheduleKey, "1");
                } else {
                    setPref(wifiOffScheduleKey, "0");
                }
            }
        });
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so every scheduled check runs on the UI thread.
        handler = new Handler();
        // Must come after the handler is created, because the first run reposts itself through
        // handler straight away.
        startTimeCheck();

        // Tapping the whole row flips the box and saves the new value itself, because setChecked
        // does not fire the box's click listener.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.re_device_unlock);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlockCheckBox.isChecked()) {
                    unlockCheckBox.setChecked(false);
                    setPref(unlockWifiOffKey, "0");
                } else {
                    unlockCheckBox.setChecked(true);
                    setPref(unlockWifiOffKey, "1");
                }
            }
        });

         // Rereads the stored on-time on each tap so the picker opens at the saved value even if
         // it changed since onCreate.
         relativeLayout = (RelativeLayout) findViewById(R.id.show_analogclock);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time_on = "7:00";
                if (!getPref(wifiOnTimeKey).isEmpty()) {
                    time_on = getPref(wifiOnTimeKey);
                }

                String[] parsedtime_on = time_on.split(":");
                onHour = Integer.valueOf(parsedtime_on[0]);
                onMinute = Integer.valueOf(parsedtime_on[1]);


                // The final true selects 24-hour mode, which matches the unpadded 0–23 hour that
                // is stored.
                TimePickerDialog mTimePicker = new TimePickerDialog(SettingsMore.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Only the minute is padded: hour 9 and minute 5 give "9:05", hour 14 and
                        // minute 30 give "14:30", the form the parsing code splits back apart.
                        String min = String.valueOf(selectedMinute);
                        if (selectedMinute < 10) {
                            min = "0" + min;
                        }
                        everydayTimeText.setText(selectedHour + ":" + min);
                        // No restart is needed for a new time to apply, because checkSchedule
                        // rereads this preference on every tick.
                        setPref(wifiOnTimeKey, String.valueOf(selectedHour) + ":" + min);
                    }
                }, onHour, onMinute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

         // Row toggle for the screen-off rule; it sets the box and saves, since setChecked does
         // not reach the box's click listener.
         relativeLayout = (RelativeLayout) findViewById(R.id.screenOFF);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenOffCheckBox.isChecked()) {
                    screenOffCheckBox.setChecked(false);
                    setPref(screenOffWifiOnKey, "0");
                } else {
                    screenOffCheckBox.setChecked(true);
                    setPref(screenOffWifiOnKey, "1");
                }
            }
        });

        // Tapping this row opens the off-time picker, rereading the stored off-time so the dialog
        // starts at the saved value.
        relativeLayout = findViewById(R.id.wifioff);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String time_off = "21:00";
                if (!getPref(wifiOffTimeKey).isEmpty()) {
                    time_off = getPref(wifiOffTimeKey);
                }
                String[] parsedtime_off = time_off.split(":");
                offHour = Integer.valueOf(parsedtime_off[0]);
                offMinute = Integer.valueOf(parsedtime_off[1]);


                TimePickerDialog mTimePicker = new TimePickerDialog(SettingsMore.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Same padding as the on-time picker, so 6 and 0 store as "6:00".
                        String min=String.valueOf(selectedMinute);
                        if(selectedMinute<10)min="0"+min;

                        // The label and the stored value are written from the same pieces, so they
                        // always match after a pick.
                        offTimeText.setText(selectedHour + ":" + min);
                        setPref(wifiOffTimeKey, String.valueOf(selectedHour) + ":" + min);
                    }
                }, offHour, offMinute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);


        // The banner is not placed in the layout when created; it is added to the re_ads container
        // only from the listener callback below.
        adView=new f(this);
        adView.setAdSize(e.e);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        d_2 bannerRequest=new d_2.a_2().a();
        adView.a(bannerRequest);
        adView.setAdListener(new b.c.b.a.a.b_2() {
            @Override
            public void d() {

                // Clearing the container before adding leaves a single child even if the callback
                // runs more than once; a layout without re_ads simply gets no banner.
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainer!=null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }


    /**
     * Builds a notification that opens MainActivity on top of its parent stack and posts it under
     * notificationId. On API 26 and up it registers a channel and uses the platform builder with
     * that channel; below that it goes through a long builder sequence that sets each feature only
     * where the running release supports it.
     */
    public  void showNotification() {



        // Explicit Intent
        Intent notificationIntent = new Intent(this, MainActivity.class);

        // TaskStackBuilder
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // addParentStack adds the parents declared for MainActivity in the manifest, so pressing
        // back from the opened screen walks up that chain.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        // Pending Intent
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification Manager
        NotificationManager mNotifyMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);




        // From API 26 a notification must name a channel, so the channel is created here before
        // building.
        if (Build.VERSION.SDK_INT >= 26) {
        // The id of the channel.
        String id = "my_channel_01";
        // The user-visible name of the channel.
        CharSequence name = "Jamie";
        // The user-visible description of the channel.
        String description = "this is notific";
        int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.setLightColor(Color.CYAN);

            mChannel.canShowBadge();
            mChannel.setShowBadge(true);


            // Creating a channel whose id already exists keeps the first channel, and the system
            // ignores later importance changes, so repeated toggles all post to the same channel.
            mNotifyMgr.createNotificationChannel(mChannel);

        Context context = getApplicationContext();

        Notification.Builder nb = new Notification.Builder(context, id)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("Click here to open app !");

            nb.setContentIntent(pendingIntent);
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Sending Notification
        nMgr.notify(notificationId, nb.build());

        } else {

            ArrayList<a.g.d.d_2> mActions = new ArrayList<>();
            ArrayList<a.g.d.d_2> mInvisibleActions = new ArrayList<>();




                // A bare Notification supplies the default field values that the builder chain
                // below copies over, with when set to now and the default audio stream.
                Notification n = new Notification();
                n.when = System.currentTimeMillis();
                n.audioStreamType = Notification.STREAM_DEFAULT;

                ArrayList<String> mPeople = new ArrayList<>();
                n.icon = R.mipmap.ic_launcher;
                CharSequence contentTitle =  a.g.d.e.a(getResources().getString(R.string.app_name));
                CharSequence contentText=  a.g.d.e.a("Click here to open app !");
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);


                int id = notificationId;





                List<Bundle> mActionExtrasList = new ArrayList<Bundle>();
                Bundle mExtras = new Bundle();

                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(this, (String) null);
                } else {
                    builder = new Notification.Builder(this);
                }

                // The ongoing, alert-once, auto-cancel and high-priority settings each test one
                // bit of n.flags, which is left at its default here.
                builder.setWhen(n.when)
                        .setSmallIcon(n.icon, n.iconLevel)
                        .setContent(n.contentView)
                        .setTicker(n.tickerText, null)
                        .setVibrate(n.vibrate)
                        .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                        .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                        .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                        .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                        .setDefaults(n.defaults)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setContentInfo(null)
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(
                                n.deleteIntent)
                        .setFullScreenIntent(null,
                                (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                        .setLargeIcon((Bitmap) null)
                        .setNumber(0)

                        .setProgress(0, 0, false);

                // Below API 21 the sound is set with a stream type; from 21 the LOLLIPOP block
                // sets it with audio attributes instead.
                if (Build.VERSION.SDK_INT < 21) {
                    builder.setSound(n.sound, n.audioStreamType);
                }

                builder.setSubText(null)
                        .setUsesChronometer(false)
                        .setPriority(Notification.PRIORITY_DEFAULT);
                // On API 20 and up each action becomes a platform Notification.Action; on older
                // releases the action's extras go into mActionExtrasList, which is stored under
                // android.support.actionExtras before the build.
                for (a.g.d.d_2 action : mActions) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        Notification.Action.Builder actionBuilder;
                        IconCompat iconCompat = action.a();
                        // From API 23 the action builder takes an Icon object, before that only a
                        // resource id, so the icon is converted for each version, with a missing
                        // icon passed as null or 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            actionBuilder =
                                    new Notification.Action.Builder(
                                            iconCompat == null ? null : iconCompat.e(),
                                            action.j,
                                            action.k);
                        } else {
                            actionBuilder =
                                    new Notification.Action.Builder(
                                            iconCompat == null ? 0 : iconCompat.a(),
                                            action.j,
                                            action.k);
                        }
                        if (action.c != null) {
                            RemoteInput[] remoteInputs =
                                    action.c!=null?new RemoteInput[action.c.length]:null;
                            if (action.c!=null && action.c.length > 0) {
                                g remoteInput = action.c[0];
                                // fails with a NullPointerException when remote inputs are present
                                throw null;
                            }
                            for (RemoteInput remoteInput : remoteInputs) {
                                actionBuilder.addRemoteInput(remoteInput);
                            }
                        }
                        Bundle actionExtras;
                        // The action's own extras are copied into a new Bundle so the support keys
                        // put below do not change the action's bundle.
                        if (action.a != null) {
                            actionExtras = new Bundle(action.a);
                        } else {
                            actionExtras = new Bundle();
                        }
                        // Each flag is written into the extras on every version and set on the
                        // builder only where the platform has the setter, so both old and new
                        // readers see it.
                        actionExtras.putBoolean("android.support.allowGeneratedReplies", action.e);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            actionBuilder.setAllowGeneratedReplies(action.e);
                        }
                        actionExtras.putInt("android.support.action.semanticAction", action.g);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            actionBuilder.setSemanticAction(action.g);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            actionBuilder.setContextual(action.h);
                        }
                        actionExtras.putBoolean("android.support.action.showsUserInterface", action.b());
                        actionBuilder.addExtras(actionExtras);
                        builder.addAction(actionBuilder.build());
                    } else {
                        mActionExtrasList.add(a.g.d.f.a(builder, action));
                    }
                }

                builder.setShowWhen(true);
                // Below API 21 people are passed as a string array under android.people; from 21
                // they are added with addPerson in the block below.
                if (Build.VERSION.SDK_INT < 21
                        && !mPeople.isEmpty()) {
                    mExtras.putStringArray("android.people",
                            mPeople.toArray(new String[mPeople.size()]));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    builder.setLocalOnly(false)
                            .setGroup(null)
                            .setGroupSummary(false)
                            .setSortKey(null);
                }

                Bundle builderExtras = null;
                // From API 21 category, colour, lock-screen visibility and audio attributes are
                // set; VISIBILITY_PRIVATE shows a redacted form on a secure lock screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setCategory(null)
                            .setColor(Notification.COLOR_DEFAULT)
                            .setVisibility(Notification.VISIBILITY_PRIVATE)
                            .setPublicVersion(null)
                            .setSound(n.sound, n.audioAttributes);

                    for (String person : mPeople) {
                        builder.addPerson(person);
                    }
                    // Invisible actions are stored as bundles keyed "0", "1", ... under
                    // invisible_actions inside an android.car.EXTENSIONS bundle, which is written
                    // both to builderExtras and to mExtras.
                    if (mInvisibleActions.size() > 0) {
                        builderExtras = new Bundle();
                        Bundle bundle = builderExtras.getBundle("android.car.EXTENSIONS");
                        Bundle carExtensions = bundle != null ? bundle : new Bundle();
                        Bundle invisibleActionBundles = new Bundle();
                        for (int i = 0; i < mInvisibleActions.size(); i++) {
                            invisibleActionBundles.putBundle(Integer.toString(i), a.g.d.f.a(mInvisibleActions.get(i)));
                        }
                        carExtensions.putBundle("invisible_actions", invisibleActionBundles);

                        if (builderExtras == null) {
                            builderExtras = new Bundle();
                        }
                        builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                        mExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                    }
                }
                // From API 24 the extras are set here; the older branches set mExtras on the
                // builder just before building instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setExtras(builderExtras)
                            .setRemoteInputHistory((CharSequence[]) null);
                }
                // From API 26 the badge, shortcut, timeout and group-alert fields are given
                // explicit values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
                            .setShortcutId(null)
                            .setTimeoutAfter(0)
                            .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
                    if (!TextUtils.isEmpty(null)) {
                        builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.setAllowSystemGeneratedContextualActions(true);
                    builder.setBubbleMetadata(null);
                }
                // The build step differs by release; below API 20 the collected action extras are
                // packed into a SparseArray before building.
                Notification notification;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification = builder.build();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notification = builder.build();
                    if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == 2) {
                        notification.sound = null;
                        notification.vibrate = null;
                        notification.defaults &= ~Notification.DEFAULT_SOUND;
                        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                    if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && 0 == 1) {
                        notification.sound = null;
                        notification.vibrate = null;
                        notification.defaults &= ~Notification.DEFAULT_SOUND;
                        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setExtras(mExtras);
                    notification = builder.build();
                    if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == 2) {
                        notification.sound = null;
                        notification.vibrate = null;
                        notification.defaults &= ~Notification.DEFAULT_SOUND;
                        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                    if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && 0 == 1) {
                        notification.sound = null;
                        notification.vibrate = null;
                        notification.defaults &= ~Notification.DEFAULT_SOUND;
                        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    builder.setExtras(mExtras);
                    notification = builder.build();
                    if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == 2) {
                        notification.sound = null;
                        notification.vibrate = null;
                        notification.defaults &= ~Notification.DEFAULT_SOUND;
                        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                    if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && 0 == 1) {
                        notification.sound = null;
                        notification.vibrate = null;
                        notification.defaults &= ~Notification.DEFAULT_SOUND;
                        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                } else {
                    // The SparseArray is stored only when the helper returns one, so an empty
                    // action list adds nothing to the extras.
                    SparseArray<Bundle> actionExtras = a.g.d.f.a(mActionExtrasList);
                    if (actionExtras != null) {
                        mExtras.putSparseParcelableArray("android.support.actionExtras", actionExtras);
                    }
                    builder.setExtras(mExtras);
                    notification = builder.build();
                }
                // Posted under the same id as the API 26 path, so cancelNotification removes it on
                // every version.
                notificationManager.notify(id, notification);

            }

        }

    /**
     * Opens the store listing through ACTION_VIEW; if no installed app handles the URI,
     * startActivity throws ActivityNotFoundException.
     */
    public void openPlayStore() {
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.network.speed.test.lte5g.lte4g.internetspeedtest");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


    /**
     * The share button's handler; the chooser is built in showShareChooser.
     */
    public void shareApp() {

        showShareChooser();

    }

    /**
     * Each tick runs the clock schedule first and the lock-screen rule second; both can set Wi-Fi
     * in the same tick, and the later request is the one that lands last.
     */
    public Runnable runnableCheckTime = new Runnable() {
        @Override
        public void run() {

            // Alignment example: a tick finishing at 12:00:00.250 gives a delay of 1000 - 250 =
            // 750 ms, so the next tick falls at 12:00:01.000.
            try {
                checkSchedule();
                applyLockScreenRule();
            } finally {
                // Re-posting from the finally block keeps the one-second loop alive even if
                // checkSchedule or applyLockScreenRule throws. The next tick is due at the next
                // whole multiple of pollIntervalMs on the clock, so the time a tick takes does
                // not add up and ticks do not drift over second 0. onDestroy removes it.
                handler.postDelayed(runnableCheckTime,pollIntervalMs - System.currentTimeMillis() % pollIntervalMs);
            }
        }
    };

    /**
     * The first check runs synchronously and then schedules itself until onDestroy. A second call
     * would start a parallel loop that also reposts, doubling the checks.
     */
    public void startTimeCheck(){
        runnableCheckTime.run();
    }



    /**
     * Called from the Wi-Fi switch; does the same as turnOffWifi, which the schedule uses.
     */
    public void disableWifi() {
        ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    /**
     * Called from the Wi-Fi switch; does the same as turnOnWifi.
     */
    public void enableWifi() {
        ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    /**
     * Every read opens the named preferences file; a missing key yields "" rather than null, so
     * callers compare with isEmpty or equals("1") without a null check.
     */
    public String getPref(String key) {
        SharedPreferences pref = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * commit writes synchronously and blocks the calling thread, here the main thread, so the next
     * tick's read already sees the new value.
     */
    public void setPref(String key, String value) {
        SharedPreferences pref = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putString(key, value);
        prefEditor.commit();
    }

    /**
     * Removing the callback ends the one-second loop; without it the handler would keep reposting
     * the runnable, which refers to this activity, after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) adView.a();
        handler.removeCallbacks(runnableCheckTime);
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause, and onResume resumes it only after
     * super.onResume, so the banner runs only while the activity is in the foreground.
     */
    @Override
    public void onPause() {
        if (adView != null) adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.c();
    }

    /**
     * Compares the current hour, minute and second with each enabled stored time; the off check
     * runs after the on check, so with both enabled at the same time Wi-Fi is turned on and then
     * off in one tick.
     */
    public void checkSchedule()
    {
        // Current time of day
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        // Date.getHours and its siblings are deprecated but read local time, the same clock the
        // stored picker times were chosen in.
        int myHour = c.getTime().getHours();
        int myMinute = c.getTime().getMinutes();
        int mySeconds = c.getTime().getSeconds();
        if (getPref(wifiOnScheduleKey).equals("1")) {
            String time_on = "7:00";
            if (!getPref(wifiOnTimeKey).isEmpty()) {
                time_on = getPref(wifiOnTimeKey);
            }

            String[] parsedtime_on = time_on.split(":");
            int onHour = Integer.valueOf(parsedtime_on[0]);
            int onMinute = Integer.valueOf(parsedtime_on[1]);

            // This matches only on a tick whose seconds read 0. Ticks fall on each whole
            // pollIntervalMs of the clock, so with 1000 the action runs once in the chosen minute.
            // A longer interval would let ticks step over second 0.
            if (myHour == onHour && myMinute == onMinute && mySeconds == 0) {
                turnOnWifi();
            }
        }
        // Example: with the box on and "21:00" stored, only the tick at 21:00:00 matches, and
        // turnOffWifi runs once that evening.
        if (getPref(wifiOffScheduleKey).equals("1")) {
            String time_off = "21:00";
            if (!getPref(wifiOffTimeKey).isEmpty()) {
                time_off = getPref(wifiOffTimeKey);
            }
            String[] parsedtime_off = time_off.split(":");
            int offHour = Integer.valueOf(parsedtime_off[0]);
            int offMinute = Integer.valueOf(parsedtime_off[1]);

            if (myHour == offHour && myMinute == offMinute && mySeconds == 0) {
                turnOffWifi();
            }
        }
    }

    /**
     * Turns Bluetooth off directly through the adapter; the switch listener calls this only when
     * getDefaultAdapter is non-null.
     */
    public void disableBluetooth() {
        BluetoothAdapter mBluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter.disable();
    }


    /**
     * Asks the user through the system enable dialog instead of switching the adapter on directly;
     * the switch is not updated from the dialog's answer here.
     */
    public void enableBluetooth() {


        startActivityForResult(new Intent(
                android.bluetooth.
                        BluetoothAdapter.
                        ACTION_REQUEST_ENABLE), 1);


    }

    /**
     * Used by the schedule and lock-screen rules; does the same as enableWifi.
     */
    public void turnOnWifi() {
        ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    /**
     * Used by the schedule and lock-screen rules; does the same as disableWifi.
     */
    public void turnOffWifi() {
        ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    /**
     * inKeyguardRestrictedInputMode is true while the keyguard is up; then Wi-Fi is turned off if
     * unlockWifiOffKey is "1", and otherwise it is turned on if screenOffWifiOnKey is "1". Because
     * this runs every tick, an enabled rule keeps reapplying and undoes a manual switch change
     * within about a second.
     */
    public void applyLockScreenRule(){
        KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            if (getPref(unlockWifiOffKey).equals("1")) {
                turnOffWifi();
            }
        } else {
            if (getPref(screenOffWifiOnKey).equals("1")) {
                turnOnWifi();
            }
        }
    }

    /**
     * Removes whatever showNotification posted under notificationId; with nothing posted the call
     * does nothing.
     */
    public void cancelNotification() {
        NotificationManager mNotifyMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(notificationId);
    }


    /**
     * runOnUiThread runs the block at once when called on the main thread, as it is from the share
     * click.
     */
    public void showShareChooser() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The link is built from the runtime package name, while openPlayStore uses a
                // fixed package string.
                String text =
                         "3G, 4g data: "
                        + "http://play.google.com/store/apps/details?id=" +
                                getApplicationContext().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);

                // createChooser shows the app picker every time instead of using a remembered
                // default app.
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });
    }
}

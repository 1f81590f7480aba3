/*
 * Lets the user view and control the device's Wi-Fi hotspot. onCreate may first open the
 * write-settings screen. On SDK 26 and above it shows a version label and a switch handled by
 * HotspotToggleListener; below 26 it shows ln_low instead. In both cases the SSID and password
 * inputs are filled from the hotspot configuration read by reflection, and start and stop buttons
 * go to HotspotStartClickListener and HotspotStopClickListener. The isWifiApEnabled result decides
 * which button is hidden and is saved as std_a in ConnectInfo_clone, and the 26+ branch reads the
 * value stored before this write. onRequestPermissionsResult finishes the activity unless a
 * code-200 request was granted.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;
import a.b.k.o;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.network.util.HotspotStartClickListener;
import app.network.util.HotspotStopClickListener;
import app.network.util.HotspotToggleListener;
import app.network.util.PasswordVisibilityListener;
import app.network.util.WifiApManager;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import com.scwang.wave.MultiWaveHeader;

import java.lang.reflect.Method;

public class Hotspot extends l {
    /**
     * Read by startActivityWithAd and onBackPressed, so both need onCreate to have run.
     */
    public i interstitialAd;
    public LinearLayout mLnLow;
    public EditText ssidInput;
    public EditText passwordInput;
    public CheckBox mCheckBox;
    public Button mButtonStart;
    public f adView;
    /**
     * Only a result for request code 200 changes it; until then it stays false.
     */
    public boolean permissionGranted = false;

    public Hotspot() {
    }

    /**
     * Starts intent from the given activity, then calls hotspot.interstitialAd.a_5.c() only when
     * a() is true.
     */
    public static void startActivityWithAd(Hotspot hotspot, Intent intent) {
        hotspot.startActivity(intent);
        if (hotspot.interstitialAd.a()) {
            hotspot.interstitialAd.a_5.c();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the imageView17 tap, which only starts MainActivity, the back key also runs the
        // interstitial step.
        startActivity(new Intent(this, MainActivity.class));
        if (this.interstitialAd.a()) {
            this.interstitialAd.a_5.c();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hotspot);
        ((MultiWaveHeader) findViewById(R.id.waveHeader)).a();
        // Asks for the right to change system settings when it is missing
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(getApplicationContext())) {
            // Opens the system screen for this package's write-settings right in a new task.
            // onCreate goes on without waiting for the user.
            Intent settingsIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            settingsIntent.setData(Uri.parse("package:" + getPackageName()));
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(settingsIntent);
        }
        findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hotspot.this.startActivity(new Intent(Hotspot.this, MainActivity.class));
            }
        });
        this.mLnLow = (LinearLayout) findViewById(R.id.ln_low);
        // At 26 and above, ln_low is hidden and re_waining, re_lag26 and re_ware are shown; below
        // 26 it is the reverse.
        if (Build.VERSION.SDK_INT >= 26) {
            this.mLnLow.setVisibility(View.GONE);
            findViewById(R.id.re_waining).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.textView15);
            int sdk = Build.VERSION.SDK_INT;
            // Labels exist only for levels 26 to 29; at 30 or above the label keeps its blank
            // starting value.
            String versionLabel = "";
            if (sdk == 26) {
                versionLabel = "Android 8.0 Oreo";
            } else if (sdk == 27) {
                versionLabel = "Android 8.1 Oreo";
            } else if (sdk == 28) {
                versionLabel = "Android 9.0 Pie";
            } else if (sdk == 29) {
                versionLabel = "Android Q";
            }
            textView.setText(versionLabel);
            findViewById(R.id.ln_low).setVisibility(View.GONE);
            findViewById(R.id.re_lag26).setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.re_ware);
            relativeLayout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) findViewById(R.id.imageView18);
            Switch hotspotSwitch = (Switch) findViewById(R.id.switch1);
            // The listener is attached before setChecked(true) below, so turning on an unchecked
            // switch there also calls HotspotToggleListener.
            hotspotSwitch.setOnCheckedChangeListener(new HotspotToggleListener(this, imageView, relativeLayout));
            // The value read here was stored before this onCreate writes its own below. A value of
            // 0 gives a grey icon, an unchecked switch, o.i.f(this) and a hidden re_ware; any
            // other value gives o.i.a(this), a green icon, a checked switch and a visible re_ware.
            if (getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE).getInt("std_a", 0) == 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    o.i.f(this);
                    relativeLayout.setVisibility(View.GONE);
                }
                imageView.setColorFilter(Color.parseColor("#ababab"));
            } else {
                o.i.a(this);
                imageView.setColorFilter(Color.parseColor("#00ff00"));
                hotspotSwitch.setChecked(true);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.mLnLow.setVisibility(View.VISIBLE);
            findViewById(R.id.re_waining).setVisibility(View.GONE);
            findViewById(R.id.ln_low).setVisibility(View.VISIBLE);
            findViewById(R.id.re_lag26).setVisibility(View.GONE);
            findViewById(R.id.re_ware).setVisibility(View.GONE);
        }
        this.ssidInput = (EditText) findViewById(R.id.editText);
        this.passwordInput = (EditText) findViewById(R.id.editText2);
        this.mCheckBox = (CheckBox) findViewById(R.id.checkBox);
        this.mCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        this.mButtonStart = (Button) findViewById(R.id.button);
        final WifiApManager wifiApManager = new WifiApManager(getApplicationContext());
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // If the reflective call throws, the fresh WifiConfiguration created above stays, and its
        // SSID and preSharedKey fill the two inputs.
        try {
            wifiConfiguration = (WifiConfiguration) wifiManager.getClass().getMethod("getWifiApConfiguration").invoke(wifiManager);
        } catch (Exception ignored) {
        }
        this.ssidInput.setText(wifiConfiguration.SSID);
        this.passwordInput.setText(wifiConfiguration.preSharedKey);
        this.mButtonStart.setOnClickListener(new HotspotStartClickListener(this, wifiApManager));
        final Button stopButton = (Button) findViewById(R.id.button1);
        findViewById(R.id.button1).setOnClickListener(new HotspotStopClickListener(this, wifiApManager));
        // getDeclaredMethod with setAccessible reaches isWifiApEnabled whether or not it is
        // public, and any failure in the lookup or the call counts as off.
        WifiManager apWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        boolean apEnabled;
        try {
            Method declaredMethod = apWifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            declaredMethod.setAccessible(true);
            apEnabled = (Boolean) declaredMethod.invoke(apWifiManager);
        } catch (Exception ex) {
            ex.printStackTrace();
            apEnabled = false;
        }
        SharedPreferences.Editor editor;
        // On hides the start button and stores 1, off hides the stop button and stores 0. The next
        // creation on 26+ reads this flag.
        if (apEnabled) {
            this.mButtonStart.setVisibility(View.GONE);
            editor = getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE).edit();
            editor.putInt("std_a", 1);
        } else {
            stopButton.setVisibility(View.GONE);
            editor = getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE).edit();
            editor.putInt("std_a", 0);
        }
        // commit writes synchronously, so std_a is stored before the ad setup goes on.
        editor.commit();
        this.interstitialAd = new i(this);
        this.interstitialAd.a("ca-app-pub-0000000000000000/0000000001");
        d_2 interstitialRequest = new d_2.a_2().a();
        this.interstitialAd.a_5.a(interstitialRequest.a);
        this.adView = new f(this);
        this.adView.setAdSize(e.e);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        this.adView.a(new d_2.a_2().a());
        this.adView.setAdListener(new b_2() {
            @Override
            public void d() {
                RelativeLayout relativeLayout = (RelativeLayout) Hotspot.this.findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(Hotspot.this.adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.b();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = true;
        // Only request code 200 updates the flag; 0 in grantResults[0] is PERMISSION_GRANTED, and
        // an empty result, from a cancelled request, counts as denied. For other codes the stored
        // flag decides. It starts false, so the activity finishes unless an earlier code-200
        // result granted access.
        if (requestCode == 200) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            this.permissionGranted = granted;
        }
        // With no code-200 result yet, any permission result ends the activity, because the flag
        // still holds its false start value.
        if (!this.permissionGranted) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView.c() runs after super.onResume(), the reverse of onPause, where adView.b() runs
        // before super.
        if (this.adView != null) {
            this.adView.c();
        }
    }
}

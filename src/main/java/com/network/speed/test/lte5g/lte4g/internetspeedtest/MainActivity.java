/*
 * Home screen that wires each image button to a feature activity and shows a banner ad. Most
 * buttons go through launchActivity, which starts the target and then makes the interstitial call
 * when interstitialAd.a() returns true. The WiFi scan button first requires an active connected
 * network and then a connected WiFi network. On API 23 and above, onCreate passes the permissions
 * array with request code 200, and onRequestPermissionsResult closes the screen unless a code-200
 * result has granted the first permission.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

public class MainActivity extends l {

    public f adView;
    public i interstitialAd;
    /**
     * Starts false and changes only for request code 200, so an earlier grant persists across
     * later results with other codes.
     */
    public boolean permissionGranted = false;

    // Gerekli izinler
    public String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.CLEAR_APP_CACHE",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    /**
     * Aktivite başlatır ve reklam gösterir
     */
    public static void launchActivity(MainActivity parent, Intent intent) {
        // The target starts first. a_5.c() follows only when interstitialAd.a() returns true, so a
        // false result leaves just the navigation.
        parent.startActivity(intent);
        if (parent.interstitialAd.a()) {
            parent.interstitialAd.a_5.c();
        }
    }

    public final void startActivityWithAd(Intent intent) {
        // Same steps as launchActivity but as an instance method; used only by the WiFi scan
        // button.
        startActivity(intent);
        if (interstitialAd.a()) {
            interstitialAd.a_5.c();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens Exitapp instead of calling super, followed by the same conditional
        // interstitial call as launchActivity.
        startActivity(new Intent(getApplicationContext(), Exitapp.class));
        if (interstitialAd.a()) {
            interstitialAd.a_5.c();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Android 6.0+ için izinleri iste
        try {
            // The array and request code 200 are passed only on API 23 and above, and 200 must
            // match the check in onRequestPermissionsResult. Any exception is swallowed, so the
            // buttons below are still wired.
            if (Build.VERSION.SDK_INT >= 23) {
                a.g.d.a_2.a(this, permissions, 200);
            }
        } catch (Exception e) {

        }

        // Tüm özellik butonlarına click listener ekle
        findViewById(R.id.imageView11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), ChartSignal.class));
            }
        });

        findViewById(R.id.imageView12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), InternetSpeedCheck.class));
            }
        });

        findViewById(R.id.imageView13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), n_SpeedTest.class));
            }
        });

        // WiFi taraması için özel kontrol
        findViewById(R.id.imageView14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are two checks: first for any active connected network, then for WiFi in
                // particular. On mobile data alone, the first check passes and the second shows
                // the WIFI toast.
                if (isNetworkConnected()) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if (wifiInfo.isConnected()) {
                        // Unlike the other buttons, this intent uses MainActivity.this as its
                        // context and goes through startActivityWithAd.
                        startActivityWithAd(new Intent(MainActivity.this, ScanIPLan.class));
                    } else {
                        Toast.makeText(getApplicationContext(), "No connection WIFI!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.imageView16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), Hotspot.class));
            }
        });

        findViewById(R.id.imageView21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), RamBooster.class));
            }
        });

        findViewById(R.id.imageView22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), StorageCleaner.class));
            }
        });

        findViewById(R.id.imageView23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), PhoneCooler.class));
            }
        });

        findViewById(R.id.imageView24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), JunkFile.class));
            }
        });

        findViewById(R.id.imageView26).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), DeleteCookies.class));
            }
        });

        findViewById(R.id.imageView28).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), ScanAppSecurity.class));
            }
        });

        findViewById(R.id.imageView29).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), HistoryOfSpeedtest.class));
            }
        });

        findViewById(R.id.imageView30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), WifiAnalyzer.class));
            }
        });

        findViewById(R.id.imageView31).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(MainActivity.this, new Intent(getApplicationContext(), SettingsMore.class));
            }
        });

        // Interstitial reklamı başlat
        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);

        // Banner reklamı başlat
        adView = new f(this);
        DisplayMetrics displayMetrics = app.core.support.util.Helpers.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Ad width in dp, from pixel width divided by density: 720 px at 2.0 gives 360.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        adView.setAdSize(e.a(this, adWidth));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        d_2 bannerRequest = new d_2.a_2().a();
        adView.a(bannerRequest);

        // Reklam yükleme listener'ı
        adView.setAdListener(new b.c.b.a.a.b_2() {
            @Override
            public void d() {
                // Clearing first keeps adView from being added to a parent while it already has
                // one, which would throw; a missing re_ads container is skipped.
                RelativeLayout container = (RelativeLayout) findViewById(R.id.re_ads);
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // adView.b() runs before super.onPause, while onResume calls adView.c() only after
            // super.onResume.
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 200) {
            // True only when the results are non-empty and the first one is granted. An empty
            // array, as from an interrupted request, counts as denied, and later entries such as
            // location are not checked.
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }

        // İzin verilmezse uygulamadan çık
        if (!permissionGranted) {
            // Reached for any request code while permissionGranted is false, so a denial of the
            // first permission closes this screen.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

    /**
     * Network bağlantısını kontrol eder
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}

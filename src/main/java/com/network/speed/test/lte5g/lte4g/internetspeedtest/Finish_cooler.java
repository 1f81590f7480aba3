/*
 * Shows the result of a cooling run. It takes the temperature passed as the long extra "tempsend",
 * lowers it by a random amount when it is above 5, and displays both the new value and the drop.
 * The back key and imageView55 both go through returnToMain, which starts MainActivity and then
 * calls interstitialAd.a_5.c() only when interstitialAd.a() is true. onCreate also sets up
 * interstitialAd and an adView sized to the screen width. The lifecycle methods forward pause,
 * resume and destroy to adView.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import java.util.Random;

public class Finish_cooler extends l {
    public f adView;
    public i interstitialAd;

    /**
     * interstitialAd is read here, so this needs onCreate to have run.
     */
    public final void returnToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        if (this.interstitialAd.a()) {
            this.interstitialAd.a_5.c();
        }
    }

    @Override
    public void onBackPressed() {
        returnToMain();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_finish_cooler);
        // It stays 0 when the intent has no extras, and getLong also returns 0 when "tempsend" is
        // absent.
        long temperature = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            temperature = extras.getLong("tempsend");
        }
        // Shown drop of 4 to 6 degrees
        int released = 4 + new Random().nextInt(3);
        // Values of 5 or less are shown unchanged while the drop text still shows released. For
        // example, 42 with released 5 shows 37 ºC, 5 stays 5 ºC, and 6 minus 6 shows 0 ºC.
        if (temperature > 5) {
            temperature -= released;
        }
        ((TextView) findViewById(R.id.textView15)).setText(temperature + " ºC");
        ((TextView) findViewById(R.id.textView54)).setText(getResources().getString(R.string.m_release) + " - " + released + " ºC");
        findViewById(R.id.imageView55).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Finish_cooler.this.returnToMain();
            }
        });
        this.interstitialAd = new i(this);
        this.interstitialAd.a("ca-app-pub-0000000000000000/0000000001");
        d_2 interstitialRequest = new d_2.a_2().a();
        this.interstitialAd.a_5.a(interstitialRequest.a);
        this.adView = new f(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The same pixel-to-density width as a plain number: 720 px at density 2.0 gives 360 for
        // e.a.
        this.adView.setAdSize(e.a(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        this.adView.a(new d_2.a_2().a());
        this.adView.setAdListener(new b_2() {
            @Override
            public void d() {
                // re_ads is emptied before adView is added, so repeated d() calls never stack a
                // second copy; a missing layout is skipped.
                RelativeLayout relativeLayout = Finish_cooler.this.findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(Finish_cooler.this.adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // adView.a() runs before super.onDestroy(), and only if onCreate got far enough to create
        // it.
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
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.c();
        }
    }
}

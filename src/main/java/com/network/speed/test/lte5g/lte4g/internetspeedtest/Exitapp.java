/*
 * Exit prompt screen. One button opens this app's store listing through an ACTION_VIEW intent. The
 * other button and the back key call finishAffinity, which finishes this activity and the ones
 * below it in the task that share its affinity. The rest sets up adView and interstitialAd and
 * forwards onPause, onResume and onDestroy to adView.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

public class Exitapp extends l {

    public i interstitialAd;
    public f adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exitapp);

    findViewById(R.id.button7).setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The URI carries this app's package name as its id, so whichever app handles
            // ACTION_VIEW for it shows this app's own listing.
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.network.speed.test.lte5g.lte4g.internetspeedtest");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    });


    findViewById(R.id.button6).setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Exitapp.this.
                    finishAffinity();
        }
    });


        // Create the interstitial.
        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(interstitialRequest.a);


        adView = new f(this);
        DisplayMetrics metrics = app.core.support.util.Helpers.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Screen width in dp for sizing adView; for example 720 px at density 2.0 gives 360.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(e.a(this, adWidth));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        d_2 bannerRequest = new d_2.a_2().a();
        adView.a(bannerRequest);
        adView.setAdListener(new b.c.b.a.a.b_2()
        {
            public void d()
            {
                RelativeLayout banner = (RelativeLayout) Exitapp.this.findViewById(R.id.re_ads);
                if (banner != null)
                {
                    banner.removeAllViews();
                    banner.addView(adView);
                }
            }
        });


    }


    /**
     * Back ends the task's affinity stack like button6 instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed()
    {
        finishAffinity();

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
            adView.b();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

}

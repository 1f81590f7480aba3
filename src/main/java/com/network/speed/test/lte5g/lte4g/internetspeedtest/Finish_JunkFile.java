/*
 * Shows a finishing screen with an endlessly swinging image, then moves on to MainActivity after
 * four seconds, on the back key or on a tap of imageView16. onCreate builds the animation, starts
 * the timer, wires the tap and creates both ad objects. Every exit starts MainActivity and then
 * calls interstitialAd.a_5.c() only when interstitialAd.a() is true. The timer field links
 * onCreate to returnToMain, so a manual exit stops the pending automatic one. onPause, onResume
 * and onDestroy forward to adView.b(), c() and a() whenever adView is set.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

public class Finish_JunkFile extends l {
    public f adView;
    /**
     * Read by both exit paths; it is assigned later in onCreate than the timer and the tap
     * listener, which works because their callbacks run on the main thread only after onCreate
     * returns.
     */
    public i interstitialAd;
    /**
     * Set in onCreate, so returnToMain depends on onCreate having run.
     */
    public CountDownTimer timer;

    /**
     * Starts the main screen first; a_5.c() runs only when a() returns true. The four-second timer
     * is cancelled, so it does not open the main screen again.
     */
    public final void returnToMain() {
        this.timer.cancel();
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
        setContentView(R.layout.activity_finish__junk_file);
        // Swings between -30° and +30° about the image's own centre, endlessly, one
        // sweep per 1000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(-30.0f, 30.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(1000L);
        ImageView imageView = (ImageView) findViewById(R.id.imageView21);
        imageView.setAnimation(rotateAnimation);
        imageView.startAnimation(rotateAnimation);
        // Leaves for the main screen after four seconds
        this.timer = new CountDownTimer(4000, 4000) {
            @Override
            public void onFinish() {
                // Same steps as returnToMain, less cancelling this finished timer, written out inline.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                if (interstitialAd.a()) {
                    interstitialAd.a_5.c();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
        findViewById(R.id.imageView16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToMain();
            }
        });
        this.interstitialAd = new i(this);
        this.interstitialAd.a("ca-app-pub-0000000000000000/0000000001");
        // A fresh default request is built, and its field a is handed to interstitialAd.a_5.a().
        d_2 interstitialRequest = new d_2.a_2().a();
        this.interstitialAd.a_5.a(interstitialRequest.a);
        this.adView = new f(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is turned into density-independent units and truncated by the int cast, for
        // example 1080 px at density 2.625 gives 411, which e.a receives with this context.
        this.adView.setAdSize(e.a(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        this.adView.a(new d_2.a_2().a());
        this.adView.setAdListener(new b_2() {
            @Override
            public void d() {
                // Clearing re_ads first keeps adView its only child even if d() runs more than
                // once; a layout without re_ads skips the step.
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check only matters if onCreate stopped before adView was created.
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

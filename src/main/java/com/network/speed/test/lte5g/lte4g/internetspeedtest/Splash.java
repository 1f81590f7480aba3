/*
 * Shows a splash screen with a spinning image and a counter that climbs from 0 to 100 over about
 * three seconds. When the count ends it opens MainActivity and, if the object in interstitialAd
 * reports true from a(), calls c() on its a_5 field. The timer callbacks and onCreate share the
 * progress field and the text view it feeds. Back or destroy before the end stops the hand-off.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import b.c.b.a.a.d_2;
import b.c.b.a.a.i;

public class Splash extends l {

    /**
     * The number shown on screen. It stays in 0..100: each tick adds one up to the cap, and
     * onFinish forces it to 100.
     */
    public int progress = 0;
    public i interstitialAd;
    public CountDownTimer countDownTimer;

    @Override
    public void onBackPressed() {
        // ExitHandler.onExit runs first. finishAffinity then closes this activity and any below it
        // in the task that share its affinity, so the splash does not stay behind.
        ExitHandler.onExit();
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        final ImageView imageView27 = (ImageView) findViewById(R.id.imageView27);

        // Going from 360 to 0 degrees turns the image counter-clockwise about its own centre. It
        // makes one turn per 1000 ms and repeats without end.
        final RotateAnimation rotateAnimation = new RotateAnimation(
                360,
                0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(1000);
        imageView27.startAnimation(rotateAnimation);

        final TextView textView36 = (TextView) findViewById(R.id.textView36);
        textView36.setText("" + progress);

        // A 3000 ms span with 30 ms ticks yields about 100 ticks, so the count ends near 100. The
        // cap at the next line stops any extra tick from going past 100, and onFinish sets exactly
        // 100 either way.
        countDownTimer = new CountDownTimer(3000, 30) {
            public void onTick(long millisUntilFinished) {
                if (progress < 100) {
                    progress += 1;
                }
                textView36.setText("" + progress);
            }

            public void onFinish() {
                progress = 100;
                textView36.setText("" + progress);

                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(mainIntent);

                // interstitialAd is only assigned after the timer has started. That works because
                // timer callbacks are posted to the main thread and cannot run until onCreate has
                // returned.
                if (interstitialAd.a()) {
                    interstitialAd.a_5.c();
                }

            }
        }.start();

        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(interstitialRequest.a);
    }

    /**
     * Called when the activity is about to be destroyed.
     */
    @Override
    public void onDestroy() {
        // A splash left before the count ends (back finishes the task) must not open MainActivity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
    }

}

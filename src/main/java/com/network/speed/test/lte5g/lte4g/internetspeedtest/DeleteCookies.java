/*
 * Shows a cleaning animation built from the icons of installed apps. onCreate starts a repeating
 * fade on re_rotate and runs LoadAppsTask, whose background step fills appIcons through
 * loadAppIcons and whose completion posts ScatterIconTask with the icon count and screen size. The
 * clean button, hidden at first, calls NetworkUtils.killBackgroundApps and then
 * showCleaningDialog. That dialog steps through appIcons on a 200 ms timer and, after the last
 * one, opens MainActivity through startActivityWithAd. The lifecycle methods forward to adView as
 * the other screens do.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.util.NetworkUtils;
import app.network.util.ScatterIconTask;

import b.c.b.a.a.d_2;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import java.util.ArrayList;
import java.util.List;

public class DeleteCookies extends l {

    public RelativeLayout rotateLayout;
    public TextView cleanButton;
    public f adView;
    public i interstitialAd;
    public int scanCount = 0;
    /**
     * Index of the icon the dialog shows next; it is never reset, so a second dialog on the same
     * instance goes straight to the finishing step on its first tick.
     */
    public int cleanIndex = 0;
    /**
     * Set once the dialog's runnable passes the last icon; it stops the runnable from reposting
     * and is never cleared.
     */
    public boolean cleaningDone = false;
    /**
     * Filled on the LoadAppsTask worker thread and read on the main thread by showCleaningDialog
     * and onPostExecute.
     */
    public ArrayList<Drawable> appIcons;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_cookies);

        rotateLayout = findViewById(R.id.re_rotate);
        // Alpha goes from 0.2 to 1 every 500 ms and repeats without end, and fillAfter keeps the
        // last frame's alpha.
        AlphaAnimation fade = new AlphaAnimation(0.2f,1.0f);
        fade.setDuration(500);
        fade.setRepeatCount(RotateAnimation.INFINITE);
        fade.setFillAfter(true);
        rotateLayout.startAnimation(fade);

        this.appIcons  = new ArrayList<Drawable>();
        cleanButton = findViewById(R.id.textView31);
        cleanButton.setVisibility(View.GONE);
        // The click first calls NetworkUtils.killBackgroundApps with the application context and
        // then shows the stepping dialog.
        cleanButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NetworkUtils.killBackgroundApps(DeleteCookies.this.getApplicationContext());
                startCleaning(DeleteCookies.this);
            }
        });


        // Unlike onBackPressed, this opens MainActivity directly without the interstitialAd check;
        // neither path finishes this screen.
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(DeleteCookies.this.getApplicationContext(), MainActivity.class);
                DeleteCookies.this.startActivity(intent);
            }
        });


        // Loading runs off the main thread, so package queries and icon loading do not hold up
        // onCreate, and the ad setup below continues at once.
        new LoadAppsTask().execute();


        // Create the interstitial.
        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(interstitialRequest.a);


        adView = new f(this);
        DisplayMetrics metrics = app.core.support.util.Helpers.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Same dp conversion as the other screens: 1080 px at density 3.0 gives 360.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(b.c.b.a.a.e.a(this, widthDp));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        // d moves adView into re_ads, replacing its children, but only when that container exists.
        adView.setAdListener(new b.c.b.a.a.b_2()
        {
            public void d()
            {
                RelativeLayout banner = DeleteCookies.this.findViewById(R.id.re_ads);
                if (banner != null)
                {
                    banner.removeAllViews();
                    banner.addView(adView);
                }
            }
        });


    }


    /**
     * Static entry used by the clean button; it only delegates to the instance's
     * showCleaningDialog.
     */
    public static void startCleaning(final DeleteCookies activity)
    {
        activity.showCleaningDialog();

    }

    @Override
    public void onBackPressed()
    {
        Intent iNext = new Intent(getApplicationContext(), MainActivity.class);
        startActivityWithAd(iNext);
    }

    @Override
    public void onDestroy()
    {
        if (adView != null)
        {
            adView.a();
        }

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if (adView != null)
        {
            adView.b();
        }

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
        {
            adView.c();
        }
    }


    /**
     * Opens a dialog that outside touches do not cancel, with a spinning ring and a counter. The
     * runnable fires every 200 ms: with 3 icons it shows "1 / 3", "2 / 3" and "3 / 3", then on the
     * fourth tick it marks cleaningDone, dismisses the dialog and opens MainActivity, so there are
     * total + 1 ticks in all. With no icons it finishes on the first tick.
     */
    public final void showCleaningDialog()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.popup_clean_all, null);
        dialogBuilder.setView(dialogView);

        dialogBuilder.create();


        final AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.setCanceledOnTouchOutside(false);


        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCanceledOnTouchOutside(false);


        // Turning from 360 to 0 degrees spins the ring counter-clockwise about its centre, one
        // full turn every 500 ms, without end.
        final RotateAnimation rotate = new RotateAnimation(360f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());

        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setDuration(500);

        final ImageView icon = dialogView.findViewById(R.id.imageView17);


        icon.setImageDrawable(getResources().getDrawable(R.drawable.circle_ring_2dp));
        icon.setColorFilter(Color.WHITE);
        icon.setAnimation(rotate);


        final ImageView appIcon = dialogView.findViewById(R.id.imageView18);
        final TextView infoText = dialogView.findViewById(R.id.textView33);

        // total is taken once when the dialog opens, so icons added to appIcons later are not
        // stepped through.
        final int total = this.appIcons.size();


        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                if(cleanIndex < total)
                {
                    appIcon.setImageDrawable(appIcons.get(cleanIndex));
                    infoText.setText((cleanIndex + 1) + " / " + total);
                }
                else
                {
                    cleaningDone = true;

                    alertDialog.dismiss();


                    Intent intent = new Intent(DeleteCookies.this.getApplicationContext(), MainActivity.class);
                    DeleteCookies.this.startActivityWithAd(intent);

                }

                // The repost is scheduled before cleanIndex is incremented below; the next run
                // comes 200 ms later on the same thread, so it reads the incremented value.
                if(!cleaningDone)
                {
                    handler.postDelayed(this, 200);
                }

                cleanIndex++;

            }
        }, 200);

    }


    /**
     * Runs on the LoadAppsTask worker thread. An app's icon is kept only when its sourceDir starts
     * with "/data/app/", it has a launch intent and its flags are non-zero. An exception while
     * loading one app skips just that app.
     */
    public static void loadAppIcons(final DeleteCookies activity)
    {
        final PackageManager pm = activity.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        if (packages != null && packages.size() > 0)
        {
            for (ApplicationInfo packageInfo : packages)
            {
                if (packageInfo.sourceDir.startsWith("/data/app/"))
                {
                    Intent intent = pm.getLaunchIntentForPackage(packageInfo.packageName);
                    if (intent != null)
                    {
                        int flags = packageInfo.flags;
                        if (flags != 0)
                        {
                            try
                            {
                                Drawable icon = packageInfo.loadIcon(pm);
                                String appName = packageInfo.loadLabel(pm).toString();
                                String packageName = packageInfo.packageName.toString();
                                int iconRes = packageInfo.icon;


                                activity.appIcons.add(icon);


                            }
                            catch (Exception ex)
                            {}

                        }
                    }
                }
            }
        }

    }

    public class LoadAppsTask extends AsyncTask<Void, Integer, Void>
    {
        /** The screen this task belongs to, read by ScatterIconTask. */
        public final DeleteCookies outer = DeleteCookies.this;

        @Override
        public Void doInBackground(Void... params)
        {
            loadAppIcons(DeleteCookies.this);

            return null;
        }

        @Override
        public void onPreExecute()
        {
            // Runs on the main thread before doInBackground, so the fading layout is visible while
            // icons load.
            rotateLayout.setVisibility(View.VISIBLE);


            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid)
        {
            // The screen size in pixels and the icon count go to ScatterIconTask, posted 200 ms
            // later on a handler created here on the main thread; the task also receives that
            // handler.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            RelativeLayout relativeLayout = findViewById(R.id.re_add_image);
            int total = DeleteCookies.this.appIcons.size();


            final Handler handler = new Handler();
            handler.postDelayed(new ScatterIconTask(this, total, width, height, relativeLayout, handler), 200);


            super.onPostExecute(aVoid);
        }
    }


    /**
     * The intent is started first, then interstitialAd.a_5.c() is called only when
     * interstitialAd.a() returns true; this screen is not finished.
     */
    public void startActivityWithAd(Intent intent)
    {

        startActivity(intent);
        if (interstitialAd.a())
        {
            interstitialAd.a_5.c();
        }
    }

}

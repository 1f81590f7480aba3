/*
 * Plots a live line of signal samples that refreshes once a second while this screen is open.
 * refreshRunnable runs updateSignalChart on the main-thread handler and then reposts itself every
 * refreshInterval ms. Each tick reads the active network and appends either the Wi-Fi RSSI or the
 * last mobile value stored by SignalStrengthListener to signalValues. It keeps signalValues and
 * timeLabels at most maxEntries long and rebuilds the chart data from those lists. The back key
 * and the image button stop the loop before going to MainActivity, and onDestroy stops it and
 * unregisters the phone listener. onPause, onResume and onDestroy also forward to adView through
 * its b, c and a methods.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.util.NetworkUtils;

import b.b.b.a.e.h;
import b.c.b.a.a.d_2;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ChartSignal extends l
{
    public LineChart chart;
    public ArrayList<Float> signalValues;
    public ArrayList<String> timeLabels;

    public TextView subtypeView;
    public TextView typeView;
    public TextView extraInfoView;
    public TextView stateView;
    public TextView reasonView;

    public ImageView signalIcon;
    /**
     * Caps both signalValues and timeLabels, so with the one-second refresh the chart spans about
     * the last eight connected ticks.
     */
    public int maxEntries = 8;

    public i interstitialAd;
    public f adView;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener signalListener;

    public Handler handler;
    /**
     * Delay in milliseconds between ticks of refreshRunnable.
     */
    public int refreshInterval = 1000;

    /**
     * Last mobile reading in dBm, written by SignalStrengthListener and taken as the sample by the
     * next mobile tick.
     */
    public int signalStrength = 0;

    public Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The repost sits in finally, so an exception thrown by updateSignalChart still keeps
            // the refresh loop going. Only stopRefreshing ends it, on leaving and in onDestroy.
            try
            {
                updateSignalChart();
            }
            finally
            {
                handler.postDelayed(refreshRunnable, refreshInterval);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_signal);

        timeLabels = new ArrayList<String>();
        chart = (LineChart) findViewById(R.id.chart1);
        signalValues = new ArrayList<Float>();

        subtypeView = (TextView) findViewById(R.id.textView29);
        typeView = (TextView) findViewById(R.id.textView32);
        extraInfoView = (TextView) findViewById(R.id.textView33);
        stateView = (TextView) findViewById(R.id.textView34);
        reasonView = (TextView) findViewById(R.id.textView35);

        signalIcon = (ImageView) findViewById(R.id.imageView17);


        handler = new Handler();
        // Must follow the handler assignment and every findViewById above, because the first tick
        // runs right here, writes to those views and reposts through handler.
        startRefreshing();


        findViewById(R.id.imageButton3).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Pending refreshes are removed before leaving, and the screen is finished, since
                // nothing restarts them on this instance.
                stopRefreshing();

                Intent intent = new Intent(ChartSignal.this.getApplicationContext(), MainActivity.class);
                ChartSignal.this.startActivity(intent);
                ChartSignal.this.finish();
            }
        });

        // Create the interstitial.
        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(interstitialRequest.a);


        adView = new f(this);
        DisplayMetrics metrics = app.core.support.util.Helpers.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Converts the screen width to dp for sizing adView: for example 1080 px at density 2.75
        // gives 392.7, truncated to 392, which is passed with this context to e.a.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(b.c.b.a.a.e.a(this, adWidth));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        d_2 bannerRequest = new d_2.a_2().a();
        adView.a(bannerRequest);
        // When the listener's d callback runs, adView replaces whatever re_ads holds; if the
        // layout has no re_ads, adView is not added anywhere.
        adView.setAdListener(new b.c.b.a.a.b_2()
        {
            public void d()
            {
                RelativeLayout banner = (RelativeLayout) ChartSignal.this.findViewById(R.id.re_ads);
                if (banner != null)
                {
                    banner.removeAllViews();
                    banner.addView(adView);
                }
            }
        });

    }


    /**
     * One refresh tick, run on the main thread. When connected, it fills the info views, adds one
     * sample and one time label, and rebuilds the whole chart from the stored lists. Otherwise it
     * blanks the views and shows the no-connection icon, leaving both lists and the last drawn
     * chart unchanged.
     */
    public void updateSignalChart()
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentTime = sdf.format(calendar.getTime());
        // A label goes with each plotted sample, so none is added while there is no connection.
        boolean connected = NetworkUtils.isNetworkConnected(getApplicationContext());
        if (connected)
        {
            timeLabels.add(currentTime);
        }

        // Label trimming mirrors the sample trimming below, so both lists hold the same count and
        // label i stays paired with sample i; on the ninth connected tick the oldest of each is
        // dropped.
        if (timeLabels.size() > maxEntries)
        {
            timeLabels.remove(0);
        }
        Drawable drawable;
        int sample;
        if(connected)
        {

            ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();


            // These five views show the active network's details; the disconnected branch blanks
            // them again.
            extraInfoView.setText(activeNetwork.getExtraInfo());
            typeView.setText(activeNetwork.getTypeName());
            subtypeView.setText(activeNetwork.getSubtypeName());
            stateView.setText(activeNetwork.getDetailedState().name());
            reasonView.setText(activeNetwork.getReason());


            // When NetworkUtils.isNotMobileData returns true the sample is the Wi-Fi RSSI,
            // otherwise the branch below plots the stored mobile value.
            if(NetworkUtils.isNotMobileData(getApplicationContext()))
            {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                // If reading the RSSI throws, the sample stays -120, so the tick still plots a
                // point.
                int rssi = -120;
                try
                {
                    rssi = wifiInfo.getRssi();
                }
                catch(Exception exp)
                {}


                Drawable wifiIcon = getResources().getDrawable(R.drawable.i_wifi);
                signalIcon.setImageDrawable(wifiIcon);


                sample = rssi;

                // Going through a String and back gives the same number as a cast, for example -67
                // becomes -67.0f.
                signalValues.add(Float.parseFloat(String.valueOf(sample)));

                if(signalValues.size() > maxEntries)
                {
                    signalValues.remove(0);
                }
            }
            else
            {

                // One listener is registered on the first mobile tick and removed in onDestroy. The
                // value plotted on this tick is whatever the last callback stored, which is 0 before
                // any callback.
                if (signalListener == null)
                {
                    signalListener = new SignalStrengthListener();
                    telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }


                // i_3g is the fallback icon; a generation of 0, from an unknown or unlisted
                // subtype, leaves it in place.
                drawable = getResources().getDrawable(R.drawable.i_3g);
                int generation = getNetworkGeneration();


                sample = signalStrength;


                // Comparing the decimal string is the same as comparing the int, so 4 from an LTE
                // subtype selects i_4g.
                if(String.valueOf(generation).equals("2"))
                {
                    drawable = getResources().getDrawable(R.drawable.i_2g);
                }
                else if(String.valueOf(generation).equals("3"))
                {
                    drawable = getResources().getDrawable(R.drawable.i_3g);
                }
                else if(String.valueOf(generation).equals("4"))
                {
                    drawable = getResources().getDrawable(R.drawable.i_4g);
                }
                else if(String.valueOf(generation).equals("5"))
                {
                    drawable = getResources().getDrawable(R.drawable.i_5g);
                }

                signalIcon.setImageDrawable(drawable);


                signalValues.add(Float.parseFloat(String.valueOf(sample)));

                if(signalValues.size() > maxEntries)
                {
                    signalValues.remove(0);
                }

            }


            new b.b.b.a.e.i();
            b.b.b.a.e.f lineData = new b.b.b.a.e.i();
            ArrayList<h> entries = new ArrayList<h>();

            if(entries.size() > 0)
            {
                entries.clear();
            }
            // Each sample becomes a point whose x is its list index, so samples -60, -62, -65 give
            // (0, -60), (1, -62), (2, -65); after a trim every remaining point moves one step
            // left, and so do the labels.
            for(int i = 0; i < signalValues.size(); i++)
            {
                float num = signalValues.get(i);

                entries.add(new h(Float.parseFloat(String.valueOf(i)), num));
            }

            // The set is labelled "DBM" and is built anew on every tick rather than updated.
            b.b.b.a.e.j dataSet = new b.b.b.a.e.j(entries, "DBM");

            // style the data set with the cl5 colour
            dataSet.c(this.getResources().getColor(R.color.cl5));
            int circleColor = this.getResources().getColor(R.color.cl5);
            if(dataSet.G == null)
            {
                dataSet.G = new ArrayList<>();
            }
            dataSet.G.clear();
            dataSet.G.add(circleColor);
            dataSet.I = b.b.b.a.k.h.a(3.0f);
            dataSet.A = this.getResources().getColor(R.color.cl5);
            dataSet.B = null;
            dataSet.F = b.b.b.a.e.j.a_2.HORIZONTAL_BEZIER;
            dataSet.l = true;
            int valueColor = this.getResources().getColor(R.color.cl5);
            dataSet.b_4.clear();
            dataSet.b_4.add(valueColor);
            dataSet.d = b.b.b.a.d.i.a_2.LEFT;


            lineData.a(dataSet);
            lineData.i_2.add(dataSet);
            chart.setData(lineData);
            // invalidate only schedules a redraw, so the chart settings made below in this same
            // tick are in place by the time it draws.
            chart.invalidate();

            chart.getDescription().g = "";
            chart.setBackgroundColor(Color.WHITE);
            chart.setDrawGridBackground(false);
            chart.setContentDescription("");

            b.b.b.a.d.e legend = chart.getLegend();
            legend.z = false;
            legend.k = b.b.b.a.d.e.e_2.BOTTOM;
            legend.j = b.b.b.a.d.e.c_2.CENTER;
            legend.l = b.b.b.a.d.e.d_2.HORIZONTAL;
            legend.m = false;

            b.b.b.a.d.a_2 rightYAxis = chart.getAxisRight();

            rightYAxis.t = true;


            b.b.b.a.d.a_2 leftYAxis = chart.getAxisLeft();
            leftYAxis.t = true;
            leftYAxis.v = true;


            b.b.b.a.d.h x = chart.getXAxis();
            x.O = b.b.b.a.d.h.a_2.BOTH_SIDED;
            x.M = 45.0f;
            // The formatter turns an x value back into its time label: 2.0 and 2.7 both truncate
            // to index 2, and a negative value or an index past the end of timeLabels yields an
            // empty label.
            x.g = new b.b.b.a.f.d_2()
            {
                @Override
                public String a(float value, b.b.b.a.d.a_2 axis)
                {
                    int index = (int) value;
                    if (value >= 0 && index < timeLabels.size())
                    {
                        return timeLabels.get(index);
                    }
                    return "";
                }
            };
        }
        else
        {
            // On a disconnected tick no sample or label is added, so the chart keeps showing the
            // last connected data.
            extraInfoView.setText("");
            typeView.setText("");
            subtypeView.setText("No connection !");
            stateView.setText("");
            reasonView.setText("");


            Drawable noConnectionIcon = getResources().getDrawable(R.drawable.i_no_conn);
            signalIcon.setImageDrawable(noConnectionIcon);

        }

    }


    /**
     * Converts the GSM value with dBm = 2 * value - 113. For example, 20 is stored as -73, in the
     * same negative dBm as the Wi-Fi RSSI.
     */
    public class SignalStrengthListener extends PhoneStateListener
    {
        @Override
        public void onSignalStrengthsChanged(SignalStrength strengths)
        {
            super.onSignalStrengthsChanged(strengths);
            signalStrength = strengths.getGsmSignalStrength();
            signalStrength = (2 * signalStrength) - 113;
        }
    }


    /**
     * Does the same as the image button: it stops the loop, opens a fresh MainActivity and
     * finishes this screen.
     */
    @Override
    public void onBackPressed()
    {
        stopRefreshing();
        Intent iNext = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(iNext);
        finish();
    }

    @Override
    public void onDestroy()
    {
        if (adView != null)
        {
            adView.a();
        }
        // Removes pending ticks so none runs against this destroyed screen's views.
        stopRefreshing();
        // telephonyManager is set only once a listener has been registered on a mobile tick, so
        // null here means there is nothing to unregister.
        if (telephonyManager != null)
        {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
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
     * Maps the active network's subtype to a generation number. GPRS, EDGE, CDMA, 1xRTT and IDEN
     * give 2; the UMTS, HSPA and EVDO families and EHRPD give 3; LTE gives 4 and NR gives 5.
     * Unknown or any other subtype gives 0.
     */
    public int getNetworkGeneration()
    {
        int gen = 0;
        ConnectivityManager mConnMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnMgr.getActiveNetworkInfo();
        switch (info.getSubtype())
        {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                gen = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                gen = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                gen = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                gen = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                gen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                gen = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                gen = 4;
                break;
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                gen = 0;
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                gen = 5;
                break;
            default:
                gen = 0;
                break;
        }
        return gen;
    }


    /**
     * Runs the first tick synchronously on the calling thread, after which the runnable keeps
     * itself scheduled. Each call starts its own chain of reposts, so calling this while the loop
     * is already running doubles the tick rate.
     */
    public void startRefreshing()
    {
        refreshRunnable.run();
    }

    public void stopRefreshing()
    {
        // Any exception is swallowed, so a call made before handler is assigned simply has no
        // effect.
        try
        {
            handler.removeCallbacks(refreshRunnable);
        }
        catch(Exception ex)
        {

        }
    }

}

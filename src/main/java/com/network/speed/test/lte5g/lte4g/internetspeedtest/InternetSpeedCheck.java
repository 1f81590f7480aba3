/*
 * Shows the current connection type, name and speed, and lists details about the device's public
 * IP address. onCreate binds the views, fills them through refreshNetworkInfo, starts an
 * IpInfoTask and builds adView, which joins the layout when its listener fires. For Wi-Fi,
 * refreshNetworkInfo reads the link speed directly. For mobile data it uses getNetworkGeneration
 * to pick the icon and getSpeedText for the figure and unit. IpInfoTask fills the shared
 * ipInfoList on a background thread, and its onPostExecute hands that list to the list view on the
 * UI thread.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.support.util.Helpers;
import app.network.util.KeyValue;
import app.network.util.NetworkUtils;
import app.network.util.SpeedCheckAdapter;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;

import d.a.b.o;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class InternetSpeedCheck extends l {
    /**
     * Created in onCreate; the lifecycle overrides check it for null before calling it.
     */
    public f adView;
    /**
     * Written by IpInfoTask.doInBackground and read by onPostExecute. onCreate creates it before
     * starting the task, so the background thread never sees null.
     */
    public ArrayList<KeyValue> ipInfoList;
    public ImageView networkIcon;
    /**
     * Bound in onCreate; refreshNetworkInfo writes the speed figure, network name and unit into
     * them.
     */
    public TextView speedValue, networkName, speedUnit;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_speed_check);

        ipInfoList = new ArrayList<>();
        networkIcon = (ImageView) findViewById(R.id.imageView25);
        speedValue = (TextView) findViewById(R.id.textView48);
        networkName = (TextView) findViewById(R.id.textView49);
        speedUnit = (TextView) findViewById(R.id.textView59);


        // Must run after the views above are bound, because it writes to them straight away.
        refreshNetworkInfo();
        IpInfoTask task = new IpInfoTask();
        // One task per onCreate; its results appear only once onPostExecute runs on the UI thread.
        task.execute();
        findViewById(R.id.imageView23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity but leaves this activity on the stack, unlike onBackPressed,
                // which also finishes it.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        // Create an ad.

        adView = new f(this);

        // Adaptive banner width in dp, taken from the screen width.
        DisplayMetrics metrics = Helpers.getDisplayMetrics(getWindowManager().getDefaultDisplay());

        // The width is converted from pixels to dp: a 1080-pixel screen at density 3.0 gives 360.
        adView.setAdSize(e.a(this, (int) (metrics.widthPixels / metrics.density)));

        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Create an ad request.


        d_2 adRequest = new d_2.a_2().a();

        // Start loading the ad.
        adView.a(adRequest);

        // Each time the listener's d callback fires, the container is emptied first. That way
        // adView is never added twice, and a view that still has a parent is not added again.
        adView.setAdListener(new b_2() {
            @Override
            public void d() {
                RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.re_ads);
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();

                    bannerContainer.addView(adView);
                }
            }
        });
    }

    /**
     * Returns a number and a unit separated by one space, which refreshNetworkInfo splits apart.
     * For Wi-Fi, a link speed of 72 gives "72 Mbps". For mobile, the text comes from
     * Helpers.appendRandom with per-subtype arguments. Any other network type, or an unlisted
     * mobile subtype, gives "".
     */
    public String getSpeedText(int NetworkType, int NetworkSubtype) {
        // A fresh Random on every call, so repeated calls for the same subtype can return
        // different figures.
        Random rand = new Random();

        if (NetworkType == ConnectivityManager.TYPE_WIFI) {

            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            String wifiSpeed = "";


            // If there is no connection info, the number part stays empty and only the unit is
            // appended.
            if (connectionInfo != null) {
                wifiSpeed = String.valueOf(connectionInfo.getLinkSpeed());

            }

            wifiSpeed = Helpers.concat(wifiSpeed, " Mbps");
            return wifiSpeed;

        } else if (NetworkType == ConnectivityManager.TYPE_MOBILE) {


            // Each case passes two integers and a unit suffix. Helpers.appendRandom decides how
            // the integers become the number, so the figure each case yields is set there.
            switch (NetworkSubtype) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return Helpers.appendRandom(rand, 1, 100, new StringBuilder(), " kbps");
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return Helpers.appendRandom(rand, 50, 50, new StringBuilder(), " kbps");
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return Helpers.appendRandom(rand, 300, 400, new StringBuilder(), " Kbps");
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return Helpers.appendRandom(rand, 50, 14, new StringBuilder(), " kbps");
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return Helpers.appendRandom(rand, 600, 400, new StringBuilder(), " kbps");
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return Helpers.appendRandom(rand, 800, 600, new StringBuilder(), " kbps");
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return Helpers.appendRandom(rand, 50, 50, new StringBuilder(), " kbps");
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return Helpers.appendRandom(rand, 12, 2, new StringBuilder(), " Mbps");
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return Helpers.appendRandom(rand, 22, 1, new StringBuilder(), " Mbps");
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return Helpers.appendRandom(rand, 1000, 700, new StringBuilder(), " Kbps");
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return Helpers.appendRandom(rand, 1, 25, new StringBuilder(), " Mbps");
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return Helpers.appendRandom(rand, 1, 5, new StringBuilder(), " Mbps");
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return Helpers.appendRandom(rand, 7, 10, new StringBuilder(), " Mbps");
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return Helpers.appendRandom(rand, 1, 1, new StringBuilder(), " Mbps");
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return Helpers.appendRandom(rand, 10, 10, new StringBuilder(), " Mbps");
                case TelephonyManager.NETWORK_TYPE_NR:
                    return Helpers.appendRandom(rand, 7, 18, new StringBuilder(), " Mbps");
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    return "";
            }


        }

        return "";
    }

    /**
     * Unlike the click on imageView23, this also finishes the activity after starting
     * MainActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView is handled before the superclass when pausing and after it when resuming, so the
        // two calls mirror each other.
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Calls adView's a method before the superclass tears the activity down.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    /**
     * Sets the icon, name and speed for the active connection, plus the download and upload lines.
     * When nothing is connected it clears only the speed and name; the unit and the download and
     * upload texts keep their previous values.
     */
    public void refreshNetworkInfo() {
        String nameText;
        String speed;
        String speedUnitText;
        // The no-connection icon is set first and stays when the check below fails.
        Drawable icon = getResources().getDrawable(R.drawable.i_no_conn);
        networkIcon.setImageDrawable(icon);

        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {


            // Wi-Fi shows the SSID and the link speed reported by WifiInfo, always in Mbps.
            if (NetworkUtils.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                icon = getResources().getDrawable(R.drawable.i_wifi);
                networkIcon.setImageDrawable(icon);

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);


                wifiManager.getConnectionInfo().getRssi();
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                nameText = connectionInfo.getSSID();
                // For example, a link speed of 65 shows "65" next to the unit "Mbps".
                speed = "" + connectionInfo.getLinkSpeed();
                speedUnitText = "Mbps";

            } else {
                // i_3g is the default, so generation 0 (unknown subtype) also shows the 3G icon.
                icon = getResources().getDrawable(R.drawable.i_3g);
                int generation = getNetworkGeneration();
                String generationText = String.valueOf(generation);
                // The generation is compared as text: 4 becomes "4" and selects i_4g, while 0
                // matches no branch.
                if (generationText.equals("2")) {
                    icon = getResources().getDrawable(R.drawable.i_2g);
                } else if (generationText.equals("3")) {
                    icon = getResources().getDrawable(R.drawable.i_3g);
                } else if (generationText.equals("4")) {
                    icon = getResources().getDrawable(R.drawable.i_4g);
                } else if (generationText.equals("5")) {
                    icon = getResources().getDrawable(R.drawable.i_5g);
                }
                final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                networkIcon.setImageDrawable(icon);
                // The name shown for mobile data is the subtype name reported for the active
                // network.
                nameText = networkInfo.getSubtypeName();
                String speedUnitTextRaw = getSpeedText(networkInfo.getType(), networkInfo.getSubtype());
                // "12 Mbps" splits into "12" and "Mbps". An empty result splits into one empty
                // element, which the length check below handles.
                String[] speedArray = speedUnitTextRaw.split(" ");
                speed = speedArray[0];
                // Unknown network types give an empty text without a unit.
                speedUnitText = speedArray.length > 1 ? speedArray[1] : "";


            }
            speedValue.setText(speed);
            speedUnit.setText(speedUnitText);
            networkName.setText(nameText);


            Random random = new Random();

            // The download figure is between 30 and 39 inclusive.
            int new_speed = random.nextInt(10) + 30;

            TextView dl = (TextView) findViewById(R.id.textView61);
            TextView up = (TextView) findViewById(R.id.textView63);

            float upload = 2.3f;

            dl.setText(new_speed + " kbps");
            // Upload is the download figure divided by 2.3, with one decimal: 35 gives 15.2 kbps.
            up.setText(String.format("%.1f", (float) new_speed / upload) + " kbps");


        } else {
            speedValue.setText("");
            networkName.setText("");
        }

    }

    /**
     * Maps the active network's subtype to a generation number: 2, 3, 4 or 5, or 0 for unknown and
     * unlisted subtypes. The default branch sits before NR, but switch order does not affect which
     * case matches.
     */
    public int getNetworkGeneration() {
        ConnectivityManager cm = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;


            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return 0;
            case TelephonyManager.NETWORK_TYPE_NR:
                // 5G
                return 5;
        }
    }

    /**
     * Runs doInBackground off the UI thread and onPostExecute on it. Both use the outer activity's
     * ipInfoList, so only this task should write the list while it runs.
     */
    public class IpInfoTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            String url = "http://ip-api.com/json";
            // Clearing first keeps a rerun from adding a second set of entries.
            if (ipInfoList.size() > 0) {
                ipInfoList.clear();
            }

            d.a.b.g0.g.g httpclient = new d.a.b.g0.g.g();
            d.a.b.c0.k.f request = new d.a.b.c0.k.c_2();
            BufferedReader reader = null;

            try {

                request.f = new URI(url);
                o response = httpclient.a(request);
                reader = new BufferedReader(new InputStreamReader(((d.a.b.i0.g) response).e.getContent()));
                String line = "";
                // Each response line is parsed as a whole JSON object and adds fourteen entries in
                // a fixed order. getString turns numeric fields such as lat into text. A missing
                // key throws and ends the loop, but entries already added stay in the list.
                while ((line = reader.readLine()) != null) {
                    JSONObject json = new JSONObject(line);
                    ipInfoList.add(new KeyValue("Status", json.getString("status")));
                    ipInfoList.add(new KeyValue("Country", json.getString("country")));
                    ipInfoList.add(new KeyValue("CountryCode", json.getString("countryCode")));
                    ipInfoList.add(new KeyValue("Region", json.getString("region")));
                    ipInfoList.add(new KeyValue("RegionName", json.getString("regionName")));
                    ipInfoList.add(new KeyValue("City", json.getString("city")));
                    ipInfoList.add(new KeyValue("Zip", json.getString("zip")));
                    ipInfoList.add(new KeyValue("Lat", json.getString("lat")));
                    ipInfoList.add(new KeyValue("Lon", json.getString("lon")));
                    ipInfoList.add(new KeyValue("Timezone", json.getString("timezone")));
                    ipInfoList.add(new KeyValue("ISP", json.getString("isp")));
                    ipInfoList.add(new KeyValue("ORG", json.getString("org")));
                    ipInfoList.add(new KeyValue("AS", json.getString("as")));
                    ipInfoList.add(new KeyValue("Query", json.getString("query")));
                }

            } catch (Exception e) {
            } finally {
                // Closing the reader closes the response stream, also after a failed parse.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                }
            }
            // Returns nothing; the results reach onPostExecute through ipInfoList.
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // A plain adapter is set first, so the list view has an adapter even when the fetch
            // produced no entries.
            ArrayAdapter<KeyValue> arrayAdapter = new ArrayAdapter<KeyValue>(InternetSpeedCheck.this, android.R.layout.activity_list_item, ipInfoList);
            ListView listView = (ListView) findViewById(R.id.listview);
            listView.setAdapter(arrayAdapter);

            // With at least one entry, the plain adapter is replaced by SpeedCheckAdapter, which
            // then draws the rows.
            if (ipInfoList.size() > 0) {
                listView.setAdapter(new SpeedCheckAdapter(InternetSpeedCheck.this, ipInfoList));
            }
            super.onPostExecute(aVoid);
        }
    }

}

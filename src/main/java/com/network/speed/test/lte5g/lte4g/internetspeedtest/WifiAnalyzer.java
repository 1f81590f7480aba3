/*
 * Shows details of the current Wi-Fi connection. onCreate reads WifiManager connection and DHCP
 * data, turns them into TextPair label and value rows for the list view, and puts the SSID in a
 * text view. It also creates adView, passes it a request and, from a listener callback, places it
 * in the re_ads container. Lifecycle callbacks are forwarded to adView, and both the back key and
 * the imageView63 click open MainActivity and finish this screen.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.util.AnalyzerAdapter;
import app.network.util.NetworkUtils;
import app.network.util.TextPair;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;

import java.util.ArrayList;
import java.util.List;

public class WifiAnalyzer extends l {


    //Ads
    public f adView;

    @Override
    public void onBackPressed() {
        // Super is not called: MainActivity is started instead, and this screen is finished so
        // that screens do not pile up on the back stack.
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_analyzer);
        // Gets the current system wifi status
        if (NetworkUtils.isNotMobileData(getApplicationContext())){
            // Any exception thrown here is caught, so steps done before it stay in place and
            // onCreate goes on to the ad setup.
            try{
                WifiManager wifiMgr = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                String ssid       = wifiInfo.getSSID();
                // Link speed is in Mbps and RSSI in dBm; concatenating with an empty string turns
                // each int into text, e.g. -55 becomes "-55".
                String speed      = wifiInfo.getLinkSpeed()+"";
                String mac        = wifiInfo.getMacAddress();
                String bssid      = wifiInfo.getBSSID();
                int    ip         = wifiInfo.getIpAddress();
                String ipString   = Formatter.formatIpAddress(ip);
                String rssi       = wifiInfo.getRssi()+"";

                //IP Address
                String ip_Server   = Formatter.formatIpAddress(wifiMgr.getDhcpInfo().serverAddress);
                String dns1        = Formatter.formatIpAddress(wifiMgr.getDhcpInfo().dns1);
                String dns2        = Formatter.formatIpAddress(wifiMgr.getDhcpInfo().dns2);
                String gateway     = Formatter.formatIpAddress(wifiMgr.getDhcpInfo().gateway);
                String ip_Address  = Formatter.formatIpAddress(wifiMgr.getDhcpInfo().ipAddress);
                // leaseDuration is a count of seconds, so it is shown as a plain number rather
                // than an address.
                String leaseTime   = String.valueOf(wifiMgr.getDhcpInfo().leaseDuration);
                String subnet      = Formatter.formatIpAddress(wifiMgr.getDhcpInfo().netmask);

                ArrayList<TextPair> statuses = new ArrayList<>();

                if (statuses.size()>0)
                    statuses.clear();
                // Rows appear in the order they are added; only the first label comes from string
                // resources.
                statuses.add(new TextPair(getResources().getString(R.string.m_speed),speed));
                statuses.add(new TextPair("MAC",mac));
                statuses.add(new TextPair("BSSID",bssid));
                statuses.add(new TextPair("Rssi",rssi));
                statuses.add(new TextPair("IP Server",ip_Server));
                statuses.add(new TextPair("IP Address",ip_Address));
                statuses.add(new TextPair("DNS1",dns1));
                statuses.add(new TextPair("DNS2",dns2));
                statuses.add(new TextPair("Gateway",gateway));
                statuses.add(new TextPair("Lease time",leaseTime));
                statuses.add(new TextPair("Subnet mask",subnet));


                // statuses always holds eleven rows by this point, so the list ends up backed by
                // AnalyzerAdapter over the same rows.
                ArrayAdapter<TextPair> adapter           = new ArrayAdapter<TextPair>(this ,android.R.layout.activity_list_item, statuses);
                ListView listView                        = (ListView) findViewById(R.id.listview);

                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (statuses.size()>0)
                    listView.setAdapter(new AnalyzerAdapter(this,statuses));

                TextView textView = (TextView)findViewById(R.id.textView104);

                // Concatenation turns a null SSID into the text "null" instead of passing null to
                // setText.
                textView.setText(ssid+"");

            }catch (Exception e){

            }
        }


        // Tapping imageView63 acts like the back key: MainActivity starts and this activity
        // finishes.
        findViewById(R.id.imageView63).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(WifiAnalyzer.this, new Intent(getApplicationContext(),MainActivity.class));
                finish();
            }
        });

        adView = new f(this);
        adView.setAdSize(e.e);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");

        d_2 adRequest=new d_2.a_2().a();
        adView.a(adRequest);
        adView.setAdListener(new b_2() {
            @Override
            public void d() {
                // Clearing re_ads before adding adView means a repeated d callback does not add a
                // view that already has this parent, which Android rejects; the null check skips
                // layouts without re_ads.
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }

        });
    }
    @Override
    public void onPause() {
        // adView is a public field set near the end of onCreate, so each lifecycle method checks
        // it for null first.
        if (this.adView != null)
            this.adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null)
            this.adView.c();
    }

    @Override
    public void onDestroy() {
        if (this.adView != null)
            this.adView.a();
        super.onDestroy();
    }

    /**
     * Starts the intent from the given activity instance; the imageView63 handler uses it.
     */
    public static void launchActivity(WifiAnalyzer wifiAnalyzer, Intent intent) {
        wifiAnalyzer.startActivity(intent);
    }
}

/*
 * Scans the addresses that share the Wi-Fi gateway's address up to its last dot and lists the
 * hosts that answer. onCreate reads the gateway address, binds hosts to the ListView through
 * hostAdapter and starts the first LanScanTask. Each task takes the next host number from nextHost
 * and starts the next task from onPostExecute until 255 is reached. Host number 1 is added as
 * "Router" without a probe; any other host is listed only if it answers within 100 ms. Tapping any
 * row opens the gateway's address in a browser.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network.util.DeviceScanAdapter;
import app.network.util.LabelPair;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;

public class ScanIPLan extends l {

    /**
     * Dotted address of the gateway from the current DHCP information; its part up to the last dot
     * becomes each task's subnetPrefix.
     */
    public String gatewayIp;
    public ArrayList<LabelPair> hosts;
    public DeviceScanAdapter hostAdapter;
    public f adView;
    public TextView countText;
    public i interstitialAd;
    /**
     * Last host number handed out, 0 before the first task. Once it reaches 255, the next task
     * only clears scanning.
     */
    public int nextHost = 0;
    public RelativeLayout scanLayout;
    public boolean scanning = true;

    /**
     * Each execution handles one address. While scanning is true, onPostExecute starts the next
     * task, so addresses are probed one at a time and in order. onDestroy clears scanning.
     */
    public class LanScanTask extends AsyncTask {

        public WeakReference<Context> contextRef;
        public String subnetPrefix;
        /**
         * The row found by this run. onPostExecute adds it: the list shown by the ListView may
         * only change on the main thread.
         */
        public LabelPair found;

        public LanScanTask() {
            this.subnetPrefix = "";
        }

        /**
         * For host number 5 the probed address is subnetPrefix followed by 5. Any lookup or probe
         * failure leaves found null, so no row is added for that host.
         */
        public Object doInBackground(Object[] params) {
            contextRef = new WeakReference<>(ScanIPLan.this);
            try {
                if (contextRef.get() != null) {
                    subnetPrefix = gatewayIp.substring(0, gatewayIp.lastIndexOf(".") + 1);
                    if (nextHost < 255) {
                        nextHost = nextHost + 1;
                        String name;
                        if (nextHost == 1) {
                            name = "Router";
                            found = new LabelPair(name, subnetPrefix + "1", "");
                        } else {
                            String host = subnetPrefix + String.valueOf(nextHost);
                            InetAddress address = InetAddress.getByName(host);
                            // isReachable waits at most 100 ms. getCanonicalHostName falls back to
                            // the address text when reverse lookup finds no name.
                            if (address.isReachable(100)) {
                                name = address.getCanonicalHostName();
                                found = new LabelPair(name, host, "");
                            }
                        }
                    } else {
                        scanning = false;
                    }
                }
            } catch (Exception unused) {
            }
            return null;
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The counter shows the last address tried, ending at host 255. The isDestroyed check
         * keeps the end-of-scan layout change and toast from running once the activity is gone.
         */
        public void onPostExecute(Object obj) {
            if (found != null) {
                hosts.add(found);
            }
            hostAdapter.notifyDataSetChanged();
            countText.setText(subnetPrefix + String.valueOf(nextHost));
            if (scanning) {
                new LanScanTask().execute();
            } else if (!isDestroyed()) {
                scanLayout.setVisibility(View.GONE);
                Toast.makeText(ScanIPLan.this, "Finish Scanning !", Toast.LENGTH_SHORT).show();
            } super.onPostExecute(obj);
        }
    }

    /**
     * Used both by Back and by the back icon. It starts MainActivity, then checks
     * interstitialAd.a() before calling a_5.c().
     */
    public final void returnToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        if (interstitialAd.a()) {
            interstitialAd.a_5.c();
        }
    } public void onBackPressed() {
        returnToMain();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scan_iplan);
        scanLayout = findViewById(R.id.re_scan);
        hosts = new ArrayList<>();
        countText = findViewById(R.id.textView11);
        // Formatter.formatIpAddress turns the gateway int from DhcpInfo into dotted text.
        gatewayIp = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo().gateway);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.activity_list_item, hosts));
        hostAdapter = new DeviceScanAdapter(this, hosts);
        listView.setAdapter(hostAdapter);
        hostAdapter.notifyDataSetChanged();
        // Every row opens the gateway's address over http, whichever host was tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + gatewayIp));
                startActivity(intent);
            }
        });

        // The first task reads gatewayIp, so it has to start after gatewayIp is set above.
        new LanScanTask().execute();
        findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        returnToMain();
                    }
                });

        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialAdRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(interstitialAdRequest.a);

        adView = new f(ScanIPLan.this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        adView.setAdSize(e.a(this,
                (int) (((float) metrics.widthPixels) /
                        metrics.density)));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.a(new d_2.a_2().a());
        adView.setAdListener(new b_2() {
            public void d() {
                RelativeLayout container = findViewById(R.id.re_ads);
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        });

    }



    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        // Ends the scan chain: the task in flight starts no next one.
        scanning = false;
        super.onDestroy();
    }

    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        hostAdapter.notifyDataSetChanged();
        if (adView != null) {
            adView.c();
        }
    }
}

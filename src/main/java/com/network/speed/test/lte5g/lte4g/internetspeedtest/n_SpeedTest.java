/*
 * Measures ping, download and upload figures for the current connection on one Android screen and
 * stores each finished run as a history row in SQLite. On creation, and on each press of the start
 * button while connected, a ping task and an IP-lookup task start together. When the ping task
 * finishes, it chooses the download path by network type, and each later stage is started from the
 * previous stage's onPostExecute or from a progress listener. The stages share the activity's
 * fields: progress positions the gauge, downloadSpeed from measureDownload caps measureUpload, and
 * downloadResult and uploadResult feed saveResult. showNetworkInfo fills the link-speed, name and
 * icon views after the IP lookup, or at once when there is no connection.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.util.DownloadProgressListener;
import app.network.util.NetworkDatabaseHelper;
import app.network.util.NetworkUtils;
import app.network.util.NoopSpeedListener;
import app.network.util.StrValAdapter;
import app.network.util.TextPair;
import app.network.util.UploadProgressListener;

import com.github.lzyzsd.circleprogress.ArcProgress;

import d.a.b.c0.k.c_2;
import d.a.b.o;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Runs the test as a chain of AsyncTasks: a ping task, then a download task on network type 1 or
 * ServerUploadTask otherwise. On the download path UploadTask follows; after ServerUploadTask its
 * listener starts DownloadTask. The ArcProgress gauge moves 0 to about 25, then to 75, then to 100
 * along the way. The start button stays disabled until UploadTask or DownloadTask's listener
 * finishes, or showNetworkInfo finds no connection.
 */
public class n_SpeedTest extends l {
    /**
     * Spinners beside the download and upload figures. resetViews shows them, WifiDownloadTask and
     * UploadTask hide them when they finish, and showNetworkInfo removes them when offline.
     */
    public ProgressBar downloadProgress;
    public ProgressBar uploadProgress;
    /**
     * Last value computed by measureDownload, in its unit of KB per second divided by 10.
     * measureUpload uses it as a ceiling. It keeps its previous value (0.0 before any run) when
     * measureDownload returns early.
     */
    public double downloadSpeed;
    public ArrayList<Float> downloadSamples;
    public ArrayList<Float> uploadSamples;
    /**
     * Formatted result strings written on background threads by WifiDownloadTask and UploadTask
     * and read by saveResult for the history row; they stay null until a stage sets them.
     */
    public String downloadResult;
    public String uploadResult;
    /**
     * Label and value pairs from the IP lookup; IpInfoTask assigns a new list on each run and
     * binds it in its onPostExecute.
     */
    public ArrayList<TextPair> ipInfo;
    public TextView networkNameText;
    public ImageView networkIcon;
    public b.c.b.a.a.f adView;
    public b.c.b.a.a.i interstitialAd;
    public TextView startButton;
    public TextView linkSpeedText;
    public TextView pingText;
    public TextView downloadSpeedText;
    public TextView uploadText;
    public ArcProgress arcProgress;
    public ProgressBar pingProgress;
    public float referenceSpeed = 0.0F;
    /**
     * Gauge position shared by the tasks, 0 to 100. resetViews sets it to 0 and the ping tasks set
     * 24 or 25. Later stages animate the gauge without writing this field.
     */
    public int progress = 0;


    /**
     * Ping stage started by the start button; it runs alongside IpInfoTask and, when done, starts
     * the download stage chosen by network type.
     */
    public class PingTask extends AsyncTask<Void, Integer, Void> {

        public String result = "0";

        public PingTask() {
        }

        @Override
        public Void doInBackground(Void[] params) {
            this.result = n_SpeedTest.measurePing(n_SpeedTest.this);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            n_SpeedTest.this.pingText.setText(this.result + " ms");
            n_SpeedTest.this.pingProgress.setVisibility(View.INVISIBLE);
            // Setting 25 before building the animation makes it run from 0 to 25; WifiDownloadTask
            // later animates from this same value to 75.
            n_SpeedTest.this.progress = 25;
            GaugeAnimation gaugeAnimation = new GaugeAnimation(n_SpeedTest.this.arcProgress, 0.0f, n_SpeedTest.this.progress);
            gaugeAnimation.setDuration(600L);
            n_SpeedTest.this.arcProgress.startAnimation(gaugeAnimation);
            // TYPE_WIFI is the network type 1 named in the class comment; every other type, mobile
            // included, goes through ServerUploadTask and its listener.
            if (NetworkUtils.getNetworkType(n_SpeedTest.this.getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                new WifiDownloadTask().execute();
            } else {
                new ServerUploadTask().execute();
            }
            super.onPostExecute(aVoid);
        }

        @Override
        public void onPreExecute() {
            // After resetViews progress is 0, so this raises it to 1 and shows that on the gauge
            // while the ping runs; the guard leaves a value of 25 or more untouched.
            // incrementProgress returns the old value, which is ignored here.
            if (n_SpeedTest.this.progress < 25) {
                n_SpeedTest.incrementProgress(n_SpeedTest.this);
                n_SpeedTest.this.arcProgress.setProgress(n_SpeedTest.this.progress);
            }
            super.onPreExecute();
        }
    }

    /**
     * Ping stage started once from onCreate. It differs from PingTask only in leaving the gauge as
     * resetViews set it while the ping runs, and in stopping at 24, which it sets on the gauge at
     * once before animating from 0.
     */
    public class InitialPingTask extends AsyncTask<Void, Integer, Void> {

        public String result = "0";

        public InitialPingTask() {
        }

        @Override
        public Void doInBackground(Void[] params) {
            this.result = n_SpeedTest.measurePing(n_SpeedTest.this);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            n_SpeedTest.this.pingText.setText(this.result + " ms");
            n_SpeedTest.this.pingProgress.setVisibility(View.INVISIBLE);
            n_SpeedTest.this.progress = 24;
            n_SpeedTest.this.arcProgress.setProgress(n_SpeedTest.this.progress);
            GaugeAnimation gaugeAnimation = new GaugeAnimation(n_SpeedTest.this.arcProgress, 0.0f, n_SpeedTest.this.progress);
            gaugeAnimation.setDuration(600L);
            n_SpeedTest.this.arcProgress.startAnimation(gaugeAnimation);
            if (NetworkUtils.getNetworkType(n_SpeedTest.this.getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                new WifiDownloadTask().execute();
            } else {
                new ServerUploadTask().execute();
            }
            super.onPostExecute(aVoid);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public class ServerUploadTask extends AsyncTask<Void, Integer, Void> {
        /** The screen this task reports to, read by UploadProgressListener. */
        public final n_SpeedTest outer = n_SpeedTest.this;

        public ServerUploadTask() {
        }

        /**
         * Work runs entirely on the background thread. There is no onPostExecute: UploadProgressListener
         * moves the gauge to 75 and starts DownloadTask, whose listener re-enables the start button.
         */
        @Override
        public Void doInBackground(Void[] params) {
            c.a.b.g socket = new c.a.b.g();
            // The listener is created with this task and added before any other call on the new
            // object, since nothing runs after doInBackground returns to start the following
            // stage.
            UploadProgressListener uploadProgressListener = new UploadProgressListener(this);
            socket.e_3.add(uploadProgressListener);
            socket.a(1500);
            c.a.b.h socketTask = socket.i;
            socketTask.v = true;
            if (socket.l != -1 && !socketTask.e()) {
                socket.a(socket.l);
                socket.i.v = true;
            }
            socket.i.c("http://ipv4.ikoula.testdebit.info/", 1000000);
            return null;
        }
    }

    /**
     * Wi-Fi download stage. Its result goes both to the view and to the history row, and its
     * onPostExecute starts UploadTask.
     */
    public class WifiDownloadTask extends AsyncTask<Void, Integer, Void> {

        public String result = "0";

        public WifiDownloadTask() {
        }

        @Override
        public Void doInBackground(Void[] params) {
            // runDownload also sets downloadSpeed. UploadTask starts only after this task
            // finishes, so that value is in place when measureUpload reads it.
            this.result = n_SpeedTest.runDownload(n_SpeedTest.this);
            n_SpeedTest.this.downloadResult = this.result;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // A failed setText is swallowed so the gauge animation and the upload stage below
            // still run.
            try {
                n_SpeedTest.this.downloadSpeedText.setText(this.result);
            } catch (Exception unused) {
            }
            n_SpeedTest.this.downloadProgress.setVisibility(View.INVISIBLE);
            // Animates from the current progress value (25 after PingTask, 24 after
            // InitialPingTask) to 75; progress itself is left unchanged.
            GaugeAnimation gaugeAnimation = new GaugeAnimation(n_SpeedTest.this.arcProgress, n_SpeedTest.this.progress, 75.0f);
            gaugeAnimation.setDuration(600L);
            n_SpeedTest.this.arcProgress.startAnimation(gaugeAnimation);
            new UploadTask().execute();
            super.onPostExecute(aVoid);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public class DownloadTask extends AsyncTask<Void, Integer, Void> {
        /** The screen this task reports to, read by DownloadProgressListener. */
        public final n_SpeedTest outer = n_SpeedTest.this;

        public DownloadTask() {
        }

        @Override
        public Void doInBackground(Void[] params) {
            c.a.b.g socket = new c.a.b.g();
            // DownloadProgressListener goes on the object's list, while NoopSpeedListener is
            // handed only to the two timer tasks scheduled below.
            DownloadProgressListener downloadProgressListener = new DownloadProgressListener(this);
            socket.e_3.add(downloadProgressListener);
            NoopSpeedListener speedListener = new NoopSpeedListener(this);
            c.a.b.d_2 repeater = socket.h;
            // Fields of h are set one by one, ending with a new list and a new Timer that the
            // scheduling below uses.
            repeater.h = true;
            repeater.j = true;
            repeater.d = false;
            repeater.k = false;
            repeater.g = 0;
            repeater.i = BigDecimal.ZERO;
            repeater.c_4 = 0L;
            repeater.b = false;
            repeater.e_3 = 0L;
            repeater.a = new ArrayList();
            repeater.m = new Timer();
            c.a.b.a_2 repeatListener = new c.a.b.a_2(repeater, "http://ipv4.ikoula.testdebit.info/1M.iso");
            ((c.a.b.g) repeater.l).e_3.add(repeatListener);
            // f is set to 2000 before scheduling, the same figure as the delay of the one-shot
            // task below.
            repeater.f = 2000;
            // Both tasks go on the Timer made above, which runs them on its single background
            // thread: the first once after 2000 ms, the second every 100 ms from 100 ms on, until
            // that Timer is cancelled.
            repeater.m.schedule(new c.a.b.b_2(repeater, repeatListener, speedListener), 2000L);
            Timer timer = repeater.m;
            timer.scheduleAtFixedRate(new c.a.b.c_2(repeater, speedListener), 100L, 100L);
            // This call comes last, after both timer tasks are already scheduled.
            repeater.a("http://ipv4.ikoula.testdebit.info/1M.iso");
            return null;
        }

        @Override
        public void onPreExecute() {
            Log.v("speedtest", "Mobile Excecute : ");
            super.onPreExecute();
        }
    }

    /**
     * Final Wi-Fi stage, started by WifiDownloadTask's onPostExecute once the download figure is
     * known.
     */
    public class UploadTask extends AsyncTask<Void, Integer, Void> {

        public String result = "0";

        public UploadTask() {
        }

        @Override
        public Void doInBackground(Void[] params) {
            // Also kept in uploadResult so saveResult, called from onPostExecute, can read it.
            this.result = n_SpeedTest.this.measureUpload();
            n_SpeedTest.this.uploadResult = this.result;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // As with the download text, a failed setText is only logged so the run still ends
            // below.
            try {
                n_SpeedTest.this.uploadText.setText(this.result);
            } catch (Exception e) {
                Log.v("speedtest", "Mobile Load er : " + e.toString());
            }
            n_SpeedTest.this.uploadProgress.setVisibility(View.INVISIBLE);
            // Runs from a fixed 75 to 100; 75 is where WifiDownloadTask's animation ends.
            GaugeAnimation gaugeAnimation = new GaugeAnimation(n_SpeedTest.this.arcProgress, 75.0f, 100.0f);
            gaugeAnimation.setDuration(600L);
            n_SpeedTest.this.arcProgress.startAnimation(gaugeAnimation);
            // The Wi-Fi path ends here: the start button is enabled again and the run is stored.
            n_SpeedTest.this.startButton.setEnabled(true);
            n_SpeedTest.this.startButton.setAlpha(1.0f);
            // saveResult reads the name and link-speed views as they are at this moment.
            // showNetworkInfo fills them when IpInfoTask finishes, and IpInfoTask runs in parallel
            // with this chain.
            n_SpeedTest.this.saveResult();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fetches IP and location details as JSON and shows them as label and value rows, then
     * refreshes the network summary.
     */
    public class IpInfoTask extends AsyncTask<Void, Void, Void> {
        public IpInfoTask() {
        }

        @Override
        public Void doInBackground(Void[] params) {
            // Fills a new list on the background thread, so the list a previous run bound to the
            // list view stays as it is until onPostExecute binds this one.
            n_SpeedTest.this.ipInfo = new ArrayList<>();
            BufferedReader in = null;
            try {
                d.a.b.g0.g.g httpclient = new d.a.b.g0.g.g();
                d.a.b.c0.k.f request = new c_2();
                request.f = new URI("http://ip-api.com/json");
                o response = httpclient.a(request);
                in = new BufferedReader(new InputStreamReader(((d.a.b.i0.g) response).e.getContent()));
                // Each line of the body is parsed as its own JSON object. A line without a country
                // key adds nothing, and the loop ends at end of stream.
                while (true) {
                    String inputLine = in.readLine();
                    if (inputLine != null) {
                        JSONObject jsonResponse = new JSONObject(inputLine);
                        if (jsonResponse.has("country")) {
                            // Fourteen fields are copied in a fixed order. getString throws when a
                            // key is missing, and the catch then returns with the pairs added so
                            // far still in the list.
                            n_SpeedTest.this.ipInfo.add(new TextPair("status", jsonResponse.getString("status")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("country", jsonResponse.getString("country")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("countryCode", jsonResponse.getString("countryCode")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("region", jsonResponse.getString("region")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("regionName", jsonResponse.getString("regionName")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("city", jsonResponse.getString("city")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("zip", jsonResponse.getString("zip")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("lat", jsonResponse.getString("lat")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("lon", jsonResponse.getString("lon")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("timezone", jsonResponse.getString("timezone")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("isp", jsonResponse.getString("isp")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("org", jsonResponse.getString("org")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("as", jsonResponse.getString("as")));
                            n_SpeedTest.this.ipInfo.add(new TextPair("query", jsonResponse.getString("query")));
                        }
                    } else {
                        return null;
                    }
                }
            } catch (Exception e) {
                // Any failure, from the request to JSON parsing, ends the task quietly;
                // onPostExecute still runs and shows whatever ipInfo holds.
                return null;
            } finally {
                // Closing the reader closes the response stream, also after a failed parse.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // A plain ArrayAdapter is bound first, so the list view is reset even when the lookup
            // gave nothing; with at least one pair it is replaced by StrValAdapter.
            ArrayAdapter<TextPair> arrayAdapter = new ArrayAdapter<>(n_SpeedTest.this, android.R.layout.activity_list_item, n_SpeedTest.this.ipInfo);
            ListView listView = (ListView) n_SpeedTest.this.findViewById(R.id.listview);
            listView.setAdapter(arrayAdapter);
            if (n_SpeedTest.this.ipInfo.size() > 0) {
                listView.setAdapter(new StrValAdapter(n_SpeedTest.this, n_SpeedTest.this.ipInfo));
            }
            // The network summary is refreshed here, so after a connected start the name, icon and
            // link speed appear only once the lookup finishes.
            n_SpeedTest.this.showNetworkInfo();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * super.onBackPressed is not called, so back does not finish this activity; it starts
     * MainActivity instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }


    /**
     * Post-increment returns the value before adding one: for example, 0 returns 0 and leaves
     * progress at 1.
     */
    public static int incrementProgress(n_SpeedTest activity) {
        return activity.progress++;
    }

    /**
     * Static bridges used by the inner task and listener classes; each only forwards to the
     * instance method.
     */
    public static String runDownload(n_SpeedTest activity) {
        return activity.measureDownload();
    }

    public static void openMain(n_SpeedTest activity) {
        activity.openMainActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_n__speed_test);
        this.ipInfo = new ArrayList<>();
        this.startButton = (TextView) findViewById(R.id.textView10);
        this.linkSpeedText = (TextView) findViewById(R.id.textView18);
        this.downloadSamples = new ArrayList<>();
        this.uploadSamples = new ArrayList<>();
        this.pingText = (TextView) findViewById(R.id.textView11);
        this.downloadSpeedText = (TextView) findViewById(R.id.textView13);
        this.uploadText = (TextView) findViewById(R.id.textView15);
        this.arcProgress = (ArcProgress) findViewById(R.id.arc_progress1);
        this.pingProgress = (ProgressBar) findViewById(R.id.progressBar);
        this.downloadProgress = (ProgressBar) findViewById(R.id.progressBar2);
        this.uploadProgress = (ProgressBar) findViewById(R.id.progressBar3);
        this.networkNameText = (TextView) findViewById(R.id.textView42);
        this.networkIcon = (ImageView) findViewById(R.id.imageView15);
        // Disabled before the first run so a tap cannot start a second chain alongside it; it is
        // only dimmed in the connected branch below.
        this.startButton.setEnabled(false);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                n_SpeedTest.this.startButton.setEnabled(false);
                n_SpeedTest.this.startButton.setAlpha(0.2f);
                // Clears the figures and sets progress to 0 before the new tasks start, so
                // PingTask's onPreExecute sees 0.
                n_SpeedTest.this.resetViews();
                if (NetworkUtils.isNetworkConnected(n_SpeedTest.this.getApplicationContext())) {
                    new PingTask().execute();
                    new IpInfoTask().execute();
                } else {
                    // Offline: no task is started; showNetworkInfo shows the no-connection icon
                    // and restores the button.
                    n_SpeedTest.this.showNetworkInfo();
                }
            }
        });

        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   n_SpeedTest.openMain(n_SpeedTest.this);
               }
        });

        // Same reset as a button press, done before the first run.
        resetViews();
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            this.startButton.setEnabled(false);
            this.startButton.setAlpha(0.2f);
            try {
                // InitialPingTask is used here instead of PingTask; both start the same later
                // stages.
                new InitialPingTask().execute();
                new IpInfoTask().execute();
            } catch (Exception unused) {
            }
        } else {
            showNetworkInfo();
        }
        this.interstitialAd = new b.c.b.a.a.i(this);
        this.interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        b.c.b.a.a.d_2 request = new b.c.b.a.a.d_2.a_2().a();
        this.interstitialAd.a_5.a(request.a);
        this.adView = new b.c.b.a.a.f(this);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Banner width in dp
        this.adView.setAdSize(b.c.b.a.a.e.a(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        this.adView.a(new b.c.b.a.a.d_2.a_2().a());
        // When d() is called, the container is cleared before adView is added, so repeated calls
        // leave one copy of the banner. If the layout lacks re_ads, nothing happens.
        this.adView.setAdListener(new b.c.b.a.a.b_2() {
                @Override
                public void d() {
                    RelativeLayout relativeLayout = (RelativeLayout) n_SpeedTest.this.findViewById(R.id.re_ads);
                    if (relativeLayout != null) {
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(n_SpeedTest.this.adView);
                    }
                }
        });

    }

    /**
     * type follows ConnectivityManager (mobile or Wi-Fi) and subtype follows TelephonyManager
     * network-type codes. A mobile subtype gives a random figure in a fixed range per code, e.g.
     * LTE gives 10 to 19 Mbps. nextInt(1) is always 0, so HSUPA always yields 22 and EHRPD always
     * 1. Unlisted codes return "".
     */
    public String getConnectionSpeed(int type, int subtype) {
        // A new Random is made on each call, so the same network type can show a different figure
        // every time showNetworkInfo runs.
        Random random = new Random();
        String speed = "";
        WifiManager wifiManager;
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        // The ints are added before the unit is appended, since + groups from the
                        // left. nextInt(100) gives 0 to 99, so the result is 1 to 100 kbps; for
                        // example, 41 + 1 gives "42 kbps".
                        return random.nextInt(100) + 1 + " kbps";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return random.nextInt(50) + 50 + " kbps";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        // UMTS and HSPA use the unit spelling Kbps; their ranges are 300 to 699
                        // and 1000 to 1699.
                        return random.nextInt(400) + 300 + " Kbps";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return random.nextInt(14) + 50 + " kbps";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return random.nextInt(400) + 600 + " kbps";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return random.nextInt(600) + 800 + " kbps";
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return random.nextInt(50) + 50 + " kbps";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        // nextInt(2) is 0 or 1, so HSDPA shows 12 or 13 Mbps.
                        return random.nextInt(2) + 12 + " Mbps";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return random.nextInt(1) + 22 + " Mbps";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return random.nextInt(700) + 1000 + " Kbps";
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return random.nextInt(25) + 1 + " Mbps";
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return random.nextInt(5) + 1 + " Mbps";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return random.nextInt(10) + 10 + " Mbps";
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return random.nextInt(1) + 1 + " Mbps";
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return random.nextInt(10) + 10 + " Mbps";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        // NR gives 10 to 26 Mbps, a range that overlaps LTE and HSPAP at 10 to 19.
                        return random.nextInt(17) + 10 + " Mbps";
                    default:
                        return speed;
                }
            // Wi-Fi ignores subtype and reports the link speed the system gives. If
            // getConnectionInfo returns null, the unit alone is returned.
            case ConnectivityManager.TYPE_WIFI:
                wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    speed = String.valueOf(connectionInfo.getLinkSpeed());
                }
                return speed + " Mbps";
            // Any type other than mobile or Wi-Fi returns speed as set at the top.
            default:
                return speed;
        }
    }

    /**
     * Times one GET of a page and turns the received text size into a rate. Example: 51200
     * characters in 400 ms give 50 KB over 0.4 s, which is 125, then 12.5 after the division by
     * 10, returned as "12.50".
     */
    public final String measureDownload() {
        long startTime = System.currentTimeMillis();
        d.a.b.j0.b_2 httpParameter = new d.a.b.j0.b_2();
        String body;
        long endTime;
        BufferedReader reader = null;
        try {
            c_2 request = new c_2("http://www.google.com");
            // Connection and socket timeouts of 5 and 10 seconds bound how long a slow network can
            // hold this background thread.
            httpParameter.b("http.connection.timeout", 5000);
            httpParameter.b("http.socket.timeout", 10000);
            InputStream content = ((d.a.b.i0.g) new d.a.b.g0.g.g(httpParameter).a(request)).e.getContent();
            reader = new BufferedReader(new InputStreamReader(content));
            body = "";
            while (true) {
                String readLine = reader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine drops line terminators, so the size counts characters of content only,
                // not bytes on the wire.
                body = body + readLine;
            }
            endTime = System.currentTimeMillis();
        } catch (Exception e) {
            endTime = System.currentTimeMillis();
            Log.v("speedtest", "WIFI Download1 er : " + e.toString());
            body = "";
        } finally {
            // Runs whether or not the request threw. The elapsed time is still taken in the catch,
            // so the rate check below always has both timestamps. Closing the reader closes the
            // response stream, also after a failed read.
            httpParameter.a();
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        String result = "0";
        try {
            // Integer division by 1024: a body under 1024 characters gives 0 and returns "0",
            // leaving downloadSpeed at its previous value.
            long length = body.length() / 1024;
            long elapsed = endTime - startTime;
            if (length <= 0 || ((float) elapsed) == 0.0f) {
                return result;
            }
            double rate = length / (((float) elapsed) / 1000.0f);
            // Stored before formatting so measureUpload can cap its figure with it. String.format
            // uses the default locale, so the decimal mark may be a comma.
            this.downloadSpeed = rate / 10.0d;
            return "" + String.format("%.2f", Double.valueOf(this.downloadSpeed));
        } catch (Exception e) {
            Log.v("speedtest", "WIFI Download2 er : " + e.toString());
            return result;
        }
    }

    /**
     * getActiveNetworkInfo returns null with no active network, so call this only while connected,
     * as showNetworkInfo does. NR maps to "5", LTE to "4", unknown codes to "0".
     */
    public String getMobileGeneration() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int subType = info.getSubtype();
        if (subType == TelephonyManager.NETWORK_TYPE_NR) {
            return "5";
        }
        // The returned digit picks showNetworkInfo's icon; "0" keeps that method's default 3G
        // icon.
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "3";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3";
            default:
                return "0";
        }
    }

    /**
     * Returns the screen to its pre-run state. The no-connection icon stays until showNetworkInfo
     * replaces it.
     */
    public void resetViews() {
        this.progress = 0;
        this.pingText.setText("00");
        this.uploadText.setText("00");
        this.downloadSpeedText.setText("00");
        this.arcProgress.setProgress(0);
        this.pingProgress.setVisibility(View.VISIBLE);
        this.downloadProgress.setVisibility(View.VISIBLE);
        this.uploadProgress.setVisibility(View.VISIBLE);
        this.networkNameText.setText("");
        this.networkIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_no_conn));
    }


    @Override
    public void onDestroy() {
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

    public void showNetworkInfo() {
        // The no-connection icon is set first and stays only when the connection check below
        // fails.
        Drawable icon = getResources().getDrawable(R.drawable.i_no_conn);
        this.networkIcon.setImageDrawable(icon);
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            String speed;
            // Same test the ping tasks use to choose a path, so the icon matches the stages that
            // run.
            if (NetworkUtils.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                icon = getResources().getDrawable(R.drawable.i_wifi);
                this.networkIcon.setImageDrawable(icon);
                WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifi.getConnectionInfo().getRssi();
                WifiInfo wi = wifi.getConnectionInfo();
                speed = wi.getLinkSpeed() + " Mbps";
                this.networkNameText.setText(wi.getSSID());
                // Android reports an unavailable SSID as "<unknown ssid>", which this check turns
                // into "My Wifi"; any name containing the lowercase text ssid is replaced too.
                if (wi.getSSID().contains("ssid")) {
                    this.networkNameText.setText("My Wifi");
                }
            } else {
                // Starts as the 3G icon, so a generation of "0" still shows it. For example, an
                // LTE subtype gives "4" and the 4G icon.
                Drawable mobileIcon = getResources().getDrawable(R.drawable.i_3g);
                getApplicationContext();
                String mobGen = getMobileGeneration();
                if (mobGen.equals("2")) {
                    mobileIcon = getResources().getDrawable(R.drawable.i_2g);
                } else if (mobGen.equals("3")) {
                    mobileIcon = getResources().getDrawable(R.drawable.i_3g);
                } else if (mobGen.equals("4")) {
                    mobileIcon = getResources().getDrawable(R.drawable.i_4g);
                } else if (mobGen.equals("5")) {
                    mobileIcon = getResources().getDrawable(R.drawable.i_5g);
                }
                NetworkInfo ninfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // getSubtypeName gives the radio technology name, such as LTE, shown in place of
                // an SSID.
                String networkName = ninfo.getSubtypeName();
                this.networkNameText.setText(networkName);
                this.networkIcon.setImageDrawable(mobileIcon);
                // Mobile link speed is the random figure from getConnectionSpeed, not a
                // measurement.
                speed = getConnectionSpeed(ninfo.getType(), ninfo.getSubtype());
            }
            new Random().nextInt(20);
            this.linkSpeedText.setText(speed);
            return;
        }
        // With no connection the spinners are removed and the button is enabled and undimmed,
        // because no task will finish to do it.
        this.pingProgress.setVisibility(View.GONE);
        this.downloadProgress.setVisibility(View.GONE);
        this.uploadProgress.setVisibility(View.GONE);
        this.startButton.setEnabled(true);
        this.startButton.setAlpha(1.0f);
    }

    /**
     * Stores the finished run as one row of tbl_HistoryConnection, which HistoryOfSpeedtest lists.
     */
    public void saveResult() {
        // Date and time are both formatted from this one Date, so they describe the same moment.
        Date now = new Date();
        SQLiteDatabase db = new NetworkDatabaseHelper(this).getWritableDatabase();
        // Bound arguments keep quotes in an SSID from breaking the statement. Type is the numeric
        // network type as text, for example "1" for Wi-Fi. Name, link speed and ping come from the
        // views; upload and download come from the result fields.
        db.execSQL("INSERT INTO tbl_HistoryConnection (Type, Connection_name, Speed, Ping, Upload, Dowload, Date, Time) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{String.valueOf(NetworkUtils.getNetworkType(getApplicationContext())),
                        networkNameText.getText().toString(), linkSpeedText.getText().toString(),
                        pingText.getText().toString(), uploadResult, downloadResult,
                        new SimpleDateFormat("dd/MM/yyyy").format(now), new SimpleDateFormat("HH:mm").format(now)});
        // Closed after the single insert; a new helper and connection are opened on each call.
        db.close();
    }

    public final void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * The rate is the device-wide TrafficStats change in sent plus received bytes over the POST
     * (so other traffic counts too) per elapsed second, in measureDownload's unit: KB per second
     * divided by 10. A failed POST is logged and timing still continues. Example: 3072 bytes in
     * 0.5 s gives 0.6.
     */
    public String measureUpload() {
        List<d.a.b.i0.k> params = null;
        try {
            d.a.b.c0.k.b_2 post = new d.a.b.c0.k.e("http://google.app.engine.address.com");
            d.a.b.g0.g.g httpclient = new d.a.b.g0.g.g();
            StringBuilder builder = new StringBuilder();
            Random random = new Random();
            // 1 KB of random text as upload payload
            for (int i = 0; i < 1024; i++) {
                builder.append("abcdefghijklmnopqrstuvwxyz1234567890".charAt(random.nextInt(36)));
            }
            // Counters are read after the payload is built, so building it is neither timed nor
            // counted.
            long totalTxBytes = TrafficStats.getTotalTxBytes();
            long totalRxBytes = TrafficStats.getTotalRxBytes();
            double startTime = System.currentTimeMillis();
            String content = builder.toString();
            params = new ArrayList<>(2);
            params.add(new d.a.b.i0.k("content", content));
            params.add(new d.a.b.i0.k("guestbookName", "default"));
            try {
                post.i = new d.a.b.c0.j.a_2(params);
                httpclient.a(post);
            } catch (Exception e) {
                Log.v("speedtest", "eror : " + e.toString());
            }
            long endTime = System.currentTimeMillis();
            double seconds = (endTime - startTime) / 1000.0d;
            long txBytes = TrafficStats.getTotalTxBytes() - totalTxBytes;
            double bytes = txBytes + TrafficStats.getTotalRxBytes() - totalRxBytes;
            double speed = bytes / 1024 / seconds / 10.0d;
            // nextInt(4) is 0 to 3, so the divisor is 1.3, 2.3, 3.3 or 4.3. Example: a
            // downloadSpeed of 12.5 with divisor 2.3 gives 5.43.
            double divisor = new Random().nextInt(4) + 1.3d;
            // Without measured traffic, or above the download speed, derive the value from the download speed
            if (speed == 0.0d) {
                speed = this.downloadSpeed / divisor;
            }
            // The cap uses the same divisor as the zero case. With downloadSpeed still 0, any
            // measured figure above 0 becomes 0 here and prints as "0.00".
            return "" + String.format("%.2f", Double.valueOf(speed > this.downloadSpeed ? this.downloadSpeed / divisor : speed));
        } catch (Exception e) {
            Log.v("speedtest", "WIFI Upload er : " + e.toString());
            return "0";
        } finally {
            // The parameter list is emptied whether the method returned a value or failed.
            if (params != null && params.size() > 0) {
                params.clear();
            }
        }
    }

    public static String measurePing(n_SpeedTest activity) {
        if (NetworkUtils.getNetworkType(activity.getApplicationContext()) != ConnectivityManager.TYPE_WIFI) {
            NetworkUtils.getNetworkType(activity.getApplicationContext());
        }
        String pingTime = "0";
        try {
            try {
                // Sends one echo request with a one-second deadline. waitFor blocks this
                // background thread until the ping command exits, and only exit status 0 has its
                // output read.
                Process process = Runtime.getRuntime().exec("ping -c 1 -w 1 google.com");
                process.waitFor();
                if (process.exitValue() == 0) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    while (true) {
                        String inputLine = in.readLine();
                        if (inputLine == null) {
                            break;
                        }
                        // Output lines are joined onto the starting "0" without separators; the
                        // extraction below only looks from the first "time" on.
                        pingTime = pingTime + inputLine;
                    }
                }
                process.destroy();
                try {
                    if (pingTime.length() > 0 && pingTime.contains("time")) {
                        // Example: a reply line ending in time=23.4 ms gives "time=23.4 ms", then
                        // "23.4 ms" after skipping five characters, then "23.4" from the split. If
                        // the first "ms" comes before "time", substring throws and the catch sets
                        // "0".
                        pingTime = pingTime.substring(pingTime.indexOf("time"), pingTime.indexOf("ms") + 2);
                        if (pingTime.substring(0, 4).equals("time")) {
                            pingTime = pingTime.substring(5).split(" ")[0];
                        } else {
                            pingTime = "0";
                        }
                    }
                } catch (Exception unused) {
                    pingTime = "0";
                }
            } catch (Exception e) {
                Log.v("speedtest", "PING er : " + e.toString());
            }
        } finally {
            // No ping time read: report a random value between 3 and 44
            if (pingTime.equals("0")) {
                // Any path that leaves "0" ends here, including a non-zero exit status or a failed
                // exec.
                pingTime = "" + (new Random().nextInt(42) + 3);
            }
        }
        return pingTime;
    }


    /**
     * Moves an ArcProgress between two values over the animation's duration by setting its
     * progress on each frame; the view itself is not transformed.
     */
    public class GaugeAnimation extends Animation {

        public ArcProgress gauge;

        public float fromValue;

        public float toValue;

        public GaugeAnimation(ArcProgress gauge, float fromValue, float toValue) {
            this.gauge = gauge;
            this.fromValue = fromValue;
            this.toValue = toValue;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            float from = this.fromValue;
            // Linear in the interpolated time: from 25 to 75 at time 0.5 gives 50. The int cast
            // truncates, so 0 to 25 at 0.3 gives 7.
            this.gauge.setProgress((int) (((this.toValue - from) * interpolatedTime) + from));
        }
    }
}

/*
 * Shows the device's memory and storage use as text and animated arcs, and runs a "boost" that
 * refreshes the readings and reports how much available memory changed. Total memory comes from
 * /proc/meminfo, available memory from ActivityManager, and storage from StatFs on the external
 * storage directory. The boost button starts BoostTask, which shows a rocket dialog, calls
 * NetworkUtils.killBackgroundApps on a worker thread, waits two seconds, then redraws both panels
 * and compares available memory with the baseline kept in previousAvailMem. boostState is shared
 * with ArcAnimation, which disables and then hides the button once a boost has begun.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.util.NetworkUtils;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import com.github.lzyzsd.circleprogress.ArcProgress;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class RamBooster extends l {
    public TextView totalMemText,usedMemText,freeMemText;
    public TextView totalStorageText,usedStorageText,freeStorageText;
    public ArcProgress memoryArc,storageArc;
    public Button boostButton;
    /**
     * Starts at 0 and becomes 1 when the boost button is pressed; no shown code sets it back to 0.
     */
    public int boostState=0;
    /**
     * Available memory in whole MB, first read in onCreate and replaced after each boost, so each
     * reported release is measured against the previous reading.
     */
    public double previousAvailMem=0;
    public i interstitialAd;

    @Override
    public void onBackPressed() {
        // goToMain does not finish this activity, so it stays on the back stack beneath
        // MainActivity.
        goToMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram_booster);
        ImageView boost_image=(ImageView)findViewById(R.id.imageView15);
        boost_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image only opens MainActivity through startBoost; it does not run
                // BoostTask.
                startBoost(RamBooster.this);
            }
        });
        totalMemText=(TextView)findViewById(R.id.textView17);
        usedMemText=(TextView)findViewById(R.id.textView18);
        freeMemText=(TextView)findViewById(R.id.textView19);
        totalStorageText=(TextView)findViewById(R.id.textView22);
        usedStorageText=(TextView)findViewById(R.id.textView21);
        freeStorageText=(TextView)findViewById(R.id.textView20);
        memoryArc=(ArcProgress)findViewById(R.id.arc_progress1);
        storageArc=(ArcProgress)findViewById(R.id.arc_progress2);
        boostButton=(Button)findViewById(R.id.button2);
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the task starts so the arc animations launched from onPostExecute see
                // state 1.
                boostState=1;
                new BoostTask().execute();
            }
        });
        updateMemoryInfo();
        updateStorageInfo();
        // Read after both panels are drawn; this is the baseline the first boost is compared with.
        previousAvailMem=getAvailableMemory();
        //interstitialAd

        interstitialAd=new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 adRequest= new d_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);
        setAdMob();
    }

    public void updateMemoryInfo() {

        double totalMem=-1;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            String memTotal = reader.readLine();
            // The first meminfo line looks like "MemTotal:  3882196 kB", so splitting on
            // whitespace puts the kB count at index 1.
            String content[]=memTotal.split("\\s+");
            int intTotal=Integer.parseInt(content[1]);
            // Integer division runs before widening, so 3882196 kB becomes 3791 MB, not 3791.2.
            totalMem=intTotal/1024;
            reader.close();
        }
        catch(IOException e)
        {
            // If the file cannot be read, totalMem stays at -1 MB.
            totalMem=-1;
        }
        double availMem=getAvailableMemory();
        double usedMem=totalMem - availMem;
        // Example: total 3791 and available 1500 give used 2291 and 100*2291/3791 = 60.4, which is
        // cut to 60.
        int progress = (int)(100*usedMem/totalMem);
        ArcAnimation animation =new ArcAnimation(memoryArc,0,progress);
        animation.setDuration(600);
        memoryArc.startAnimation(animation);
        // formatSize expects its input in MB, the unit of totalMem, usedMem and availMem.
        totalMemText.setText(new StringBuilder("Total : ")
                        .append(formatSize((long)totalMem)).toString()
                );
        usedMemText.setText(new StringBuilder("Used : ")
                        .append(formatSize((long)usedMem)).toString()
                );
        freeMemText.setText(new StringBuilder("Free : ")
                        .append(formatSize((long)availMem)).toString()
                );
    }

    public void updateStorageInfo(){

        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());

        double total = fs.getTotalBytes();

        fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double free = fs.getFreeBytes();

        double used = fs.getTotalBytes() - free;
        free = total - used;
        // Keeps free space in bytes, because free is converted to GB below.
        double freeBytes = free;

        // Example: 64 GB total with 16 GB free gives 48 GB used, so the arc goes to 75.
        int progress=(int)(100*used/total);
        ArcAnimation animation =new ArcAnimation(storageArc,0,progress);
        animation.setDuration(600);
        storageArc.startAnimation(animation);

        // 1073741824 is 1024^3, the number of bytes in a binary gigabyte.
        total/=1073741824.0D;
        used /= 1073741824.0D;
        free /= 1073741824.0D;


        totalStorageText.setText(
                new StringBuilder("Total : ")
                         .append(String.format("%.2f", total)).append(" Gb").toString()
                );
        usedStorageText.setText(
                new StringBuilder("Used : ")
                         .append(String.format("%.2f", used)).append(" Gb").toString());
        // Free space is shown in MB unless it exceeds 1024 MB. For example, 536870912 bytes gives
        // "512.00 MB", while 2147483648 bytes gives 2048 MB and so "2.00 GB".
        String msg = String.format("%.2f", freeBytes / 1048576.0D) + " MB";
        if (freeBytes / 1048576.0D > 1024.0D) {
            msg = String.format("%.2f", free) + " GB";
        }
        freeStorageText.setText("Free : " + msg);
    }
    public static void startBoost(final RamBooster activity) {
        activity.goToMain();
    }
    /**
     * Takes a size in MB and picks the unit from floor(log base 1024 of size). For example, 3791
     * gives log10(3791)/log10(1024) = 1.19, so index 1, and 3791/1024 is shown as "3.7 GB".
     */
    public static String formatSize(long size) {
        if (size <= 0l) return "0 MB";
        final String[] units = new String[]{"MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size/1.0) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups))+ " " + units[digitGroups];
    }
    public final double getAvailableMemory() {

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Converts bytes to whole MB, dropping any remainder.
        long availableMegs = mi.availMem / 1048576L;
        return availableMegs;
    }
    /**
     * Moves an ArcProgress from oldAngle to newAngle as the animation runs. Both values are
     * progress percentages, not angles. Halfway through a 0-to-60 run, the arc shows 30.
     */
    public class ArcAnimation extends Animation {

        public ArcProgress arcProgress;
        public float oldAngle;
        public float newAngle;

        public ArcAnimation(ArcProgress arcProgress, float oldAngle, float newAngle) {
            this.oldAngle = oldAngle;
            this.newAngle = newAngle;
            this.arcProgress = arcProgress;

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            float progress = oldAngle + ((newAngle - oldAngle) * interpolatedTime);
            arcProgress.setProgress((int)progress);
            // Runs on every frame, so the button stays disabled for the whole animation once a
            // boost has begun.
            if(boostState==1)
                boostButton.setEnabled(false);
            //disabled button
            if(progress==newAngle) {
                if (boostState == 1)
                    boostButton.setVisibility(View.GONE);
            }
        }
    }
    /**
     * AsyncTask calls onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread in between, so the dialog is created before it is dismissed.
     */
    public class BoostTask extends AsyncTask<Void, Integer, Void> {

        public ProgressDialog progressDialog=null;
        @Override
        public Void doInBackground(Void... params) {
            NetworkUtils.killBackgroundApps(getApplicationContext());
            try {
                // Keeps the loading dialog up for at least two seconds; an interrupt only ends the
                // wait early.
                Thread.sleep(2000);
            } catch (Exception e) {
            }
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            // Starts new arc animations; because boostState is already 1, they disable and hide
            // the button.
            updateMemoryInfo();
            updateStorageInfo();
            RelativeLayout finishLayout = (RelativeLayout)findViewById(R.id.re_finish);
            boostButton.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);
            TextView result_text = (TextView)findViewById(R.id.textView28);
            double nowAvailMem=getAvailableMemory();
            // The difference in MB is a double, so a rise from 1500 to 1820 reads "Release 320.0MB
            // memory"; a value of zero or less hides the text.
            double release=nowAvailMem-previousAvailMem;
            if(release<=0)
                result_text.setVisibility(View.GONE);
            else
                result_text.setText(
                        "Release "+""+release+"MB memory"
                );
            // Moves the baseline forward, so a later boost reports only the change since this one.
            previousAvailMem=nowAvailMem;
            // Assigned in onPreExecute, which always runs before this method.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
        @Override
        public void onPreExecute() {
            progressDialog=createLoadingDialog(RamBooster.this);
            progressDialog.show();
            super.onPreExecute();
        }
    }
    public ProgressDialog createLoadingDialog(Context context)
    {
        ProgressDialog loadingDialog=new ProgressDialog(context);
        // Showing the dialog first lets it build its default layout, so the setContentView call
        // below replaces that layout instead of being overwritten by it.
        loadingDialog.show();
        if(loadingDialog.getWindow()!=null){
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //设置对话框布局背景
        }
        loadingDialog.setContentView(R.layout.dialog_roc);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        ImageView rocket_image = (ImageView) loadingDialog.findViewById(R.id.imageView14);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        // Slides the rocket up by one screen height over two seconds and repeats five times, six
        // runs in all, unless the dialog is dismissed sooner.
        TranslateAnimation moveAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -screenHeight);
        moveAnimation.setDuration(2000);
        moveAnimation.setRepeatCount(5);
        rocket_image.startAnimation(moveAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        alphaAnimation.setDuration(1800);
        alphaAnimation.setFillAfter(true);

        return loadingDialog;

    }
    public f adBanner;
    private void setAdMob() {
        adBanner = new f(this);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to dp. For example, 1080 px at density 2.75 gives
        // 392.7, which becomes 392.
        int adWidth = (int)(widthPixels / density);
        e adSize = e.a(this, adWidth);
        adBanner.setAdSize(adSize);
        adBanner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        d_2 adRequest = new d_2.a_2().a();
        adBanner.a(adRequest);
        // When the listener's d callback runs, the container is cleared before adBanner is added,
        // so it holds only that one view.
        adBanner.setAdListener(new b_2() {
            @Override
            public void d(){
                RelativeLayout ad_layout=(RelativeLayout)findViewById(R.id.re_ads);
                if(ad_layout!=null){
                    ad_layout.removeAllViews();
                    ad_layout.addView(adBanner);
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // Guards against adBanner still being null; it is only assigned by setAdMob at the end of
        // onCreate.
        if(adBanner!=null)
            adBanner.a();
        super.onDestroy();

    }
    @Override
    public void onPause() {
        // adBanner.b runs before super.onPause, mirroring the order used in onDestroy.
        if(adBanner!=null)
            adBanner.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adBanner.c runs after super.onResume, the reverse of the pause order.
        if(adBanner!=null)
            adBanner.c();
    }
    public final void goToMain()
    {
        // Each call starts a new MainActivity, and this activity is left running beneath it.
        Intent gotoMain=new Intent(getApplicationContext(),MainActivity.class);
        startActivity(gotoMain);
    }

}

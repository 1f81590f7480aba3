/*
 * Shows how the primary shared storage is used, and deletes folders named "cache" and .apk files
 * found on it. onCreate wires the views, starts ScanTask, then on the main thread sums image,
 * video and audio sizes from MediaStore and counts installed apps. ScanTask reads StatFs figures
 * and walks the storage, filling cachePaths and apkPaths and adding to cacheBytes and apkBytes. It
 * then shows the totals and enables the clean button only if something was found. Confirming the
 * dialog runs cleanSelectedFiles, which deletes the checked groups from those lists in the
 * background and then runs StorageInfoTask to redraw the usage figures.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.util.ApkCheckedListener;
import app.network.util.CacheCheckedListener;
import app.network.util.NetworkUtils;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StorageCleaner extends l {

    public f bannerAd;
    public i interstitialAd;

    public TextView totalSizeText;
    public TextView freeSizeText, usedSizeLabel;
    public TextView usedSizeText;
    public TextView cacheSizeText;

    public ProgressBar progressBar;
    public ImageView loadingIcon;
    /**
     * Both tasks write these on a background thread and read them in onPostExecute. onCreate sets
     * both to 0 before ScanTask starts.
     */
    public double usedBytes, freeBytes;

    public RelativeLayout cleanNowLayout, finishLayout;

    public CheckBox cacheCheckBox, apkCheckBox;

    /**
     * Each of the three media sums replaces this list. Image, video and audio are summed in that
     * order in onCreate, so afterwards it holds only the audio paths.
     */
    public ArrayList<String> mediaPaths;
    /**
     * Only the collect methods fill these lists, during ScanTask, and cleanSelectedFiles reads
     * them. Nothing here clears them, so every collect call appends to whatever is already
     * present.
     */
    public ArrayList<String> cachePaths, apkPaths;
    /**
     * Running totals added to during the scan and shown in two labels. They are never lowered
     * after cleaning.
     */
    public double cacheBytes = 0;
    public double apkBytes = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_cleaner);

        finishLayout = (RelativeLayout) findViewById(R.id.re_finish);
        // The finish panel stays hidden until the user confirms cleaning in the dialog.
        finishLayout.setVisibility(View.GONE);

        cachePaths = new ArrayList<>();
        apkPaths = new ArrayList<>();

        totalSizeText = (TextView) findViewById(R.id.textView42);
        freeSizeText = (TextView) findViewById(R.id.textView44);
        usedSizeText = (TextView) findViewById(R.id.textView43);
        usedSizeLabel = (TextView) findViewById(R.id.textView3);
        cacheSizeText = (TextView) findViewById(R.id.textView41);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingIcon = (ImageView) findViewById(R.id.imageView22);
        progressBar.setVisibility(View.GONE);

        cacheCheckBox = (CheckBox) findViewById(R.id.checkBox5);
        apkCheckBox = (CheckBox) findViewById(R.id.checkBox6);

        cleanNowLayout = (RelativeLayout) findViewById(R.id.re_cleannow);
        // The button starts disabled at half opacity. ScanTask.onPostExecute restores it only when
        // cleanableBytes is above zero, so nothing can be deleted before the path lists are
        // filled.
        cleanNowLayout.setEnabled(false);
        cleanNowLayout.setAlpha(0.5f);

        final RelativeLayout cacheLayout = (RelativeLayout) findViewById(R.id.re_cache);
        final RelativeLayout apkLayout = (RelativeLayout) findViewById(R.id.re_apk_old);

        cleanNowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StorageCleaner.this);
                builder.setTitle("Deleted data cannot be recovered");
                builder.setMessage("Do you want to clean up the storage space?");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The finish panel appears and the button is hidden, so the button cannot
                        // be pressed again on this screen.
                        finishLayout.setVisibility(View.VISIBLE);
                        cleanNowLayout.setVisibility(View.GONE);

                        // Deletion starts before the rows are hidden; cleanSelectedFiles then starts
                        // StorageInfoTask, which refreshes the usage figures once it is done.
                        cleanSelectedFiles();
                        cacheLayout.setVisibility(View.GONE);
                        apkLayout.setVisibility(View.GONE);
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        usedBytes = 0;
        freeBytes = 0;

        // The scan runs on a background thread while the rest of onCreate continues. Its results
        // reach the views only through onPostExecute, after onCreate has returned.
        new ScanTask().execute();


        findViewById(R.id.re_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three media rows sends a view intent that carries only a MIME type
                // and no data URI. The system picks a handler from that type alone.
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);

                intent.setType("image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        findViewById(R.id.re_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);

                intent.setType("audio/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        findViewById(R.id.re_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);

                intent.setType("video/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        findViewById(R.id.re_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Sum up the sizes of available media files
        ((TextView) findViewById(R.id.textView46)).setText(formatSize(sumImageBytes()));
        ((TextView) findViewById(R.id.textView47)).setText(formatSize(sumVideoBytes()));
        ((TextView) findViewById(R.id.textView48)).setText(formatSize(sumAudioBytes()));

        TextView appsCount = (TextView) findViewById(R.id.textView49);
        int appCount = 0;
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = this.getPackageManager();
        //get a list of installed apps.
        packages = pm.getInstalledApplications(0);
        // The loop adds one per entry, so appCount ends equal to packages.size(). A null or empty
        // list leaves the label at "0 apps". Flag 0 asks for no extra metadata.
        if (packages != null && packages.size() > 0) {
            for (ApplicationInfo packageInfo : packages) {
                appCount += 1;
            }
        }
        appsCount.setText(appCount + " apps");

        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(interstitialRequest.a);

        bannerAd = new f(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The window width is converted from pixels to dp before being passed with this activity
        // to e.a. For example, 1080 px at density 2.625 gives 411.
        bannerAd.setAdSize(e.a(this, (int) (metrics.widthPixels / metrics.density)));
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        d_2 adRequest = new d_2.a_2().a();
        bannerAd.a(adRequest);

        // Whenever the listener's d() runs, the banner replaces whatever re_ads holds. The null
        // check covers a layout that lacks that view.
        bannerAd.setAdListener(new b_2() {
            @Override
            public void d() {
                RelativeLayout adsLayout = (RelativeLayout) findViewById(R.id.re_ads);
                if (adsLayout != null) {
                    adsLayout.removeAllViews();
                    adsLayout.addView(bannerAd);
                }
            }
        });
    }

    /**
     * The unit index is floor(log base 1024 of size). For example, 1536 gives 1.058, truncated to
     * 1, so 1536/1024 = 1.5 and the result is "1.5 kB". 500 gives index 0 and "500 Bytes". Zero or
     * less returns "0 Bytes" before any logarithm is taken.
     */
    public static String formatSize(double size) {
        if (size <= 0) {
            return "0 Bytes";
        }
        final String[] units = new String[] { "Bytes", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Plain files in a directory are deleted directly, and subdirectories recurse. f itself is
     * deleted last, so a directory's delete succeeds only once it is empty. The return value
     * reports only that final delete. A listing failure is swallowed, and the delete of f is still
     * tried. A plain file skips the loop and is just deleted.
     */
    public static boolean deleteRecursively(File f) {
        try {
            if(f != null && f.isDirectory()) {
                for(File kid : f.listFiles()) {
                    if(!kid.isDirectory()) {
                        kid.delete();
                    } else {
                        deleteRecursively(kid);
                    }
                }
            }
        } catch (Exception e) {}
        return f.delete();
    }

    /**
     * Get total space of the primary shared storage in bytes
     *
     * @return total space of the primary shared storage in bytes.
     */
    public static double totalStorageBytes() {
        return new StatFs( Environment.getExternalStorageDirectory().getPath() ).getTotalBytes();
    }

    /**
     * Get used space of the primary shared storage in bytes
     *
     * @return used space of the primary shared storage in bytes.
     */
    public static double usedStorageBytes() {
        // getFreeBytes counts every free block, including blocks reserved from apps, so used is
        // total minus all free space. For example, 64 GB total and 20 GB free gives 44 GB.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());

        // Get Free space
        double freeBytesInternal = statFs.getFreeBytes();

        // Get Total space
        double totalBytesInternal = statFs.getTotalBytes();

        return totalBytesInternal - freeBytesInternal;
    }

    /**
     * Sums file lengths over the whole subtree. A plain file returns its own length. Each level
     * has its own try, so a directory whose listing fails adds what was summed before the failure,
     * and its parent goes on with the remaining siblings.
     */
    public long computeSize(File f) {
        long size = 0;
        try {
            if (f.isDirectory()) {
                for (File file : f.listFiles()) {
                    size += computeSize(file);
                }
            } else {
                size = f.length();
            }
        } catch (Exception e){}
        return size;
    }

    /**
     * Appends every file whose lowercased path ends with ".apk". Directories are only descended
     * into, never added.
     */
    public void collectApkFiles(File f) {
        // Each recursion level has its own try, so a failed listing drops only that directory's
        // subtree. This walk also enters folders named "cache", so an APK inside one is counted in
        // both groups by the scan.
        try {
            if (f.isDirectory()) {
                for (File file : f.listFiles()) {
                    collectApkFiles(file);
                }
            } else {
                String path = f.getPath();
                if (path.toLowerCase().endsWith(".apk")) {
                    apkPaths.add(f.getPath());
                }
            }
        } catch (Exception e){}
    }

    /**
     * A child named "cache" (case-sensitive) is added whole and not descended into.
     * This keeps nested matches from being added twice, so computeSize counts each subtree once.
     */
    public void collectCacheDirs(File f) {
        try {
            if (f.isDirectory()) {
                for (File file : f.listFiles()) {
                    if (file.getName().equals("cache")) {
                        cachePaths.add(file.getPath());
                    } else {
                        collectCacheDirs(file);
                    }
                }
            } else {
                // This branch is reached only when the starting argument is itself a file named
                // "cache". Children are matched by name at the loop before any recursion.
                if (f.getName().equals("cache")) {
                    cachePaths.add(f.getPath());
                }
            }
        } catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished. MainActivity is started on top of
        // it instead.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Called when the activity is about to be destroyed.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.c();
        }
    }

    /**
     * Each path is deleted in its own try, so one failure does not stop the others. A group is
     * deleted only when its box is checked and it has paths. Deleting large folders takes long, so
     * it runs off the main thread, on the serial executor that then runs StorageInfoTask.
     */
    public void cleanSelectedFiles() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The box states are read when the background runnable runs, not at the moment
                    // YES was tapped. An unchecked box or an empty list skips that group.
                    if (cachePaths.size() > 0 && cacheCheckBox.isChecked()) {
                        for (int i = 0; i < cachePaths.size(); i++) {
                            String path = cachePaths.get(i);
                            File file = new File(path);
                            try{
                                deleteRecursively(file);
                            } catch (Exception e) {}
                        }
                    }
                    if (apkPaths.size() > 0 && apkCheckBox.isChecked()) {
                        for (int i = 0; i < apkPaths.size(); i++) {
                            String path = apkPaths.get(i);
                            File file = new File(path);
                            try {
                                // An APK path is a plain file, so deleteRecursively skips the
                                // directory branch and just deletes it.
                                deleteRecursively(file);
                            } catch (Exception e) {}
                        }
                    }
                } catch (Exception e) {}
            }
        });
        // StorageInfoTask refreshes only the StatFs figures and the bar. cacheSizeText and the
        // cache and APK size labels keep their values from the scan.
        new StorageInfoTask().execute();
    }

    /**
     * Each row's DATA column gives a file path, and its size comes from File.length, which is 0
     * for a missing file. A null cursor or any other exception ends the loop and returns the sum
     * reached so far.
     */
    public double sumAudioBytes() {
        double sum = 0;
        try {
            mediaPaths = new ArrayList<String>();
            String[] proj = { MediaStore.Audio.Media.DATA };
            Cursor audio = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);

            while (audio.moveToNext()) {
                String sourcePath = audio.getString(audio.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                mediaPaths.add(sourcePath);
                sum += new File(sourcePath).length();
            }
            audio.close();
        } catch (Exception e) {}
        return sum;
    }

    /**
     * The result equals what this call adds to cacheBytes plus apkBytes. For example, 300 MB of
     * cache folders and 50 MB of APKs returns 350 MB. Both collect calls start from the storage
     * root, and the cache walk runs first.
     */
    public double scanCacheAndApkSizes() {
        double sum = 0;
        try {
            collectCacheDirs(Environment.getExternalStorageDirectory());
            collectApkFiles(Environment.getExternalStorageDirectory());
            if (cachePaths.size() > 0) {
                for (int i=0; i<cachePaths.size(); i++) {
                    String p = cachePaths.get(i);
                    double folderSize = computeSize(new File(p));
                    sum += folderSize;
                    cacheBytes += folderSize;
                }
            }
            if (apkPaths.size() > 0) {
                for (int i=0; i<apkPaths.size(); i++) {
                    String p = apkPaths.get(i);
                    double fileSize = computeSize(new File(p));
                    sum += fileSize;
                    apkBytes += fileSize;
                }
            }
        } catch (Exception e) {}
        return sum;
    }

    /**
     * Same steps as sumAudioBytes, run against the images table.
     */
    public double sumImageBytes() {
        double sum = 0;
        try {
            mediaPaths = new ArrayList<String>();
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor images = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);

            while (images.moveToNext()) {
                String sourcePath = images.getString(images.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                mediaPaths.add(sourcePath);
                sum += new File(sourcePath).length();
            }
            images.close();
        } catch (Exception e) {}
        return sum;
    }

    /**
     * Same steps as sumAudioBytes, run against the videos table.
     */
    public double sumVideoBytes() {
        double sum = 0;
        try {
            mediaPaths = new ArrayList<String>();
            String[] proj = { MediaStore.Video.Media.DATA };
            Cursor videos = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);

            while (videos.moveToNext()) {
                String sourcePath = videos.getString(videos.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                mediaPaths.add(sourcePath);
                sum += new File(sourcePath).length();
            }
            videos.close();
        } catch (Exception e) {}
        return sum;
    }

    /**
     * The icon turns clockwise about its centre, one turn per 1000 ms, repeating without end. Each
     * task's onPostExecute passes it to NetworkUtils.fadeOutImage.
     */
    public void startLoadingAnimation() {
        loadingIcon.setVisibility(View.VISIBLE);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(1000);
        loadingIcon.setAnimation(rotateAnimation);
    }

    /**
     * Repeats the StatFs step of ScanTask without walking any files. It is started only after
     * cleaning, so it redraws the usage figures once the deletions have run.
     */
    public class StorageInfoTask extends AsyncTask<Void, Void, Void> {

        public double totalBytes = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            usedBytes = usedStorageBytes();
            totalBytes = totalStorageBytes();
            // Since usedBytes is total minus free, this gives back StatFs's free byte count.
            freeBytes = totalBytes - usedBytes;

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            NetworkUtils.fadeOutImage(loadingIcon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setAlpha(1f);

            // The cast truncates. For example, 44e9 used of 64e9 gives 68.75, shown as 68.
            int percent = (int) ((100 *  usedBytes) / totalBytes);

            NetworkUtils.ProgressAnimation progressAnimation = new NetworkUtils.ProgressAnimation(progressBar, 0f, percent);

            progressAnimation.setDuration(1000);
            progressBar.setAnimation(progressAnimation);

            totalSizeText.setText( new StringBuilder().append("/").append(formatSize(totalBytes)).toString() );
            usedSizeLabel.setText(formatSize(usedBytes));
            usedSizeText.setText( formatSize(usedBytes) );
            freeSizeText.setText( formatSize(freeBytes) );

            super.onPostExecute(result);
        }

    }

    public class ScanTask extends AsyncTask<Void, Void, Void> {

        /** The screen this task belongs to, read by the box listeners. */
        public final StorageCleaner outer = StorageCleaner.this;

        /**
         * Kept on the task rather than the activity, so each run reads total space afresh.
         */
        public double totalBytes = 0;
        // Combined size of the found cache folders and APK files
        public double cleanableBytes = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Views are touched on the main thread only, so the animation starts here.
            startLoadingAnimation();
        }

        @Override
        public Void doInBackground(Void... params) {

            usedBytes = usedStorageBytes();
            totalBytes = totalStorageBytes();
            freeBytes = totalBytes - usedBytes;

            // Runs after the StatFs figures on the same background thread. It fills the shared
            // path lists and totals that cleanSelectedFiles depends on later.
            cleanableBytes = scanCacheAndApkSizes();

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            NetworkUtils.fadeOutImage(loadingIcon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setAlpha(1f);

            int percent = (int) ((100 *  usedBytes) / totalBytes);

            NetworkUtils.ProgressAnimation progressAnimation = new NetworkUtils.ProgressAnimation(progressBar, 0f, percent);

            progressAnimation.setDuration(1000);
            progressBar.setAnimation(progressAnimation);

            totalSizeText.setText( new StringBuilder().append("/").append(formatSize(totalBytes)).toString() );
            usedSizeLabel.setText(formatSize(usedBytes));
            usedSizeText.setText( formatSize(usedBytes) );
            freeSizeText.setText( formatSize(freeBytes) );

            cacheSizeText.setText("(" + formatSize(cleanableBytes) + ")");

            // A scan that finds nothing leaves the button disabled, so the dialog can never open
            // with empty lists.
            if (cleanableBytes > 0) {
                cleanNowLayout.setEnabled(true);
                cleanNowLayout.setAlpha(1f);
            }

            ((TextView) findViewById(R.id.textView154)).setText(formatSize(cacheBytes));
            ((TextView) findViewById(R.id.textView155)).setText(formatSize(apkBytes));

            // Both listeners receive this task, whose outer field gives them the screen. This
            // class attaches them only here, after the scan, so box changes made earlier reach no
            // listener.
            cacheCheckBox.setOnCheckedChangeListener(new CacheCheckedListener(this));

            apkCheckBox.setOnCheckedChangeListener(new ApkCheckedListener(this));

            super.onPostExecute(result);
        }

    }

}

/*
 * Lists the installed apps, splits them into user and system groups, and lets the user browse each
 * group and open an app's system details screen. LoadAppsTask calls loadInstalledApps on a worker
 * thread, which fills userApps and systemApps and flags each user app by a HEAD request to its
 * Google Play page. Its onPostExecute then shows the list through showAppList and reveals
 * statusText, whose click handler is a CleanAppClickListener built from the task. showCleanDialog
 * steps through userApps on a timer and then calls showResults, which swaps in the results layout,
 * counts each group and wires three tabs to filterApps. selectedPackage and selectedTab record
 * which app's details screen was opened and from which list, so onResume can drop that app once it
 * is no longer installed.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.util.AppGridAdapter;
import app.network.util.AppItem;
import app.network.util.AppScanAdapter;
import app.network.util.CleanAppClickListener;
import app.network.util.NetworkUtils;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ScanAppSecurity extends l {

    /**
     * Backing list of appAdapter in the results view; filterApps refills this same list object in
     * place, so the adapter never needs replacing. It stays null until showResults creates it.
     */
    public ArrayList<AppItem> shownApps;
    /**
     * Apps whose sourceDir is outside /data/app/ or that have no launch intent. Their
     * installedFromStore flag is always "1".
     */
    public ArrayList<AppItem> systemApps;
    /**
     * Launchable apps under /data/app/, excluding this app. listAdapter shows this list directly,
     * so every removal must be followed by a refresh of that adapter.
     */
    public ArrayList<AppItem> userApps;
    public f adView;
    public AppGridAdapter appAdapter;
    public AppScanAdapter listAdapter;
    /**
     * Package whose details screen was last opened. It is empty until a row is tapped, and
     * onResume acts only once it is set.
     */
    public String selectedPackage = "";
    /**
     * Chooses the list onResume edits: 1 is userApps through listAdapter, 2 is shownApps together
     * with userApps, and 3 is systemApps.
     */
    public int selectedTab = 1;
    public TextView statusText; public i interstitialAd;
    /**
     * Set once the clean dialog's timer has moved past the last app; it stops the timer from
     * posting itself again.
     */
    public boolean cleanFinished = false;

    /**
     * Position in userApps shown by the clean dialog. It grows by one on each 300 ms tick and is
     * never reset.
     */
    public int cleanIndex = 0;


    /**
     * Linear search on packageName that returns the first match's position. It returns -1 when the
     * package is absent, including for an empty list, and every caller checks for -1 before
     * removing.
     */
    public final int indexOfPackage(String pkg, ArrayList<AppItem> list) {

        for (int i = 0; i < list.size(); i++) {
            AppItem app = list.get(i);
            if (app.packageName.equals(pkg)) {
                return i;
            }
        } return -1;
    }

    /**
     * Rebuilds shownApps for one group and refreshes appAdapter; any type other than 1, 2 or 3
     * leaves the list empty. showResults must have created shownApps and appAdapter first.
     * Example: userApps flagged "1", "0", "1" with type 2 yields only the second app.
     */
    public void filterApps(int type) {
        // The list is cleared first so that repeated tab taps do not add duplicate entries.
        if (shownApps.size()>0)
            shownApps.clear();
        if (type == 2) {
            // Show apps not found on the Play Store
            for (int i = 0; i < userApps.size(); i++) {
                if (!userApps.get(i).installedFromStore.equals("1")) {
                    shownApps.add(userApps.get(i));
                }
            }
        } else if (type == 1) {
            // Show apps found on the Play Store
            for (int i = 0; i < userApps.size(); i++) {
                if (userApps.get(i).installedFromStore.equals("1")) {
                    shownApps.add(userApps.get(i));
                }
            }
        } else if (type == 3) {
            // Show System Apps
            for (int i = 0; i < systemApps.size(); i++) {
                shownApps.add(systemApps.get(i));
            }
        } appAdapter.notifyDataSetChanged();

    }

    /**
     * The lists are created here, before LoadAppsTask starts, because that task adds to them from
     * its worker thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_security);
        userApps = new ArrayList<>();
        systemApps = new ArrayList<>();

        // Moves vertically from one parent height below to one parent height above, taking 2.5 s
        // per pass and repeating forever at a constant speed.
        TranslateAnimation enterAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        enterAnimation.setDuration(2500);
        enterAnimation.setRepeatCount(Animation.INFINITE);
        enterAnimation.setFillAfter(true);
        enterAnimation.setRepeatMode(-1);
        enterAnimation.setInterpolator(new LinearInterpolator());

        // Goes back by starting MainActivity rather than finishing this activity.
        View backButton = findViewById(R.id.imageView);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                });

        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        // interstitialAd is prepared here so that the finish button in showResults can check
        // interstitialAd.a() before calling a_5.c().
        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialAdRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(interstitialAdRequest.a);

        // createAdSize supplies the width for adView. The listener callback d() moves adView into
        // re_ads and first clears whatever that container held.
        adView = new f(ScanAppSecurity.this);
        adView.setAdSize(createAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        adView.setAdListener(new b_2() {
            public void d() {
                RelativeLayout container = ScanAppSecurity.this.findViewById(R.id.re_ads);
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        });



        // statusText stays hidden until LoadAppsTask has finished, so it cannot be tapped before
        // userApps is filled.
        statusText = findViewById(R.id.textView48);
        statusText.setVisibility(View.GONE);
        new LoadAppsTask().execute();
    }

    /**
     * Replaces the whole content view, so the views wired in onCreate are no longer on screen. The
     * clean dialog's timer calls this once it has passed the last app.
     */
    public void showResults() {
        setContentView(R.layout.finish_scansecurity);

        GridView gridview = findViewById(R.id.grv_all);
        ArrayAdapter<AppItem> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, userApps);
        gridview.setAdapter(adapter);
        // shownApps and appAdapter are created here, so filterApps, and onResume's branches for
        // tabs 2 and 3, must not run before this point.
        shownApps = new ArrayList<>();
        appAdapter = new AppGridAdapter(getApplicationContext(), shownApps);
        // Starts on the non-store list, the same filter and tab the unknown-apps tab applies, so
        // onResume drops a removed app from the shown cells.
        selectedTab = 2;
        filterApps(2);
        gridview.setAdapter(appAdapter);
        appAdapter.notifyDataSetChanged();
        // The tapped package is recorded before its details screen opens, so onResume can check
        // whether it was uninstalled there. Position i indexes shownApps because appAdapter shows
        // that list.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                selectedPackage = shownApps.get(i).packageName;
                Intent appInfoIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                appInfoIntent.addCategory("android.intent.category.DEFAULT");
                appInfoIntent.setData(Uri.parse("package:" + shownApps.get(i).packageName));
                startActivity(appInfoIntent);
            }
        });

        TextView appCountLabel = findViewById(R.id.textView40);
        appCountLabel.setText(userApps.size() + " apps");
        findViewById(R.id.imageView26).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        TextView unknownAppsLabel = findViewById(R.id.textView41);
        TextView trustedAppsLabel = findViewById(R.id.textView51);
        // Counts the user apps flagged "1"; the rest make up the other count. Example: five user
        // apps with two flagged give counts of 2 and 3.
        int trustedCount = 0;
        for (int i = 0; i < userApps.size(); i++) {
            if (userApps.get(i).installedFromStore.equals("1")) {
                trustedCount += 1;
            }
        }
        int unknownCount = userApps.size() - trustedCount;
        unknownAppsLabel.setText(trustedCount + " apps");
        trustedAppsLabel.setText(unknownCount + " apps");
        TextView systemAppsLabel = findViewById(R.id.textView511);
        systemAppsLabel.setText(systemApps.size() + " apps");
        // Starts MainActivity, then checks interstitialAd.a() before calling a_5.c().
        findViewById(R.id.button12).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                if (interstitialAd.a()) {
                    interstitialAd.a_5.c();
                }
            }
        });

        RelativeLayout trustedTab = findViewById(R.id.re_appsafe);
        RelativeLayout unknownTab = findViewById(R.id.re_appunsafe);
        RelativeLayout systemTab = findViewById(R.id.re_appsystem);

        // This tab sets selectedTab to 2 even though it shows filter 1. Both store groups live in
        // shownApps, so onResume must remove a deleted app from shownApps and userApps here as
        // well.
        trustedTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedTab = 2;
                resetTabColors(trustedTab, unknownTab, systemTab);
                trustedTab.setBackgroundColor(Color.parseColor("#3F51B5"));
                filterApps(1);
            }
        });

        unknownTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedTab = 2;
                resetTabColors(trustedTab, unknownTab, systemTab);
                unknownTab.setBackgroundColor(Color.parseColor("#3F51B5"));
                filterApps(2);
            }
        });

        systemTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With tab 3 selected, onResume removes the app from systemApps and runs
                // filterApps(3) again rather than editing shownApps directly.
                selectedTab = 3;
                resetTabColors(trustedTab, unknownTab, systemTab);
                systemTab.setBackgroundColor(Color.parseColor("#3F51B5"));
                filterApps(3);
            }
        });

        // The layout was replaced, so the first banner is destroyed and a fresh one is created; its
        // listener looks up re_ads in the new layout.
        adView.a();
        adView = new f(ScanAppSecurity.this);
        adView.setAdSize(createAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        adView.setAdListener(new b_2() {
            public void d() {
                RelativeLayout container = ScanAppSecurity.this.findViewById(R.id.re_ads);
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        });

    }


    /**
     * Runs on LoadAppsTask's worker thread. Each entry gets an icon, a label, a version and a
     * formatted APK size. This app's own package is left out of both lists. A failure while
     * reading one app skips only that app, while a failure outside the loop ends the whole scan
     * and keeps the entries already added.
     */
    public final void loadInstalledApps() {
        PackageManager pm;
        List<ApplicationInfo> packages;
        String version;
        try {
            pm = getPackageManager();
            packages = pm.getInstalledApplications(0);
            ActivityManager mngr = (ActivityManager) getSystemService("activity");
            if (packages != null && packages.size() > 0) {
                AppItem appItem ;
                for (ApplicationInfo info : packages) {
                    // version is reset for each app so that a failed lookup does not carry over
                    // the previous app's version.
                    version = "";
                    if (info.sourceDir.startsWith("/data/app/") && pm.getLaunchIntentForPackage(info.packageName) != null) {
                        try {
                            // Userapps
                            Drawable icon = info.loadIcon(pm);
                            String appName = info.loadLabel(pm).toString();
                            String packageName = info.packageName.toString();
                            int iconRes = info.icon;
                            long packageSize = getPackageSize(getApplicationContext(), packageName);
                            try {
                                version = getPackageManager().getPackageInfo(packageName, 0).versionName;
                            } catch (Exception unused) {
                            }
                            appItem = new AppItem();
                            appItem.appName = appName;
                            appItem.packageName = packageName;
                            appItem.icon = icon;
                            appItem.version = version;
                            appItem.detail = formatSize(packageSize);
                            appItem.packageName = packageName;
                            // A blocking network request runs for every user app. Any failure or
                            // any reply other than 200 marks the app "0".
                            if (isOnPlayStore(packageName)) {
                                appItem.installedFromStore = "1";
                            } else {
                                appItem.installedFromStore = "0";
                            }
                            if (!packageName.equals(getApplication().getPackageName())) {
                                userApps.add(appItem);
                            }
                        } catch (Exception unused) {
                        }
                    } else {
                        try {
                            //  SystemApps
                            Drawable icon = info.loadIcon(pm);
                            String appName = info.loadLabel(pm).toString();
                            String packageName = info.packageName.toString();
                            int iconRes = info.icon;
                            long packageSize = getPackageSize(getApplicationContext(), packageName);
                            try {
                                version = getPackageManager().getPackageInfo(packageName, 0).versionName;
                            } catch (Exception unused) {
                            } appItem = new AppItem();
                            appItem.appName = appName;
                            appItem.packageName = packageName;
                            appItem.icon = icon;
                            appItem.version = version;
                            appItem.detail = formatSize(packageSize);
                            appItem.packageName = packageName;
                            // System apps are always flagged "1". The flag is only read when
                            // splitting userApps, so this value does not affect the system tab.
                            appItem.installedFromStore = "1";
                            if (!packageName.equals(getApplication().getPackageName())) {
                                systemApps.add(appItem);
                            }
                        } catch (Exception unused) {

                        }
                    }
                }
            }
        } catch (Exception unused) {
        }

    }

    /**
     * Returns the size in bytes of the package's public APK file, or 0 when the package is not
     * found. A missing file also gives 0 through File.length.
     */
    public static long getPackageSize(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            String apkPath = packageManager.getApplicationInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES).publicSourceDir;
            return new File(apkPath).length();
        } catch (PackageManager.NameNotFoundException unused) {
            return 0;
        }
    }

    /**
     * Chooses the unit as the whole part of log base 1024 of size, then formats the scaled value
     * with up to two decimals. Example: for 1536, log10(1536)/log10(1024) is about 1.06, so the
     * index is 1 and 1536/1024 prints as "1.5 kB". Sizes of zero or less return before the
     * logarithm is taken.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 Bytes";
        }
        String[] units = {"Bytes", "kB", "MB", "GB", "TB"};
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024.0d));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.##");
        double unitSize = Math.pow(1024.0d, unitIndex);
        return decimalFormat.format(size / unitSize) + " " + units[unitIndex];
    }

    /**
     * Sends a HEAD request for the app's Google Play details page and treats only HTTP 200 as
     * listed. setFollowRedirects is a static setting, so it affects every HttpURLConnection the
     * process creates afterwards, and a redirect reply here counts as not listed. Any exception,
     * such as having no network, returns false.
     */
    public static boolean isOnPlayStore(String packageName) {
        String url =
                "https://play.google.com/store/apps/details?id=" + packageName + "&hl=en";
        boolean found;
        try {
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection httpURLConnection =
                    (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("HEAD");
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                found = true;
            } else { found = false;
            }return found;
        } catch (Exception e) { e.printStackTrace();
        } return false;
    }

    /**
     * MATCH_UNINSTALLED_PACKAGES also matches packages that were uninstalled with their data kept.
     * A fully removed package throws NameNotFoundException, which returns false.
     */
    public Boolean isInstalled(String packageName) {
        try {
            return getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES) != null;
        } catch (Exception unused) {
            return false;
        }
    }


    /**
     * Paints all three tabs in the unselected color; each caller then highlights the tab that was
     * chosen.
     */
    public void resetTabColors(RelativeLayout trustedTab, RelativeLayout unknownTab, RelativeLayout systemTab) {
        trustedTab.setBackgroundColor(Color.parseColor("#FF5F6F91"));
        unknownTab.setBackgroundColor(Color.parseColor("#FF5F6F91"));
        systemTab.setBackgroundColor(Color.parseColor("#FF5F6F91"));
    }

    /**
     * Back starts MainActivity, and since the superclass method is not called, this activity is
     * not finished.
     */
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);

    }


    public void onDestroy() {
        if (adView != null) {
            adView.a();
        } super.onDestroy();
    }


    /**
     * Pause and resume are passed on to adView through b() and c().
     */
    public void onPause() {
        if (adView != null) {
            adView.b();
        } super.onPause();
    } public void onResume() {
        // After the user returns from a details screen, checks whether selectedPackage is still
        // installed and, if not, removes it from the list that selectedTab points to.
        // selectedPackage is never cleared, so later resumes repeat the check, find index -1 and
        // change nothing.
        super.onResume();
        if (adView != null) {
            adView.c();
        }if (selectedPackage != "") {
            if (selectedTab == 1) {
                if (!this.isInstalled(selectedPackage)) {
                    int index = this.indexOfPackage(this.selectedPackage, this.userApps);
                    if (index >= 0) {
                        // userApps is the list listAdapter shows, so removing by index and then
                        // notifying is enough to update the screen.
                        this.userApps.remove(index);
                        this.listAdapter.notifyDataSetChanged();
                    }
                }
            } else if (selectedTab == 2) {
                if (!this.isInstalled(this.selectedPackage)) {
                    int index = this.indexOfPackage(this.selectedPackage, shownApps);
                    if (index >= 0) {
                        // Also dropped from userApps, so another tab's filter does not bring it back.
                        this.userApps.remove(this.shownApps.remove(index));
                        this.appAdapter.notifyDataSetChanged();
                    }
                }
            } else if (selectedTab == 3) {
                if (!this.isInstalled(this.selectedPackage)) {
                    int index = indexOfPackage(this.selectedPackage, systemApps);
                    if (index >= 0) {
                        this.systemApps.remove(index);
                        // Rebuilds shownApps from the shortened systemApps, and filterApps
                        // refreshes appAdapter.
                        filterApps(3);
                    }
                }
            }
        }

    }

    /**
     * Converts the screen width from pixels to density-independent units and passes it to e.a
     * together with this activity. Example: 1080 px at density 2.75 gives 392.
     */
    public final e createAdSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return e.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    /**
     * listAdapter shares the userApps list, which is why onResume's branch for tab 1 removes from
     * userApps and then notifies listAdapter. A tap sets selectedTab to 1 before opening that
     * app's details screen.
     */
    public final void showAppList() {
        ArrayAdapter<AppItem> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, userApps);
        ListView listView = findViewById(R.id.listapp);
        listView.setAdapter(adapter);
        this.listAdapter = new AppScanAdapter(getApplicationContext(), userApps);
        this.listAdapter.notifyDataSetChanged();
        listView.setAdapter(this.listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                selectedTab = 1;
                selectedPackage = userApps.get(i).packageName;
                Intent appInfoIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                appInfoIntent.addCategory("android.intent.category.DEFAULT");
                appInfoIntent.setData(Uri.parse("package:" + userApps.get(i).packageName));
                startActivity(appInfoIntent);
            }
        });
    }

    /**
     * totalApps is fixed when the dialog opens. Every 300 ms the dialog shows the next user app's
     * icon and an "n / total" counter. The tick after the last app sets cleanFinished, dismisses
     * the dialog and calls showResults. Example: with 3 apps the ticks show 1 / 3, 2 / 3 and 3 /
     * 3, and the fourth tick finishes.
     */
    public final void showCleanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        int totalApps = userApps.size();
        View dialogView = inflater.inflate(R.layout.popup_clean_all, null);
        builder.setView(dialogView);
        builder.create();
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);

        // The icon turns once every 500 ms about its own center and keeps turning for as long as
        // the dialog is shown.
        RotateAnimation rotateAnimation = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(500);

        ImageView imageView = dialogView.findViewById(R.id.imageView17);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.i_circle_load_rorate));
        imageView.setColorFilter(Color.WHITE);
        imageView.setAnimation(rotateAnimation);
        imageView.startAnimation(rotateAnimation);
        ImageView appImageView = dialogView.findViewById(R.id.imageView18);
        TextView appNameTextView = dialogView.findViewById(R.id.textView33);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (cleanIndex < totalApps) {
                    appImageView.setImageDrawable(userApps.get(cleanIndex).icon);
                    appNameTextView.setText((cleanIndex + 1) + " / " + totalApps);
                } else {
                    cleanFinished = true;
                    alertDialog.dismiss();
                    showResults();
                }
                // The timer stops posting itself once cleanFinished is set, which ends the loop.
                if (!cleanFinished) {
                    handler.postDelayed(this, 300);
                }
                cleanIndex = cleanIndex + 1;
            }
        }, 300);
    }

    /**
     * Shows a loading dialog, then on a worker thread waits 1.5 s and calls loadInstalledApps.
     * Back on the main thread it dismisses the dialog, shows the list and reveals statusText.
     */
    public class  LoadAppsTask extends AsyncTask {

        public AlertDialog progressDialog;
        /** The screen this task belongs to, read by CleanAppClickListener. */
        public final ScanAppSecurity outer = ScanAppSecurity.this;

        public LoadAppsTask() {
        }

        public Object doInBackground(Object[] params) {
            try {
                // An interrupted sleep is ignored, and loading still goes ahead.
                Thread.sleep(1500);
            } catch (Exception e) {
            }
            loadInstalledApps();
            return null;
        }

        public void onPreExecute() {
            progressDialog = NetworkUtils.showLoadingDialog(ScanAppSecurity.this);
            super.onPreExecute();
        }

        public void onPostExecute(Object obj) {
            progressDialog.dismiss();
            showAppList();
            statusText.setVisibility(View.VISIBLE);
            statusText.setOnClickListener(new CleanAppClickListener(this));
            super.onPostExecute(obj);
        }
    }


}

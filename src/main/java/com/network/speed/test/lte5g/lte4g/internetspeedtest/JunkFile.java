/*
 * Scans external storage for folders named cache and for .apk files, shows their sizes growing on
 * screen, and deletes the ticked groups after the user confirms. JunkScanTask fills cacheFiles and
 * apkFiles on a background thread, then starts updateTask on the main thread. Each 400 ms tick of
 * updateTask sizes one entry from each list, and the clean button appears once no path is left to
 * show. Cleaning goes through a confirmation dialog and then showCleaningDialog, which steps
 * through the cache paths for display before deleteSelectedJunk removes the files off the main
 * thread and opens Finish_JunkFile. The lists, indexes and byte totals are activity fields shared
 * by all of these steps.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class JunkFile extends l {

    // İşlem göstergesi ve temizlik butonu
    public ProgressBar progressBar;
    public TextView cleanButton;

    // Reklam görünümleri
    public f adView;
    public i interstitialAd;

    // Geçerli dizin ve boyut göstergeleri
    public TextView currentPathText;
    public TextView cacheSizeText;
    public TextView apkSizeText;

    // Taranan dosya listeleri
    public ArrayList<String> cacheFiles;
    /**
     * Holds only plain files, because collectApkFiles adds a path only when it is not a directory.
     */
    public ArrayList<String> apkFiles;
    public Handler handler;

    // İlerleme sayaçları
    public int cacheIndex = 0;
    public int apkIndex = 0;

    // Boyut toplamları
    public double totalBytes = 0.0;
    public double cacheBytes = 0.0;
    public double apkBytes = 0.0;

    /**
     * İlerleme güncelleme görevi
     */
    public Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Each tick handles at most one cache entry and one APK entry. For 5 cache folders and
            // 2 APKs, ticks 1 and 2 size one of each, ticks 3 to 5 size only cache entries, and
            // tick 6 clears the path text, which hides the progress bar.
            try {
                // Cache dosyalarını işle
                if (cacheIndex < cacheFiles.size()) {
                    String path = cacheFiles.get(cacheIndex);
                    long size = computeSize(new File(path));

                    cacheBytes += size;
                    totalBytes += computeSize(new File(path));

                    currentPathText.setText("" + path);

                    // formatSize returns the number and the unit separated by one space, so [0] is
                    // the number, such as 1.5, and [1] is the unit, such as MB.
                    String[] sizeText = formatSize(totalBytes).split(" ");
                    ((TextView) findViewById(R.id.textView23)).setText(sizeText[0]);
                    ((TextView) findViewById(R.id.textView24)).setText(sizeText[1]);
                    cacheSizeText.setText(formatSize(cacheBytes));

                    cacheIndex++;
                } else if (cacheIndex == cacheFiles.size()) {
                    // This runs on every tick once the cache list is exhausted. If APKs remain,
                    // the branch below overwrites the empty text in the same tick, so the progress
                    // bar stays up.
                    currentPathText.setText("");
                }

                // APK dosyalarını işle
                if (apkIndex < apkFiles.size()) {
                    String path = apkFiles.get(apkIndex);
                    // Uzun yollar yalnızca gösterim için kısaltılır
                    String shownPath = path;
                    // Only the displayed text is cut: a 50-character path shows as its first 40
                    // characters plus ..., while the full path is still the one sized below.
                    if (shownPath.length() > 40) {
                        shownPath = shownPath.substring(0, 40) + "...";
                    }

                    long size = computeSize(new File(path));
                    apkBytes += size;
                    totalBytes += computeSize(new File(path));

                    currentPathText.setText("" + shownPath);

                    String[] sizeText = formatSize(totalBytes).split(" ");
                    ((TextView) findViewById(R.id.textView23)).setText(sizeText[0]);
                    ((TextView) findViewById(R.id.textView24)).setText(sizeText[1]);
                    apkSizeText.setText(formatSize(apkBytes));

                    apkIndex++;
                }

                // İşlem göstergesini ve butonu güncelle
                if (currentPathText.getText().length() == 0) {
                    // Empty path text means both lists are done or were empty, so the spinner
                    // gives way to the clean button. While any path is showing, the button is
                    // gone.
                    progressBar.setVisibility(View.GONE);
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    cleanButton.setVisibility(View.GONE);
                }
            } finally {
                // Hata olsa bile 400ms sonra tekrar çalıştır
                handler.postDelayed(updateTask, 400);
            }
        }
    };

    /**
     * Position of the next cache path shown in the cleaning dialog. It starts at 0 and is advanced
     * only by the dialog's runnable.
     */
    public int deleteIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_file);

        progressBar = (ProgressBar) findViewById(R.id.progressBar2);

        // Geri dönme butonu
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });

        // Temizlik butonu
        cleanButton = (TextView) findViewById(R.id.textView22);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only YES leads on to startCleaning; NO just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(JunkFile.this);
                builder.setTitle("Deleted data cannot be recovered");
                builder.setMessage("Do you want to clean up the storage space?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startCleaning(JunkFile.this);
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Görünüm öğelerini bul
        currentPathText = (TextView) findViewById(R.id.textView27);
        cacheSizeText = (TextView) findViewById(R.id.textView29);
        apkSizeText = (TextView) findViewById(R.id.textView293);

        // Dosya listelerini başlat
        cacheFiles = new ArrayList<>();
        apkFiles = new ArrayList<>();

        // Dosya taramasını başlat
        new JunkScanTask().execute();

        // The handler is assigned after the scan task is started but before it is used.
        // onPostExecute, which runs updateTask and so reaches handler.postDelayed, is delivered on
        // this main thread and cannot run until onCreate returns.
        handler = new Handler();

        // Interstitial reklamı başlat
        interstitialAd = new i(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);

        // Banner reklamı başlat
        adView = new f(this);
        DisplayMetrics displayMetrics = app.core.support.util.Helpers.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in density-independent pixels: 1080 px at density 3.0 gives 360.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        adView.setAdSize(e.a(this, adWidth));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        d_2 bannerRequest = new d_2.a_2().a();
        adView.a(bannerRequest);

        adView.setAdListener(new b.c.b.a.a.b_2() {
            @Override
            public void d() {
                // removeAllViews runs before addView because a view can have only one parent; if
                // this callback runs again while adView is already in re_ads, adding it without
                // clearing would throw. A missing container is skipped.
                RelativeLayout container = (RelativeLayout) findViewById(R.id.re_ads);
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        });
    }

    /**
     * Byte değerini okunabilir boyut formatına çevirir
     */
    public static String formatSize(double bytes) {
        // Zero and negative input return early, which also keeps log10 away from zero.
        if (bytes <= 0.0) {
            return "0 Bytes";
        }
        String[] sizes = {"Bytes", "kB", "MB", "GB", "TB"};
        // The exponent is floor(log base 1024 of bytes). For 1536, log1024 is about 1.06, so index
        // is 1 and 1536/1024 formats as 1.5 kB; 500 gives index 0 and 500 Bytes. The pattern keeps
        // up to two decimals and groups thousands.
        int index = (int) (Math.log10(bytes) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.##").format(bytes / Math.pow(1024.0d, index)) + " " + sizes[index];
    }

    /**
     * Temizlik sürecini başlatır
     */
    public static void startCleaning(JunkFile activity) {
        // Static entry point used by the YES handler; it only forwards to showCleaningDialog on
        // the given activity.
        activity.showCleaningDialog();
    }

    /**
     * Klasörü ve içeriğini recursive olarak siler
     */
    public static boolean deleteRecursively(File directory) {
        // Contents go first because File.delete fails on a non-empty directory, and each
        // subdirectory is emptied by the recursive call, which then deletes it. A plain file skips
        // the loop and is deleted directly. The returned flag is the result of that final delete;
        // the inner results are not checked.
        if (directory != null && directory.isDirectory()) {
            for (File file : directory.listFiles()) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    deleteRecursively(file);
                }
            }
        }
        return directory.delete();
    }

    /**
     * Dosya veya klasör boyutunu hesaplar
     */
    public long computeSize(File file) {
        long size = 0;
        // A directory's size is the sum of all file lengths below it. Any exception, such as the
        // NullPointerException from iterating a null listFiles result for an unreadable directory,
        // is caught at that level, which then returns whatever it had summed before the failure.
        try {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    size += computeSize(child);
                }
            } else {
                size = file.length();
            }
        } catch (Exception e) {
            // Hata durumunda sessizce devam et
        }
        return size;
    }

    /**
     * APK dosyalarını recursive olarak toplar
     */
    public void collectApkFiles(File file) {
        // Walks the whole tree and keeps paths whose lowercase form ends in .apk, so FOO.APK also
        // matches. A failing directory listing drops only the remaining children of that
        // directory.
        if (file.isDirectory()) {
            try {
                for (File child : file.listFiles()) {
                    collectApkFiles(child);
                }
            } catch (Exception e) {
                // Hata durumunda sessizce devam et
            }
        } else if (file.getPath().toLowerCase().endsWith(".apk")) {
            apkFiles.add(file.getPath());
        }
    }

    /**
     * Cache dosyalarını recursive olarak toplar
     */
    public void collectCacheFiles(File file) {
        if (file.isDirectory()) {
            try {
                for (File child : file.listFiles()) {
                    // Any entry named exactly cache, file or folder, is recorded and not entered,
                    // so folders inside it are never listed separately; sizing and deletion cover
                    // them through the parent.
                    if (child.getName().equals("cache")) {
                        cacheFiles.add(child.getPath());
                    } else {
                        collectCacheFiles(child);
                    }
                }
            } catch (Exception e) {
                // Hata durumunda sessizce devam et
            }
        } else if (file.getName().equals("cache")) {
            // Reached only when the starting file is itself a file named cache, because children
            // with that name are added by the loop above without recursing.
            cacheFiles.add(file.getPath());
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity instead of calling super.
        openMainActivity();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        try {
            // Removing updateTask stops the self-reposting loop started by the scan task; any
            // exception is swallowed so super.onDestroy still runs.
            handler.removeCallbacks(updateTask);
        }catch (Exception ex){}
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // adView.b() runs before super.onPause, while onResume calls adView.c() only after
            // super.onResume.
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

    /**
     * Silme işlemi dialogu gösterir
     */
    public final void showCleaningDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.popup_deletefile, null);
        builder.setView(dialogView);
        builder.create();

        final AlertDialog dialog = builder.show();
        // Touching outside cannot cancel the dialog, so it stays open until the runnable below
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        // Dönme animasyonu
        RotateAnimation rotateAnimation = new RotateAnimation(
                360.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // This spins counter-clockwise (360 to 0 degrees) around the image centre, one turn per
        // 500 ms, endlessly.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(500);
        dialogView.findViewById(R.id.imageView33).setAnimation(rotateAnimation);

        final TextView pathView = (TextView) dialogView.findViewById(R.id.textView34);
        // These checkboxes are looked up in the activity layout, not in dialogView, so they hold
        // the choices made on the main screen.
        final CheckBox cacheCheckBox = (CheckBox) findViewById(R.id.checkBox);
        final CheckBox apkCheckBox = (CheckBox) findViewById(R.id.checkBox3);

        // Silme işlemini başlat
        final Handler deleteHandler = new Handler();
        deleteHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With cache ticked, each 200 ms tick shows one cache path and reposts itself. For
                // 3 paths, they appear at 200, 400 and 600 ms, and the tick at 800 ms closes the
                // dialog and starts deletion. With cache unticked or no cache paths, the first
                // tick goes straight to deletion.
                if (cacheCheckBox.isChecked() && cacheFiles.size() > 0) {
                    if (deleteIndex < cacheFiles.size()) {
                        pathView.setText(cacheFiles.get(deleteIndex));
                        deleteIndex++;
                        deleteHandler.postDelayed(this, 200);
                        return;
                    }
                }
                dialog.dismiss();
                // Deleting large folders takes long, so it runs off the main thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        deleteSelectedJunk(JunkFile.this);
                    }
                });
            }
        }, 200);
    }

    /**
     * MainActivity'ye yönlendirir
     */
    public void openMainActivity() {
        // Builds the intent from the application context and adds no flags.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Junk dosyalarını tarayan AsyncTask
     */
    public class JunkScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Cache ve APK dosyalarını topla
            collectCacheFiles(Environment.getExternalStorageDirectory());
            collectApkFiles(Environment.getExternalStorageDirectory());
            return null;
        }

        /**
         * Calling updateTask.run directly does the first tick at once, and the task then reposts
         * itself every 400 ms.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            // İlerleme güncellemesini başlat
            updateTask.run();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Seçilen junk dosyalarını siler
     */
    public static void deleteSelectedJunk(JunkFile activity) {
        // Runs on the worker thread started from showCleaningDialog and reads both checkboxes
        // once, before deleting.
        CheckBox cacheCheckBox = (CheckBox) activity.findViewById(R.id.checkBox);
        CheckBox apkCheckBox = (CheckBox) activity.findViewById(R.id.checkBox3);

        // Cache dosyalarını sil
        if (cacheCheckBox.isChecked() && activity.cacheFiles.size() > 0) {
            for (int i = 0; i < activity.cacheFiles.size(); i++) {
                String path = activity.cacheFiles.get(i);
                File file = new File(path);
                try {
                    // Each path is deleted on its own with its exceptions swallowed, so one
                    // failure does not stop the rest of the list.
                    deleteRecursively(file);
                } catch (Exception e) {
                    // Hata durumunda sessizce devam et
                }
            }
        }

        // APK dosyalarını sil
        if (apkCheckBox.isChecked() && activity.apkFiles.size() > 0) {
            // APK paths are plain files, so deleteRecursively skips its loop and deletes each one
            // directly.
            for (int i = 0; i < activity.apkFiles.size(); i++) {
                String path = activity.apkFiles.get(i);
                File file = new File(path);
                try {
                    deleteRecursively(file);
                } catch (Exception e) {
                    // Hata durumunda sessizce devam et
                }
            }
        }

        // Bitirme ekranına yönlendir
        activity.startActivity(new Intent(activity.getApplicationContext(), Finish_JunkFile.class));
    }
}

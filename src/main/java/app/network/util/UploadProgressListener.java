/*
 * Handles upload callbacks from the c.a.b speed library for the speed-test screen reached through
 * owner.outer, posting each one to the UI thread. The float-and-report callback stores samples and
 * advances progress up to 75. The report-only and error callbacks both average those samples into
 * uploadResult and referenceSpeed, set progress to 75 and start a new DownloadTask. The download
 * phase therefore follows the upload whether it ended normally or with an error. The shared
 * uploadSamples list is cleared after averaging, so the next run starts empty.
 */
package app.network.util;

import android.util.Log;
import android.view.View;

import c.a.b.j.b_2;
import c.a.b.k.c_2;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.n_SpeedTest;

public class UploadProgressListener implements b_2 {
    public final n_SpeedTest.ServerUploadTask owner;

    public UploadProgressListener(n_SpeedTest.ServerUploadTask t) {
        owner = t;
    }

    @Override
    public void a(float percent, final c.a.b.f report) {
        owner.outer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A sample whose scaled value reaches 100 is neither stored nor shown, yet
                // progress still advances. For example, 13107200 / 131072 = 100.0 is dropped,
                // while 6553600 gives 50.0 and is kept.
                float speed = Float.valueOf(report.a + "") / 131072;
                try {
                    if (speed < 100.0F) {
                        owner.outer.uploadSamples.add(Float.valueOf(report.a + ""));
                        owner.outer.uploadText.setText(String.format("%.2f", Float.valueOf(speed)));
                    }
                    // Progress stops at 75 here, which matches the value both ending paths set
                    // before the download phase takes over.
                    if (owner.outer.progress < 75) {
                        n_SpeedTest.incrementProgress(owner.outer);
                        owner.outer.arcProgress.setProgress(owner.outer.progress);
                    }
                } catch (Exception ex) {
                    Log.v("speedtest", "Mobile upload er : " + ex.toString());
                }
            }
        });
    }

    @Override
    public void a(c.a.b.f report) {
        owner.outer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    float finalSpeed = 0.0F;
                    for (int r = 0; r < owner.outer.uploadSamples.size(); r++) {
                        finalSpeed += owner.outer.uploadSamples.get(r);
                    }
                    // Takes the mean of the unscaled samples, then scales it once. With no samples
                    // the sum is 0 and so is the result.
                    finalSpeed = finalSpeed / Math.max(1, owner.outer.uploadSamples.size());
                    finalSpeed /= 131072;
                    // The upload average is also kept as referenceSpeed.
                    owner.outer.referenceSpeed = finalSpeed;
                    owner.outer.uploadText.setText("" + String.format("%.2f", Float.valueOf(finalSpeed)));
                    owner.outer.uploadResult = "" + String.format("%.2f", Float.valueOf(finalSpeed));
                    owner.outer.uploadSamples.clear();
                } catch (Exception ex) {
                    Log.v("speedtest", "Mobile upload er : " + ex.toString());
                }
                // These steps run after the try, so the download phase starts even if averaging
                // threw. Because progress is set to 75, DownloadProgressListener's cap of 98
                // governs the rest of the arc.
                owner.outer.uploadProgress.setVisibility(View.INVISIBLE);
                owner.outer.arcProgress.setProgress(75);
                owner.outer.progress = 75;
                owner.outer.new DownloadTask().execute();
            }
        });
    }

    @Override
    public void a(c_2 e, String errMsg) {
        // This outer try covers only posting the Runnable; exceptions inside run() are handled by
        // its own try.
        try {
            owner.outer.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        float finalSpeed = 0.0F;
                        for (int r = 0; r < owner.outer.uploadSamples.size(); r++) {
                            finalSpeed += owner.outer.uploadSamples.get(r);
                        }
                        // This is the same averaging as the completion path. For example, samples
                        // 262144 and 524288 average 393216, and 393216 / 131072 gives 3.00.
                        finalSpeed = finalSpeed / Math.max(1, owner.outer.uploadSamples.size());
                        finalSpeed /= 131072;
                        owner.outer.referenceSpeed = finalSpeed;
                        owner.outer.uploadText.setText("" + String.format("%.2f", Float.valueOf(finalSpeed)));
                        // Only the error path relabels the start button, and it still chains into
                        // the download test.
                        owner.outer.startButton.setText("Test again");
                        owner.outer.uploadResult = "" + String.format("%.2f", Float.valueOf(finalSpeed));
                        owner.outer.uploadSamples.clear();
                    } catch (Exception ex) {
                        Log.v("speedtest", "Mobile upload er : " + ex.toString());
                    }
                    owner.outer.uploadProgress.setVisibility(View.INVISIBLE);
                    owner.outer.arcProgress.setProgress(75);
                    owner.outer.progress = 75;
                    owner.outer.new DownloadTask().execute();
                }
            });
        } catch (Exception ex) {
            Log.v("speedtest", "Mobile upload er : " + ex.toString());
        }
    }
}

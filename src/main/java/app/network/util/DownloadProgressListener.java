/*
 * Feeds download measurements from the c.a.b speed library callbacks into the speed-test screen
 * reached through owner.outer. Every callback posts its work with runOnUiThread, so this class
 * touches owner.outer's shared state (downloadSamples, progress, the text views and buttons) only
 * on the UI thread. The float-and-report callback appends raw samples and advances progress. The
 * report-only callback averages those samples into downloadResult, restores the start button and
 * calls saveResult. The error callback shows zero and restores the controls without saving.
 */
package app.network.util;

import android.util.Log;
import android.view.View;

import c.a.b.j.b_2;
import c.a.b.k.c_2;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.n_SpeedTest;

public class DownloadProgressListener implements b_2 {
    public final n_SpeedTest.DownloadTask owner;

    public DownloadProgressListener(n_SpeedTest.DownloadTask t) {
        owner = t;
    }

    @Override
    public void a(float percent, final c.a.b.f report) {
        owner.outer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The report's a value is parsed from its string form and divided by 131072. For
                // example, a value of 262144 gives 2.0, which the default-locale format shows as
                // "2.00".
                float speed = Float.valueOf(report.a + "") / 131072;
                try {
                    owner.outer.downloadSamples.add(Float.valueOf(report.a + ""));
                    owner.outer.downloadSpeedText.setText(String.format("%.2f", Float.valueOf(speed)));
                    // The counter stops advancing at 98, and the completion callback later sets
                    // the arc to 100.
                    if (owner.outer.progress < 98) {
                        n_SpeedTest.incrementProgress(owner.outer);
                        owner.outer.arcProgress.setProgress(owner.outer.progress);
                    }
                } catch (Exception ex2) {
                    Log.v("speedtest", "Mobile download er : " + ex2.toString());
                }
            }
        });
    }

    @Override
    public void a(final c.a.b.f report) {
        owner.outer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    float s;
                    float finalSpeed = 0.0F;
                    // Sums the raw samples, divides by their count and then by 131072. For
                    // example, samples of 131072 and 393216 average 262144 and give 2.00.
                    if (owner.outer.downloadSamples.size() > 0) {
                        for (int r = 0; r < owner.outer.downloadSamples.size(); r++) {
                            finalSpeed += owner.outer.downloadSamples.get(r);
                        }
                        finalSpeed /= owner.outer.downloadSamples.size();
                        finalSpeed /= 131072;
                        s = finalSpeed;
                    } else {
                        s = finalSpeed;
                    }
                    // The display shows the measured average, 0 included.
                    owner.outer.downloadSpeedText.setText(String.format("%.2f", Float.valueOf(s)) + "");
                    // downloadResult holds the same measured average.
                    owner.outer.downloadResult = "" + String.format("%.2f", Float.valueOf(s));
                    // Clearing the shared list lets the next test build its average from no
                    // samples.
                    owner.outer.downloadSamples.clear();
                } catch (Exception ex) {
                    Log.v("speedtest", "Mobile download er : " + ex.toString());
                }
                // These steps sit outside the try, so the button is re-enabled, the spinner
                // hidden, the arc filled and saveResult called even if averaging or formatting
                // threw.
                owner.outer.startButton.setEnabled(true);
                owner.outer.startButton.setAlpha(1.0F);
                owner.outer.downloadProgress.setVisibility(View.INVISIBLE);
                owner.outer.arcProgress.setProgress(100);
                owner.outer.saveResult();
            }
        });
    }

    @Override
    public void a(c_2 e, String errMsg) {
        // On error the display shows 0.00, not a figure that was never measured, and
        // downloadResult is left unchanged.
        owner.outer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    owner.outer.downloadSpeedText.setText("" + String.format("%.2f", Float.valueOf(0.0F)));
                    owner.outer.downloadProgress.setVisibility(View.INVISIBLE);
                    owner.outer.arcProgress.setProgress(100);
                } catch (Exception ex2) {
                    Log.v("speedtest", "Mobile download er : " + ex2.toString());
                } finally {
                    owner.outer.downloadProgress.setVisibility(View.INVISIBLE);
                    owner.outer.arcProgress.setProgress(100);
                    owner.outer.startButton.setEnabled(true);
                    owner.outer.startButton.setAlpha(1.0F);
                }
            }
        });
    }
}

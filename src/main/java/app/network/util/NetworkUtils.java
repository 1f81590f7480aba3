/*
 * Collects static helpers for connectivity checks, killing background apps, progress and fade
 * animations, and a spinning loading dialog. The connectivity helpers read the active network from
 * ConnectivityManager and return a fixed answer on any exception instead of throwing. The
 * animation helpers only act on the views passed in and keep no state between calls.
 */
package app.network.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.R;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtils {

	static {
		new ArrayList<>();
	}

	/**
	 * Returns false only when an active network exists and its type is mobile; with no active
	 * network, getActiveNetworkInfo returns null and the caught exception gives true.
	 */
	public static boolean isNotMobileData(Context ctx) {
		try {
			ConnectivityManager connec = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			return (connec.getActiveNetworkInfo().getType() != ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Asks the system to kill the background processes of each installed non-system app other than
	 * this one; an exception for one package is ignored and the loop goes on.
	 */
	public static final void killBackgroundApps(Context context) {
		List<ApplicationInfo> packages;
		PackageManager pm;
		pm = context.getPackageManager();
		packages = pm.getInstalledApplications(0);

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ApplicationInfo packageInfo : packages) {
			// FLAG_SYSTEM is bit value 1, so the masked value equals 1 exactly for system apps.
			if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
				continue;
			if (packageInfo.packageName.equals(context.getPackageName()))
				continue;
			try {
				am.killBackgroundProcesses(packageInfo.packageName);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Moves a progress bar linearly from the from value to the to value over the animation's run.
	 */
	public static class ProgressAnimation extends Animation {
		public ProgressBar progressBar;
		public float from;
		public float to;

		public ProgressAnimation(ProgressBar progressBar, float from, float to) {
			this.progressBar = progressBar;
			this.from = from;
			this.to = to;
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation transformation) {
			super.applyTransformation(interpolatedTime, transformation);
			// For example, from 20 to 80 at interpolatedTime 0.5 gives 50; the int cast truncates,
			// so 50.9 shows as 50.
			float value = this.from + (this.to - this.from) * interpolatedTime;
			this.progressBar.setProgress((int)value);
		}
	}

	/**
	 * Fades the view from opaque to clear over one second; fillAfter holds the end frame, and
	 * setting alpha to 0 on end keeps the view invisible even after the animation is cleared.
	 */
	public static void fadeOutImage(final ImageView view) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(1000L);
		alphaAnimation.setFillAfter(true);
		view.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				view.setAlpha(0.0f);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});

	}

	/**
	 * Returns ConnectivityManager.TYPE_WIFI when the active network is Wi-Fi, and 0 otherwise,
	 * including when there is no active network or a call throws.
	 */
	public static int getNetworkType(Context mContext) {
		try {
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			int netType = 0;
			if (networkInfo == null) {
				return netType;
			}
			int nType = networkInfo.getType();

			if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = ConnectivityManager.TYPE_WIFI;
			}
			return netType;
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * Returns true only for a non-null active network that reports itself connected; any exception
	 * gives false.
	 */
	public static boolean isNetworkConnected(Context mContext) {
		try {
			ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			return networkInfo != null && networkInfo.isConnected();
		} catch (Exception ex) {}
		return false;
	}


	/**
	 * Shows a loading dialog that a tap outside cannot dismiss, with a transparent window and a
	 * spinning image; the caller must dismiss the returned dialog.
	 */
	public static AlertDialog showLoadingDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
         LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogLayout = mInflater.inflate(R.layout.popup_loading_scan, null);
        builder.setView(dialogLayout);
	    builder.create();
	    AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ImageView loading = (ImageView) dialogLayout.findViewById(R.id.imageView9);
		// Rotating from 360 to 0 degrees turns the image counterclockwise around its own center.
		RotateAnimation animspin = new RotateAnimation(360.0F, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		animspin.setInterpolator(new LinearInterpolator());
		// The image turns once per second until its animation is cleared.
		animspin.setRepeatCount(Animation.INFINITE);
		animspin.setDuration(1000L);
		loading.setAnimation(animspin);
		loading.startAnimation(animspin);
        return dialog;
	}
}

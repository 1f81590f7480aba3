/*
 * Places one app icon at a random spot in the container every 200 ms until scanCount reaches
 * count, then stops the spinning layout and shows the clean button. The task reposts itself on the
 * handler, and the outer activity's scanCount is the loop counter shared between runs.
 */
package app.network.util;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.DeleteCookies;

import java.util.Random;

public class ScatterIconTask implements Runnable {

	public final DeleteCookies.LoadAppsTask holder;
	public final int count;
	public final int width;
	public final int height;
	public final RelativeLayout container;
	public final Handler handler;

	public ScatterIconTask(DeleteCookies.LoadAppsTask holder, int count, int width, int height, RelativeLayout container,Handler handler) {
		this.holder = holder;
		this.count = count;
		this.width = width;
		this.height = height;
		this.container = container;
		this.handler = handler;
	}

	@Override
	public void run() {
		// scanCount also indexes appIcons, so that list needs at least count entries.
		if (this.holder.outer.scanCount < count) {
			ImageView appIcon = new ImageView(this.holder.outer);
			appIcon.setImageDrawable(this.holder.outer.appIcons.get(this.holder.outer.scanCount));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(80, 80);
			appIcon.setLayoutParams(params);
			Random random = new Random();
			// width must be over 100 and height over 350, because nextInt throws for a bound of
			// zero or less; for example, width 1080 gives a left offset from 0 to 979.
			int marginLeft = random.nextInt(width - 100);
			int marginTop = random.nextInt(height - 350);
			appIcon.setX(marginLeft);
			appIcon.setY(marginTop);
			container.addView(appIcon);
			handler.postDelayed(this, 200L);
		} else {
			this.holder.outer.rotateLayout.clearAnimation();
			this.holder.outer.rotateLayout.setVisibility(View.GONE);
			this.holder.outer.cleanButton.setVisibility(View.VISIBLE);
		}

		// This also runs after the final step, so scanCount ends at count plus one.
		this.holder.outer.scanCount++;
	}
}

/*
 * Keeps the hotspot switch, its status icon and its status layout in step. Checking calls
 * a.b.k.o.i.a, tints the icon green, stores std_a as 1 in ConnectInfo_clone and shows the layout.
 * Unchecking calls a.b.k.o.i.f, tints the icon grey, stores 0 and hides the layout.
 */
package app.network.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.Hotspot;

public class HotspotToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Hotspot hotspot;
    public final ImageView statusIcon;
    public final RelativeLayout statusLayout;

    public HotspotToggleListener(Hotspot activity, ImageView statusImage, RelativeLayout statusLayout) {
        this.hotspot = activity;
        this.statusIcon = statusImage;
        this.statusLayout = statusLayout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            a.b.k.o.i.a(this.hotspot);
            statusIcon.setColorFilter(Color.parseColor("#00ff00"));
            // commit writes synchronously, so the stored state is saved before the layout changes;
            // the start and stop click listeners write the same std_a key.
            SharedPreferences.Editor editor = hotspot.getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE).edit();
            editor.putInt("std_a", 1);
            editor.commit();
            statusLayout.setVisibility(View.VISIBLE);
        } else {
            // Unchecking turns it off on every API level too.
            a.b.k.o.i.f(this.hotspot);
            statusIcon.setColorFilter(Color.parseColor("#ababab"));
            SharedPreferences.Editor editor = hotspot.getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE).edit();
            editor.putInt("std_a", 0);
            editor.commit();
            // GONE, unlike INVISIBLE, also removes the layout's space from its parent.
            statusLayout.setVisibility(View.GONE);
        }
    }
}

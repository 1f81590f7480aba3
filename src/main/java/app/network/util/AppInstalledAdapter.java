/*
 * Lists AppItem entries in the item_app_intall row layout, showing each app's name, icon and
 * summary text. Like the other adapters here, it works on the caller's list by reference and
 * reuses rows. A new row is inflated and its three views cached in an AppInstalledViewHolder tag
 * only when convertView is null; otherwise the cached holder is fetched and rebound.
 */
package app.network.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.R;

import java.util.ArrayList;

public class AppInstalledAdapter extends BaseAdapter {
    public ArrayList<AppItem> items;
    public LayoutInflater inflater;

    public AppInstalledAdapter(Context context, ArrayList<AppItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AppInstalledViewHolder appInstalledViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_app_intall, null);
            appInstalledViewHolder = new AppInstalledViewHolder();
            appInstalledViewHolder.nameText = (TextView) convertView.findViewById(R.id.textView79);
            appInstalledViewHolder.iconImage = (ImageView) convertView.findViewById(R.id.imageView32);
            appInstalledViewHolder.summaryText = (TextView) convertView.findViewById(R.id.textView113);
            convertView.setTag(appInstalledViewHolder);
        } else {
            appInstalledViewHolder = (AppInstalledViewHolder) convertView.getTag();
        }
        // Every bind overwrites all three views from the item at position i, so no text or icon
        // carries over from a recycled row. An index at or beyond items.size() throws from
        // ArrayList.get.
        appInstalledViewHolder.nameText.setText(items.get(i).appName);
        appInstalledViewHolder.iconImage.setImageDrawable(items.get(i).icon);
        appInstalledViewHolder.summaryText.setText(items.get(i).summary);
        return convertView;
    }

    public static class AppInstalledViewHolder {
        public TextView nameText;
        public TextView summaryText;
        public ImageView iconImage;
    }
}

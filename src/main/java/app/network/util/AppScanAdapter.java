/*
 * Shows scanned AppItem entries in the item_listview_scanapp row: name, icon, package, version,
 * install source and detail text. getView recycles rows through an AppScanViewHolder kept as the
 * view's tag and rebinds all six views on every call. The install line turns the
 * installedFromStore flag into a labelled source and a text color: white for the store value and
 * red for anything else.
 */
package app.network.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.R;

import java.util.ArrayList;

public class AppScanAdapter extends BaseAdapter {
    public ArrayList<AppItem> items;
    public LayoutInflater inflater;

    public AppScanAdapter(Context context, ArrayList<AppItem> items) {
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
        AppScanViewHolder appScanViewHolder;
        if (convertView == null) {
            // Only this first-time path looks up the six child views; recycled rows skip
            // findViewById and reuse the cached references.
            convertView = inflater.inflate(R.layout.item_listview_scanapp, null);
            appScanViewHolder = new AppScanViewHolder();
            appScanViewHolder.nameText = (TextView) convertView.findViewById(R.id.textView79);
            appScanViewHolder.iconImage = (ImageView) convertView.findViewById(R.id.imageView32);
            appScanViewHolder.packageText = (TextView) convertView.findViewById(R.id.textView45);
            appScanViewHolder.versionText = (TextView) convertView.findViewById(R.id.textView46);
            appScanViewHolder.installText = (TextView) convertView.findViewById(R.id.textView47);
            appScanViewHolder.detailText = (TextView) convertView.findViewById(R.id.textView44);
            convertView.setTag(appScanViewHolder);
        } else {
            appScanViewHolder = (AppScanViewHolder) convertView.getTag();
        }
        appScanViewHolder.nameText.setText(items.get(i).appName);
        appScanViewHolder.iconImage.setImageDrawable(items.get(i).icon);
        // Package and version get fixed labels, so an item with packageName "com.x" shows "Package
        // : com.x". String concatenation renders a null field as "null".
        appScanViewHolder.packageText.setText("Package : " + items.get(i).packageName);
        appScanViewHolder.versionText.setText("Version : " + items.get(i).version);
        // Only the exact string "1" counts as the store value, and a null flag throws
        // NullPointerException before either branch runs.
        if (items.get(i).installedFromStore.equals("1")) {
            appScanViewHolder.installText.setText("Install : Google Play");
            appScanViewHolder.installText.setTextColor(Color.WHITE);
        } else {
            appScanViewHolder.installText.setText("Install : APK other");
            // Both branches set text and color, so a recycled
            // row never keeps the previous one.
            appScanViewHolder.installText.setTextColor(Color.RED);
        }
        appScanViewHolder.detailText.setText(items.get(i).detail);
        return convertView;
    }

    public static class AppScanViewHolder {
        public TextView detailText;
        public TextView installText;
        public TextView nameText;
        public TextView packageText;
        public ImageView iconImage;
        public TextView versionText;
    }
}

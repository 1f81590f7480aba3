/*
 * Fills a grid of AppItem cells from the item_gridview_finish layout. Each cell shows the app's
 * name, its icon, and a check or cancel image chosen by the installedFromStore flag. Cells are
 * recycled through a holder kept in each view's tag, so getView inflates and looks up the three
 * views only when it is handed no reusable view. The Context is kept so the two status drawables
 * can be loaded on every bind.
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

public class AppGridAdapter extends BaseAdapter {
    public ArrayList<AppItem> items;
    public Context context;
    public LayoutInflater inflater;

    public AppGridAdapter(Context context, ArrayList<AppItem> items) {
        this.items = items;
        this.context = context;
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
        AppGridViewHolder appGridViewHolder;
        if (convertView == null) {
            // Because the parent passed to the inflater is null, the inflater does not apply the
            // row root's layout parameters from XML.
            convertView = inflater.inflate(R.layout.item_gridview_finish, null);
            appGridViewHolder = new AppGridViewHolder();
            appGridViewHolder.titleText = (TextView) convertView.findViewById(R.id.textView49);
            appGridViewHolder.iconImage = (ImageView) convertView.findViewById(R.id.imageView34);
            appGridViewHolder.checkImage = (ImageView) convertView.findViewById(R.id.imageView35);
            convertView.setTag(appGridViewHolder);
        } else {
            appGridViewHolder = (AppGridViewHolder) convertView.getTag();
        }
        appGridViewHolder.titleText.setText(items.get(i).appName);
        appGridViewHolder.iconImage.setImageDrawable(items.get(i).icon);
        // "1" marks an app installed from Google Play
        if (items.get(i).installedFromStore.equals("1")) {
            // Both branches set the image, so a recycled cell never keeps the previous app's
            // status. Any value other than exactly "1", such as "0" or "2", picks the cancel
            // image, and a null flag throws NullPointerException.
            appGridViewHolder.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.i_check_ok));
        } else {
            appGridViewHolder.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.i_scancancel));
        }
        return convertView;
    }

    public static class AppGridViewHolder {
        public TextView titleText;
        public ImageView iconImage;
        public ImageView checkImage;
    }
}

/*
 * Binds LabelPair entries to item_device_scan rows, putting each pair's label in one TextView and
 * its text in the other. Rows are reused through a DeviceScanViewHolder stored as the view tag, so
 * inflation and view lookup happen only when convertView is null.
 */
package app.network.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.network.speed.test.lte5g.lte4g.internetspeedtest.R;

import java.util.ArrayList;

public class DeviceScanAdapter extends BaseAdapter {
    /**
     * Held by reference, and getCount reads its current size on every call, so the adapter must be
     * notified after the caller changes the list.
     */
    public ArrayList<LabelPair> items;
    public LayoutInflater inflater;

    public DeviceScanAdapter(Context context, ArrayList<LabelPair> items) {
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
        DeviceScanViewHolder deviceScanViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device_scan, null);
            deviceScanViewHolder = new DeviceScanViewHolder();
            deviceScanViewHolder.labelText = (TextView) convertView.findViewById(R.id.textView29);
            deviceScanViewHolder.valueText = (TextView) convertView.findViewById(R.id.textView32);
            convertView.setTag(deviceScanViewHolder);
        } else {
            deviceScanViewHolder = (DeviceScanViewHolder) convertView.getTag();
        }
        // Both TextViews are reset on every call, which keeps a recycled row from showing the
        // previous pair.
        deviceScanViewHolder.labelText.setText(items.get(i).label);
        deviceScanViewHolder.valueText.setText(items.get(i).text);
        return convertView;
    }

    public static class DeviceScanViewHolder {
        public TextView labelText;
        public TextView valueText;
    }
}

/*
 * Shows KeyValue entries in item_listview_speedcheck rows, with the key in one TextView and the
 * value in the other. As in the sibling adapters, a row is inflated and its two views cached in a
 * SpeedCheckViewHolder tag only when convertView is null. Each call rebinds both texts, so
 * recycled rows show the current entry.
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

public class SpeedCheckAdapter extends BaseAdapter {
    public ArrayList<KeyValue> items;
    public LayoutInflater inflater;

    public SpeedCheckAdapter(Context context, ArrayList<KeyValue> items) {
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
        SpeedCheckViewHolder speedCheckViewHolder;
        if (convertView == null) {
            // Passing null as the parent means the inflater does not apply the row root's layout
            // parameters from XML.
            convertView = inflater.inflate(R.layout.item_listview_speedcheck, null);
            speedCheckViewHolder = new SpeedCheckViewHolder();
            speedCheckViewHolder.labelText = (TextView) convertView.findViewById(R.id.textView30);
            speedCheckViewHolder.valueText = (TextView) convertView.findViewById(R.id.textView31);
            convertView.setTag(speedCheckViewHolder);
        } else {
            speedCheckViewHolder = (SpeedCheckViewHolder) convertView.getTag();
        }
        speedCheckViewHolder.labelText.setText(items.get(i).key);
        speedCheckViewHolder.valueText.setText(items.get(i).value);
        return convertView;
    }

    public static class SpeedCheckViewHolder {
        public TextView labelText;
        public TextView valueText;
    }
}

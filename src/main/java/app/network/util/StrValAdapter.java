/*
 * Binds TextPair entries to item_str_val rows, writing the title to one TextView and the body to
 * the other. It follows the same recycle-and-rebind steps as AnalyzerAdapter with the same view
 * IDs, and differs only in the inflated layout and the holder class. The list is the caller's own
 * and is read live by getCount and getView.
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

public class StrValAdapter extends BaseAdapter {
    public ArrayList<TextPair> items;
    public LayoutInflater inflater;

    public StrValAdapter(Context context, ArrayList<TextPair> items) {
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
        return (long) i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        StrValViewHolder strValViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_str_val, null);
            strValViewHolder = new StrValViewHolder();
            strValViewHolder.labelText = (TextView) convertView.findViewById(R.id.textView16);
            strValViewHolder.valueText = (TextView) convertView.findViewById(R.id.textView19);
            convertView.setTag(strValViewHolder);
        } else {
            strValViewHolder = (StrValViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, and an index past the end throws from ArrayList.get.
        strValViewHolder.labelText.setText(items.get(i).title);
        strValViewHolder.valueText.setText(items.get(i).body);
        return convertView;
    }

    public static class StrValViewHolder {
        public TextView labelText;
        public TextView valueText;
    }
}

/*
 * Binds a list of TextPair entries to rows of the item_analyzer layout, showing each entry's title
 * and body. The list passed to the constructor is held by reference, so the caller's later changes
 * appear once the adapter is told to refresh. getView inflates a row only when no recycled view is
 * offered, and caches the row's two TextViews in a holder stored as the view's tag.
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

public class AnalyzerAdapter extends BaseAdapter {
    public ArrayList<TextPair> items;
    public LayoutInflater inflater;

    public AnalyzerAdapter(Context context, ArrayList<TextPair> items) {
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
        // Ids are the row positions, so an entry's id changes when entries before it are inserted
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AnalyzerViewHolder analyzerViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_analyzer, null);
            analyzerViewHolder = new AnalyzerViewHolder();
            analyzerViewHolder.labelText = (TextView) convertView.findViewById(R.id.textView16);
            analyzerViewHolder.valueText = (TextView) convertView.findViewById(R.id.textView19);
            convertView.setTag(analyzerViewHolder);
        } else {
            analyzerViewHolder = (AnalyzerViewHolder) convertView.getTag();
        }
        analyzerViewHolder.labelText.setText(items.get(i).title);
        analyzerViewHolder.valueText.setText(items.get(i).body);
        return convertView;
    }

    public static class AnalyzerViewHolder {
        public TextView labelText;
        public TextView valueText;
    }
}

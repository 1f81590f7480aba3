/*
 * Turns each SpeedRecord into a la_item_historytestspeed row. getView inflates a row and caches
 * its eight views in a HistoryViewHolder tag only when no recycled view is given. Every call then
 * rebinds the icon and all seven texts from the record at position i, so reused rows never keep
 * stale values.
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

/**
 * Speed test history list: a network icon, date, network, time and four measured values for each
 * SpeedRecord.
 */
public class HistoryAdapter extends BaseAdapter {
    /**
     * This is the caller's list, held by reference. Positions index it directly, and getItemId
     * returns the same position.
     */
    public ArrayList<SpeedRecord> items;
    public LayoutInflater inflater;

    public HistoryAdapter(Context context, ArrayList<SpeedRecord> items) {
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
        HistoryViewHolder historyViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.la_item_historytestspeed, null);
            historyViewHolder = new HistoryViewHolder();
            historyViewHolder.networkIcon = (ImageView) convertView.findViewById(R.id.imageView5);
            historyViewHolder.dateText = (TextView) convertView.findViewById(R.id.textView25);
            historyViewHolder.networkText = (TextView) convertView.findViewById(R.id.textView32);
            historyViewHolder.timeText = (TextView) convertView.findViewById(R.id.textView26);
            historyViewHolder.downloadText = (TextView) convertView.findViewById(R.id.textView27);
            historyViewHolder.uploadText = (TextView) convertView.findViewById(R.id.textView28);
            historyViewHolder.pingText = (TextView) convertView.findViewById(R.id.textView29);
            historyViewHolder.linkSpeedText = (TextView) convertView.findViewById(R.id.textView30);
            convertView.setTag(historyViewHolder);
        } else {
            historyViewHolder = (HistoryViewHolder) convertView.getTag();
        }
        // "1" marks a test run over Wi-Fi
        if (items.get(i).networkType.equals("1")) {
            historyViewHolder.networkIcon.setImageResource(R.drawable.icon_wifi);
        } else {
            // Any value other than "1", such as "0", picks data_icon, and a null networkType
            // throws NullPointerException.
            historyViewHolder.networkIcon.setImageResource(R.drawable.data_icon);
        }
        // Date, network and time are shown exactly as stored, with no formatting.
        historyViewHolder.dateText.setText(items.get(i).date);
        historyViewHolder.networkText.setText(items.get(i).network);
        historyViewHolder.timeText.setText(items.get(i).time);
        // The four measured values get a ": " prefix, so a record with download "12.40" shows ":
        // 12.40", and a null value shows ": null".
        historyViewHolder.downloadText.setText(": " + items.get(i).download);
        historyViewHolder.uploadText.setText(": " + items.get(i).upload);
        historyViewHolder.pingText.setText(": " + items.get(i).ping);
        historyViewHolder.linkSpeedText.setText(": " + items.get(i).linkSpeed);
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so rebinding avoids repeated findViewById
     * lookups.
     */
    public static class HistoryViewHolder {
        public TextView dateText;
        public TextView timeText;
        public ImageView networkIcon;
        public TextView networkText;
        public TextView downloadText;
        public TextView linkSpeedText;
        public TextView pingText;
        public TextView uploadText;
    }
}

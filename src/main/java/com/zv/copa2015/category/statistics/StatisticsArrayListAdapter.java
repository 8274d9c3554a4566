/*
 * Draws one mixed list of StatisticsHeader and StatisticsItem rows through the single layout
 * list_item_statistics. Each row view is inflated once, with its two text views cached in a
 * ViewHolder. getView tells the two kinds apart by type and restyles the same views for each.
 */
package com.zv.copa2015.category.statistics;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.activeandroid.Model;
import com.zv.copa2015.R;

import java.util.List;

/**
 * Rows of headers, in bold, each followed by its items with their values.
 */
public class StatisticsArrayListAdapter extends ArrayAdapter<Model> {
    private final Activity context;

    public StatisticsArrayListAdapter(Activity context, List<Model> list) {
        super(context, R.layout.list_item_statistics, list);
        this.context = context;
    }

    private static class ViewHolder {
        private TextView nameTextView;
        private TextView valueTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = context.getLayoutInflater().inflate(R.layout.list_item_statistics, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameTextView = (TextView) rowView.findViewById(R.id.statisticsNameTextView);
            viewHolder.valueTextView = (TextView) rowView.findViewById(R.id.statisticsValueTextView);
            rowView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) rowView.getTag();
        Model row = getItem(position);
        // Both branches set the typeface and the value text because a recycled view may have shown
        // the other kind of row. Without these resets an item could stay bold, or a header could
        // keep an old value.
        if (row instanceof StatisticsHeader) {
            holder.nameTextView.setText(((StatisticsHeader) row).getName());
            holder.nameTextView.setTypeface(null, Typeface.BOLD);
            holder.valueTextView.setText("");
        } else {
            // Any row that is not a header is taken to be an item; any other Model type would
            // throw ClassCastException.
            StatisticsItem item = (StatisticsItem) row;
            holder.nameTextView.setText(item.getName());
            holder.nameTextView.setTypeface(null, Typeface.NORMAL);
            holder.valueTextView.setText(item.getValue());
        }
        return rowView;
    }
}

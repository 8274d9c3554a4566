/*
 * Binds each HistoricalEvent to a list_item_history row showing the year, the host country and the
 * first three places, each with a flag image and a name. A ViewHolder stored as the row's tag
 * caches the nine child views, so findViewById runs only when a row is inflated, and every call
 * rebinds all nine views from the item at that position.
 */
package com.zv.copa2015.category.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.copa2015.R;

import java.util.ArrayList;

public class HistoryArrayListAdapter extends ArrayAdapter<HistoricalEvent> {
    /**
     * Same list handed to ArrayAdapter; getView reads from it directly while the fragment changes
     * contents through the adapter's clear and add, so both must be the one list.
     */
    private final ArrayList<HistoricalEvent> items;
    private final Context context;

    public HistoryArrayListAdapter(Context context, ArrayList<HistoricalEvent> items) {
        super(context, R.layout.list_item_history, items);
        this.items = items;
        this.context = context;
    }

    static class ViewHolder {
        protected TextView yearTextView;
        protected TextView countryTextView;
        protected ImageView countryChampinshipFlagImageView;
        protected ImageView firstPlaceCountryChampinshipFlagImageView;
        protected TextView firstPlaceCountryTextView;
        protected ImageView secondPlaceCountryChampinshipFlagImageView;
        protected TextView secondPlaceCountryTextView;
        protected ImageView thirdPlaceCountryChampinshipFlagImageView;
        protected TextView thirdPlaceCountryTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Only a fresh row needs inflation and holder setup; a recycled convertView already
        // carries its holder in the tag.
        if (rowView == null) {
            // The inflater comes from the Context given to the constructor, so any Context works
            // here, not just an Activity.
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.list_item_history, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.yearTextView = (TextView) rowView.findViewById(R.id.yearTextView);
            viewHolder.countryChampinshipFlagImageView = (ImageView) rowView.findViewById(R.id.countryChampinshipFlagImageView);
            viewHolder.countryTextView = (TextView) rowView.findViewById(R.id.countryTextView);
            viewHolder.firstPlaceCountryChampinshipFlagImageView = (ImageView) rowView.findViewById(R.id.firstPlaceCountryChampinshipFlagImageView);
            viewHolder.firstPlaceCountryTextView = (TextView) rowView.findViewById(R.id.firstPlaceCountryTextView);
            viewHolder.secondPlaceCountryChampinshipFlagImageView = (ImageView) rowView.findViewById(R.id.secondPlaceCountryChampinshipFlagImageView);
            viewHolder.secondPlaceCountryTextView = (TextView) rowView.findViewById(R.id.secondPlaceCountryTextView);
            viewHolder.thirdPlaceCountryChampinshipFlagImageView = (ImageView) rowView.findViewById(R.id.thirdPlaceCountryChampinshipFlagImageView);
            viewHolder.thirdPlaceCountryTextView = (TextView) rowView.findViewById(R.id.thirdPlaceCountryTextView);
            rowView.setTag(viewHolder);
        }
        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // Position indexes the items list, which holds what the adapter shows after the fragment's
        // clear and add.
        HistoricalEvent item = items.get(position);

        holder.yearTextView.setText(item.getYear());

        holder.countryTextView.setText(item.getCountryEventHolder());
        // Flag ids come from the item's per-object cache, so binding the same item again reuses
        // the looked-up resource ids.
        holder.countryChampinshipFlagImageView.setImageResource(item.getFlagEventHolder());

        holder.firstPlaceCountryChampinshipFlagImageView.setImageResource(item.getFlagFirstPlace());
        holder.firstPlaceCountryTextView.setText(item.getCountryFirstPlace());

        holder.secondPlaceCountryChampinshipFlagImageView.setImageResource(item.getFlagSecondPlace());
        holder.secondPlaceCountryTextView.setText(item.getCountrySecondPlace());

        holder.thirdPlaceCountryChampinshipFlagImageView.setImageResource(item.getFlagThirdPlace());
        holder.thirdPlaceCountryTextView.setText(item.getCountryThirdPlace());

        return rowView;
    }
}

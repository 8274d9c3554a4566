/*
 * Turns a list of Place objects into list rows. A row view is inflated once from list_item_place,
 * and its two text views are kept in a ViewHolder set as the view's tag. Every later call for a
 * recycled view only rewrites the two texts from getName and getCity.
 */
package com.zv.copa2015.category.places;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zv.copa2015.R;

import java.util.List;

/**
 * A stadium's row: its name and city.
 */
public class PlacesArrayListAdapter extends ArrayAdapter<Place> {
    private final Activity context;

    public PlacesArrayListAdapter(Activity context, List<Place> list) {
        super(context, R.layout.list_item_place, list);
        this.context = context;
    }

    /**
     * Holds the looked-up views, so a reused row skips findViewById.
     */
    private static class ViewHolder {
        private TextView nameTextView;
        private TextView cityTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Inflates only when the ListView has no old row to recycle; a recycled row already
        // carries its holder as its tag.
        if (rowView == null) {
            rowView = context.getLayoutInflater().inflate(R.layout.list_item_place, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameTextView = (TextView) rowView.findViewById(R.id.placeNameTextView);
            viewHolder.cityTextView = (TextView) rowView.findViewById(R.id.placeCityTextView);
            rowView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) rowView.getTag();
        Place place = getItem(position);
        holder.nameTextView.setText(place.getName());
        holder.cityTextView.setText(place.getCity());
        return rowView;
    }
}

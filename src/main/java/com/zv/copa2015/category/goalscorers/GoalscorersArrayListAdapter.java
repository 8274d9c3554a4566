/*
 * Binds each Goalscorer to a list_item_goalscorers row showing a flag image, team name, player
 * name and points. Rows are recycled through a ViewHolder stored as the view tag, so child lookups
 * happen once per inflated row, and every call rebinds all four views from the item at that
 * position.
 */
package com.zv.copa2015.category.goalscorers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.copa2015.R;

import java.util.List;

public class GoalscorersArrayListAdapter extends ArrayAdapter<Goalscorer> {
    private final Activity context;
    private final List<Goalscorer> list;

    public GoalscorersArrayListAdapter(Activity context, List<Goalscorer> list) {
        // getView reads items from the list field, while the fragment changes the contents through
        // the adapter's clear and add, so both must refer to the same list for the rows to match.
        super(context, R.layout.list_item_goalscorers, list);
        this.context = context;
        this.list = list;
    }

    private static class ViewHolder {
        private ImageView countryFlagImageView;
        protected TextView countryNameTextView;
        private TextView playerNameTextView;
        private TextView goalsAndPenaltyTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        Goalscorer goalscorer = list.get(position);
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder attached; otherwise the recycled row's holder is reused.
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.list_item_goalscorers, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.countryFlagImageView = (ImageView) rowView.findViewById(R.id.goalscorer_item_flag_img);
            viewHolder.countryNameTextView = (TextView) rowView.findViewById(R.id.goalscorer_item_country_name);
            viewHolder.playerNameTextView = (TextView) rowView.findViewById(R.id.goalscorer_item_player_name);
            viewHolder.goalsAndPenaltyTextView = (TextView) rowView.findViewById(R.id.goalscorer_item_goals_and_penalty);
            rowView.setTag(viewHolder);
        }
        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.countryFlagImageView.setImageResource(goalscorer.getFlag());
        holder.countryNameTextView.setText(goalscorer.getTeamName());
        holder.playerNameTextView.setText(String.valueOf(goalscorer.getName()));
        // Points are shown as stored, so a goalscorer whose points were never assigned displays
        // "-1".
        holder.goalsAndPenaltyTextView.setText(String.valueOf(goalscorer.getPoints()));

        return rowView;
    }
}

/*
 * Shows Team objects as rows of list_item_team. A row view is inflated once, and its image and
 * text views are kept in a ViewHolder tag. Each call then only sets the flag drawable and the name
 * for the given position.
 */
package com.zv.copa2015.category.teams;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.copa2015.R;

import java.util.List;

/**
 * A team's row: its flag and name.
 */
public class TeamsArrayListAdapter extends ArrayAdapter<Team> {
    private final Activity context;

    public TeamsArrayListAdapter(Activity context, List<Team> list) {
        super(context, R.layout.list_item_team, list);
        this.context = context;
    }

    private static class ViewHolder {
        private ImageView flagImageView;
        private TextView nameTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Inflates only when there is no recycled row; a recycled row already has its holder tag.
        if (rowView == null) {
            rowView = context.getLayoutInflater().inflate(R.layout.list_item_team, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.flagImageView = (ImageView) rowView.findViewById(R.id.teamFlagImageView);
            viewHolder.nameTextView = (TextView) rowView.findViewById(R.id.teamNameTextView);
            rowView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) rowView.getTag();
        Team team = getItem(position);
        // Set on every call, so a reused row never keeps the previous team's flag.
        holder.flagImageView.setImageResource(team.getFlag());
        holder.nameTextView.setText(team.getName());
        return rowView;
    }
}

/*
 * Gives StoredListFragment the Teams section's drawer type, the TEAMS server action, the
 * fragment_teams layout and TeamsJson as the class to parse. It supplies the steps from a
 * TeamsJson to Team rows and from those rows to a TeamsArrayListAdapter.
 */
package com.zv.copa2015.category.teams;

import android.widget.ArrayAdapter;

import com.zv.copa2015.R;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.fragments.StoredListFragment;
import com.zv.copa2015.httpclient.ContentLoader;

import java.util.List;

public class TeamsFragment extends StoredListFragment<TeamsJson, Team> {

    public TeamsFragment() {
        super(FragmentType.TEAMS_FRAGMENT, ContentLoader.ServerAction.TEAMS, R.layout.fragment_teams, TeamsJson.class);
    }

    @Override
    protected List<Team> getRows(TeamsJson json) {
        return json.getTeamsList();
    }

    @Override
    protected ArrayAdapter<Team> createAdapter(List<Team> rows) {
        return new TeamsArrayListAdapter(getActivity(), rows);
    }
}

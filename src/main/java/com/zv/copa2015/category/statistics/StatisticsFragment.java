/*
 * Gives StoredListFragment the Statistics section's drawer type, the STATISTICS server action, its
 * layout and StatisticsJson as the class to parse. It supplies the hooks that flatten a
 * StatisticsJson into header and item rows and wrap those rows in a StatisticsArrayListAdapter.
 */
package com.zv.copa2015.category.statistics;

import android.widget.ArrayAdapter;

import com.activeandroid.Model;
import com.zv.copa2015.R;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.fragments.StoredListFragment;
import com.zv.copa2015.httpclient.ContentLoader;

import java.util.List;

public class StatisticsFragment extends StoredListFragment<StatisticsJson, Model> {

    public StatisticsFragment() {
        super(FragmentType.STATISTICS_FRAGMENT, ContentLoader.ServerAction.STATISTICS, R.layout.fragment_statistics, StatisticsJson.class);
    }

    @Override
    protected List<Model> getRows(StatisticsJson json) {
        return json.getRows();
    }

    @Override
    protected ArrayAdapter<Model> createAdapter(List<Model> rows) {
        return new StatisticsArrayListAdapter(getActivity(), rows);
    }
}

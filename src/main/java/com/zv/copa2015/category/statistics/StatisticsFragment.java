package com.zv.copa2015.category.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.activeandroid.Model;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zv.copa2015.R;
import com.zv.copa2015.fragments.BaseFragment;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.httpclient.ContentLoader;
import com.zv.copa2015.utils.ZavlaUtils;

/**
 * Shows the rows already stored in the database first, then replaces them once the server answers.
 */
public class StatisticsFragment extends BaseFragment {

    private ArrayAdapter<Model> adapter;

    public StatisticsFragment() {
        setFragmentType(FragmentType.STATISTICS_FRAGMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_statistics, container, false);
        contentLoader.sendAction(ContentLoader.ServerAction.STATISTICS, this);
        SetContent(rootView);
        return rootView;
    }

    @Override
    public void OnResult(String result, boolean isSucceeded) {
        if (isSucceeded) {
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            gson.fromJson(result, StatisticsJson.class).saveToDB();
            UpdateContent(rootView);
        }
    }

    private void SetContent(View rootView) {
        StatisticsJson json = new StatisticsJson();
        json.loadFromDB();
        adapter = new StatisticsArrayListAdapter(getActivity(), json.getRows());
        ListView listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }

    @Override
    protected void UpdateContent(View rootView) {
        StatisticsJson json = new StatisticsJson();
        json.loadFromDB();
        adapter.clear();
        adapter.addAll(json.getRows());
        adapter.notifyDataSetChanged();
    }
}

/*
 * Screen for the tournament history list that first shows rows cached in the database and then
 * refreshes from the server. onCreateView sends the HISTORY request with this fragment as the
 * callback and builds the adapter from stored rows; OnResult parses a successful reply, swaps the
 * stored rows and refills the adapter through UpdateContent, which needs SetContent to have run
 * first.
 */
package com.zv.copa2015.category.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zv.copa2015.R;
import com.zv.copa2015.fragments.BaseFragment;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.httpclient.ContentLoader;
import com.zv.copa2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment {

    private ArrayAdapter<HistoricalEvent> adapter;

    public HistoryFragment() {
        setFragmentType(FragmentType.HISTORY_FRAGMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        contentLoader.sendAction(ContentLoader.ServerAction.HISTORY, this);
        SetContent(rootView);
        return rootView;
    }

    @Override
    public void OnResult(String result, boolean isSucceeded) {
        // A failed request leaves both the database and the displayed list unchanged.
        if (isSucceeded) {
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();

            // The Gson instance ignores fields without @Expose, so only the declared columns and
            // the history array are read.
            HistoryJson historicalEvents = gson.fromJson(result, HistoryJson.class);
            historicalEvents.saveToDB();
            UpdateContent(rootView);
        }

    }

    private void SetContent(View rootView) {
        HistoryJson historyJson = new HistoryJson();
        historyJson.loadFromDB();

        adapter = new HistoryArrayListAdapter(getActivity(), historyJson.getHistoricalEventsList());
        ListView listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }


    @Override
    protected void UpdateContent(View rootView) {
        HistoryJson historyJson = new HistoryJson();
        historyJson.loadFromDB();
        // Cleared and refilled in place so the ListView keeps its adapter; notifyDataSetChanged
        // then redraws the rows.
        adapter.clear();
        ArrayList<HistoricalEvent> items = historyJson.getHistoricalEventsList();
        for (HistoricalEvent item : items) {
            adapter.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}

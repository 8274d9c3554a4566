/*
 * Screen listing goalscorers that shows the copy cached in the database at once and refreshes it
 * when the server answers. onCreateView asks ContentLoader for the GOALSCORERS data with this
 * fragment as the callback, then builds the adapter from stored rows; OnResult parses a successful
 * reply, replaces the stored rows and calls UpdateContent, which refills the same adapter from the
 * database. UpdateContent depends on SetContent having created the adapter first.
 */
package com.zv.copa2015.category.goalscorers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zv.copa2015.R;
import com.zv.copa2015.fragments.BaseFragment;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.httpclient.ContentLoader;
import com.zv.copa2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class GoalscorersFragment extends BaseFragment {

    private ArrayAdapter<Goalscorer> adapter;

    public GoalscorersFragment() {
        setFragmentType(FragmentType.GOALSCORERS_FRAGMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goalscorers, container, false);
        contentLoader.sendAction(ContentLoader.ServerAction.GOALSCORERS, this);
        SetContent(rootView);
        return rootView;
    }

    @Override
    public void OnResult(String result, boolean isSucceeded) {
        // On failure nothing changes, so the cached list stays on screen.
        if (isSucceeded) {
            // Only fields marked @Expose are mapped, which limits parsing to the model columns
            // declared in Goalscorer and the goalscorers array.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            GoalscorersJson goalScorers = gson.fromJson(result, GoalscorersJson.class);

            Log.d("com.zv.copa2015", result);
            // Old rows are deleted and the new ones saved in one transaction; the list is then
            // reloaded from the database rather than taken from the parsed object.
            goalScorers.saveToDB();
            UpdateContent(rootView);
        }
    }

    private void SetContent(View rootView) {
        GoalscorersJson goalscorersJson = new GoalscorersJson();
        goalscorersJson.loadFromDB();

        adapter = new GoalscorersArrayListAdapter(getActivity(), goalscorersJson.getGoalscorersList());
        ListView listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        ZavlaUtils.updateAdsView(getActivity(), rootView);

    }

    @Override
    protected void UpdateContent(View rootView) {
        GoalscorersJson goalscorersJson = new GoalscorersJson();
        goalscorersJson.loadFromDB();
        adapter.clear();
        ArrayList<Goalscorer> items = goalscorersJson.getGoalscorersList();
        for (Goalscorer item : items) {
            adapter.add(item);
        }
        adapter.notifyDataSetChanged();

        Toast.makeText(getActivity()," UpdateContent finished ",Toast.LENGTH_LONG).show();

    }
}

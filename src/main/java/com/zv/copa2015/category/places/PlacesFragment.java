package com.zv.copa2015.category.places;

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

/**
 * Shows the rows already stored in the database first, then replaces them once the server answers.
 */
public class PlacesFragment extends BaseFragment {

    private ArrayAdapter<Place> adapter;

    public PlacesFragment() {
        setFragmentType(FragmentType.PLACES_FRAGMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_places, container, false);
        contentLoader.sendAction(ContentLoader.ServerAction.PLACES, this);
        SetContent(rootView);
        return rootView;
    }

    @Override
    public void OnResult(String result, boolean isSucceeded) {
        if (isSucceeded) {
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            gson.fromJson(result, PlacesJson.class).saveToDB();
            UpdateContent(rootView);
        }
    }

    private void SetContent(View rootView) {
        PlacesJson json = new PlacesJson();
        json.loadFromDB();
        adapter = new PlacesArrayListAdapter(getActivity(), json.getPlacesList());
        ListView listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }

    @Override
    protected void UpdateContent(View rootView) {
        PlacesJson json = new PlacesJson();
        json.loadFromDB();
        adapter.clear();
        adapter.addAll(json.getPlacesList());
        adapter.notifyDataSetChanged();
    }
}

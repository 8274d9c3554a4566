/*
 * Gives StoredListFragment the Places section's drawer type, the PLACES server action, the
 * fragment_places layout and PlacesJson as the class to parse. It also supplies the two steps from
 * a parsed PlacesJson to Place rows and from those rows to a PlacesArrayListAdapter.
 */
package com.zv.copa2015.category.places;

import android.widget.ArrayAdapter;

import com.zv.copa2015.R;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.fragments.StoredListFragment;
import com.zv.copa2015.httpclient.ContentLoader;

import java.util.List;

public class PlacesFragment extends StoredListFragment<PlacesJson, Place> {

    public PlacesFragment() {
        super(FragmentType.PLACES_FRAGMENT, ContentLoader.ServerAction.PLACES, R.layout.fragment_places, PlacesJson.class);
    }

    @Override
    protected List<Place> getRows(PlacesJson json) {
        return json.getPlacesList();
    }

    @Override
    protected ArrayAdapter<Place> createAdapter(List<Place> rows) {
        return new PlacesArrayListAdapter(getActivity(), rows);
    }
}

/*
 * Lists the rows that a BaseJson subclass keeps in the database and refreshes them from the
 * server. onCreateView inflates the layout, sends the server action through ContentLoader and
 * fills the ListView from a fresh instance loaded from the database, so stored rows show before
 * any answer. A successful answer is parsed with Gson and saved, and the same adapter is then
 * refilled by reading the database again rather than from the parsed object. Subclasses choose
 * which rows a loaded instance yields and how they are drawn.
 */
package com.zv.copa2015.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.GsonBuilder;
import com.zv.copa2015.R;
import com.zv.copa2015.httpclient.ContentLoader;
import com.zv.copa2015.json.BaseJson;
import com.zv.copa2015.utils.ZavlaUtils;

import java.util.List;

/**
 * A section that lists what its Json class keeps in the database: the stored rows show first, and
 * the server's answer replaces them through the database once it comes.
 */
public abstract class StoredListFragment<J extends BaseJson, T> extends BaseFragment {

    private final ContentLoader.ServerAction serverAction;
    private final int layoutId;
    private final Class<J> jsonClass;
    private ArrayAdapter<T> adapter;

    protected StoredListFragment(FragmentType fragmentType, ContentLoader.ServerAction serverAction, int layoutId, Class<J> jsonClass) {
        setFragmentType(fragmentType);
        this.serverAction = serverAction;
        this.layoutId = layoutId;
        this.jsonClass = jsonClass;
    }

    /**
     * Pulls the displayed rows out of an instance that loadRows has just filled from the database.
     */
    protected abstract List<T> getRows(J json);

    protected abstract ArrayAdapter<T> createAdapter(List<T> rows);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        contentLoader.sendAction(serverAction, this);
        SetContent(rootView);
        return rootView;
    }

    @Override
    public void OnResult(String result, boolean isSucceeded) {
        if (isSucceeded) {
            // Only @Expose fields are parsed. If saveToDB throws, UpdateContent is skipped and the
            // list keeps its stored rows.
            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(result, jsonClass).saveToDB();
            UpdateContent(rootView);
        }
    }

    private void SetContent(View rootView) {
        adapter = createAdapter(loadRows());
        ListView listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }

    @Override
    protected void UpdateContent(View rootView) {
        // Refills the adapter that SetContent attached instead of setting a new one, so the
        // ListView keeps the same adapter.
        adapter.clear();
        adapter.addAll(loadRows());
        adapter.notifyDataSetChanged();
    }

    private List<T> loadRows() {
        try {
            // jsonClass needs a no-argument constructor; a reflection failure becomes an
            // IllegalStateException.
            J json = jsonClass.newInstance();
            json.loadFromDB();
            return getRows(json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

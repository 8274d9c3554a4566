/*
 * Shows a feed of photo posts as a list. When the device is online, each view creation starts an
 * asynchronous RSS parse, and the parser's callback builds an InstagramListViewAdapter over the
 * items and puts it on the list view. Results are applied only while this fragment is still the
 * selected one. The same check is handed to the adapter through a RequestFinishedListener, so
 * image loads can ask it too. The feed is fetched once per view creation, and UpdateContent does
 * nothing.
 */
package com.zv.copa2015.category.instagram;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zv.copa2015.R;
import com.zv.copa2015.fragments.BaseFragment;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.rssparser.RSSItem;
import com.zv.copa2015.rssparser.SimpleRss2Parser;
import com.zv.copa2015.rssparser.SimpleRss2ParserCallback;
import com.zv.copa2015.utils.RequestFinishedListener;
import com.zv.copa2015.utils.ZavlaUtils;

import java.util.ArrayList;
import java.util.List;

public class InstagramFragment extends BaseFragment
{
    /**
     * Set only inside the parse callback, so it stays null until a feed arrives while the fragment
     * is selected.
     */
    private InstagramListViewAdapter adapter;

    public InstagramFragment()
    {
        super();
        super.setFragmentType(FragmentType.INSTAGRAM_FRAGMENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Инфлейтим layout для данного фрагмента
        rootView = inflater.inflate(R.layout.fragment_instagram, container, false);

        // Content is requested once here, because the empty UpdateContent has nothing to redo on
        // later refreshes.
        SetContent(rootView);
        
        return rootView;
    }

    @Override
    protected void UpdateContent(View rootView) {
    }
    
    private void SetContent(final View rootView)
    {
        try
        {
            // Offline, no parse is started and the list stays empty, but the ads view below is
            // still updated.
            if(ZavlaUtils.isOnline(getActivity()))
            {
                SimpleRss2ParserCallback callback = new SimpleRss2ParserCallback()
                {

                    public void onFeedParsed(List<RSSItem> list)
                    {
                        // A feed that arrives after the user switched sections is dropped rather
                        // than bound to a hidden list.
                        if (isCurrentSelectedFragment())
                        {
                            adapter = new InstagramListViewAdapter(getActivity(), R.layout.list_item_instagram, (ArrayList<RSSItem>) list);

                            RequestFinishedListener requestFinishedListener = new RequestFinishedListener()
                            {
                                @Override
                                public void onRequestFinished()
                                {
                                }

                                @Override
                                public boolean isTabEnabled()
                                {
                                    return isCurrentSelectedFragment();
                                }
                            };
                            // Set before the adapter reaches the list view, because each row's
                            // image listener reads it when asked isTabEnabled.
                            adapter.SetRequestFinishedListener(requestFinishedListener);

                            final ListView listview = (ListView) rootView.findViewById(R.id.listview);

                            listview.setAdapter(adapter);
                        }
                    }

                    public void onError(Exception ex)
                    {
                        // A section that was left before the error came has no screen to show it on.
                        if (getActivity() != null)
                        {
                            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                //specify the URL as the argument in the constructor
                SimpleRss2Parser parser = new SimpleRss2Parser("http://widget.websta.me/rss/tag/CopaAmerica", callback);

                //executing the parser
                parser.parseAsync();
            }

            ZavlaUtils.updateAdsView(getActivity(), rootView);
        }
        catch(Exception e)
        {
            // An exception thrown before the ads update, including one from the online check,
            // skips that update.
            e.printStackTrace();
        }

    }

}

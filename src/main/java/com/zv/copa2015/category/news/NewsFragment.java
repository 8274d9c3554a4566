/*
 * Shows a news feed. Every view creation starts an asynchronous RSS parse with no connectivity
 * check, and the callback binds the parsed items to the list through a NewsListArrayAdapter. The
 * adapter also serves as the list's item click handler. It receives a RequestFinishedListener
 * whose isTabEnabled reports whether this fragment is still the selected one. UpdateContent does
 * nothing, so the feed is loaded once per view.
 */
package com.zv.copa2015.category.news;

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

public class NewsFragment extends BaseFragment
{

    /**
     * Null until a feed arrives while the fragment is selected.
     */
    private NewsListArrayAdapter adapter;

    public NewsFragment()
    {
        super();
        super.setFragmentType(FragmentType.NEWS_FRAGMENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Инфлейтим layout для данного фрагмента
        rootView = inflater.inflate(R.layout.fragment_news, container, false);

        SetContent(rootView);

        return rootView;
    }

    @Override
    protected void UpdateContent(View rootView) {
    }

    private void SetContent(final View rootView)
    {
        SimpleRss2ParserCallback callback = new SimpleRss2ParserCallback()
        {
            public void onFeedParsed(List<RSSItem> list)
            {
                // Items that arrive after the user moved to another section are dropped, so the
                // hidden list keeps whatever it had.
                if (isCurrentSelectedFragment())
                {
                    RequestFinishedListener finishedListener = new RequestFinishedListener()
                    {
                        @Override
                        public void onRequestFinished()
                        {
                            //так и должно быть
                        }

                        @Override
                        public boolean isTabEnabled()
                        {
                            return isCurrentSelectedFragment();
                        }
                    };

                    // The cast requires the parser to deliver its items as an ArrayList.
                    adapter = new NewsListArrayAdapter(getActivity(), R.layout.list_item_news, (ArrayList<RSSItem>) list, finishedListener);

                    final ListView listview = (ListView) rootView.findViewById(R.id.listview);

                    listview.setAdapter(adapter);

                    adapter.notifyDataSetChanged();

                    // Clicks go to the adapter's onItemClick, which works from the adapter's own
                    // item list.
                    listview.setOnItemClickListener(adapter);
                }
            }

            public void onError(Exception ex)
            {
                // Parse errors appear only as a short toast showing the exception message.
                // A section that was left before the error came has no screen to show it on.
                if (getActivity() != null)
                {
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        //specify the URL as the argument in the constructor
        SimpleRss2Parser parser = new SimpleRss2Parser("http://www.ca2015.com/en/feed/rss.xml", callback);

        //executing the parser
        parser.parseAsync();

        // Runs right after the parse starts, without waiting for the feed.
        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }

}

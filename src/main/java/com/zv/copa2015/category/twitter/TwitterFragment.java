/*
 * Starts an asynchronous RSS fetch of a tweet feed each time its view is created. When the parser
 * calls back, it fills the news layout's list with a NewsListArrayAdapter that also handles taps.
 * Results are shown only while this section is still the one selected in the drawer. Errors become
 * a toast while the fragment is attached.
 */
package com.zv.copa2015.category.twitter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zv.copa2015.R;
import com.zv.copa2015.category.news.NewsListArrayAdapter;
import com.zv.copa2015.fragments.BaseFragment;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.rssparser.RSSItem;
import com.zv.copa2015.rssparser.SimpleRss2Parser;
import com.zv.copa2015.rssparser.SimpleRss2ParserCallback;
import com.zv.copa2015.utils.RequestFinishedListener;
import com.zv.copa2015.utils.ZavlaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tournament's tweets, read as an RSS feed and shown like the news; a tap opens the tweet.
 */
public class TwitterFragment extends BaseFragment
{
    public TwitterFragment()
    {
        super();
        // isCurrentSelectedFragment needs this type, since it compares it with the activity's
        // current section.
        super.setFragmentType(FragmentType.TWITTER_FRAGMENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_news, container, false);

        SetContent(rootView);

        return rootView;
    }

    /**
     * The feed is loaded only in SetContent, so this hook changes nothing.
     */
    @Override
    protected void UpdateContent(View rootView) {
    }

    private void SetContent(final View rootView)
    {
        SimpleRss2ParserCallback callback = new SimpleRss2ParserCallback()
        {
            public void onFeedParsed(List<RSSItem> list)
            {
                // A feed that arrives after the user has moved to another section is dropped. This
                // check is also false once the fragment is detached, so getActivity below is not
                // null.
                if (isCurrentSelectedFragment())
                {
                    RequestFinishedListener finishedListener = new RequestFinishedListener()
                    {
                        @Override
                        public void onRequestFinished()
                        {
                        }

                        // Lets the adapter ask whether this section is still shown.
                        @Override
                        public boolean isTabEnabled()
                        {
                            return isCurrentSelectedFragment();
                        }
                    };

                    // The parser's list is cast here, so it must be an ArrayList.
                    NewsListArrayAdapter adapter = new NewsListArrayAdapter(getActivity(), R.layout.list_item_news, (ArrayList<RSSItem>) list, finishedListener);

                    ListView listview = (ListView) rootView.findViewById(R.id.listview);
                    listview.setAdapter(adapter);
                    listview.setOnItemClickListener(adapter);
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

        // Returns before the feed is read, so the ads view below is updated without waiting for
        // the feed.
        new SimpleRss2Parser("http://twitrss.me/twitter_user_to_rss/?user=CopaAmerica", callback).parseAsync();

        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }
}

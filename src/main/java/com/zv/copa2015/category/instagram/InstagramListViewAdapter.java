/*
 * Turns parsed feed items into list rows that show date, title and content text, plus one picture
 * taken from each item's HTML description. The picture address is the src of the description's
 * second img tag, rewritten to the larger size path. It is handed to ImageLoader together with a
 * per-row listener that redraws the list when a load finishes. That listener answers isTabEnabled
 * by asking the listener the fragment installs through SetRequestFinishedListener, so that call
 * must come before the first getView.
 */
package com.zv.copa2015.category.instagram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.copa2015.R;
import com.zv.copa2015.imageloader.ImageLoader;
import com.zv.copa2015.rssparser.RSSItem;
import com.zv.copa2015.utils.RequestFinishedListener;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class InstagramListViewAdapter extends ArrayAdapter<RSSItem>
{
    private final Context context;
    private ArrayList<RSSItem> items;
    /**
     * One loader per adapter, shared by all rows.
     */
    private ImageLoader imageLoader;

    private RequestFinishedListener finishedListener = null;

    public InstagramListViewAdapter(Context context, int layoutResourceId, ArrayList<RSSItem> items)
    {
        super(context, layoutResourceId, items);

        this.items = items;
        this.context = context;

        imageLoader = new ImageLoader(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated only when there is no recycled view. The ViewHolder stored in
        // its tag lets recycled rows skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.list_item_instagram, null);

            final ViewHolder holder = new ViewHolder();

            holder.tvPubDate = (TextView) convertView.findViewById(R.id.tvPubDate);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivImage);



            convertView.setTag(holder);

        }

        final RSSItem item = items.get(position);

        if (item == null) {
            return convertView;
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Each field is filled only if the layout has that view, so a layout lacking one still
        // binds the rest.
        if (holder.tvPubDate != null) {
            holder.tvPubDate.setText(item.getDate());
        }
        if (holder.tvTitle != null) {
            holder.tvTitle.setText(item.getTitle());
        }
        if (holder.tvDescription != null) {
            holder.tvDescription.setText(item.getContent());
        }

        //берём второе изображение из описания и запрашиваем его в большем размере
        org.jsoup.nodes.Document doc = Jsoup.parse(item.getDescription());
        // Uses the second img tag (index 1). A description with fewer than two images has none to
        // show, and the row's image is cleared.
        Elements images = doc.getElementsByTag("img");
        String urlString = images.size() > 1 ? images.get(1).attributes().get("src") : "";

        // For example, a src of ".../s320x320/p.jpg" becomes ".../s600x600/p.jpg". A src without
        // that segment, or the empty string, passes through unchanged.
        urlString = urlString.replace("/s320x320/", "/s600x600/");

        if(holder.imageView != null)
        {
            // Built on every getView call, so each image request carries its own listener. A
            // finished load calls notifyDataSetChanged, which makes the list redraw its rows.
            RequestFinishedListener listener = new RequestFinishedListener()
            {
                @Override
                public void onRequestFinished()
                {
                    //только обновляемся
                    InstagramListViewAdapter.this.notifyDataSetChanged();
                }

                @Override
                public boolean isTabEnabled()
                {
                    return finishedListener.isTabEnabled();
                }
            };

            imageLoader.DisplayImage(urlString, holder.imageView, listener);
        }


        return convertView;
    }

    public void SetRequestFinishedListener(RequestFinishedListener finishedListener)
    {
        this.finishedListener = finishedListener;
    }

    private class ViewHolder
    {
        TextView tvPubDate;
        TextView tvTitle;
        TextView tvDescription;
        ImageView imageView;
    }
}

package com.zv.copa2015.category.news;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.copa2015.R;
import com.zv.copa2015.imageloader.ImageLoader;
import com.zv.copa2015.rssparser.RSSItem;
import com.zv.copa2015.utils.RequestFinishedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders news rows and opens the clicked item's link in NewsWebViewActivity.
 */
public class NewsListArrayAdapter extends ArrayAdapter<RSSItem> implements AdapterView.OnItemClickListener
{
    private final Context context;
    private final List<RSSItem> list;
    private ImageLoader imageLoader;

    private RequestFinishedListener finishedListener = null;

    public NewsListArrayAdapter(Context context
            , int layoutResourceId
            , ArrayList<RSSItem> items
            , RequestFinishedListener finishedListener_)
    {
        super(context, layoutResourceId, items);

        finishedListener = finishedListener_;

        this.context = context;
        this.list = items;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent)
    {
        View rowView = contentView;

        if (rowView == null)
        {
            // Get a new instance of the row layout view
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_item_news, null);

            // Hold the view objects in an object,
            // so they don't need to be re-fetched
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) rowView.findViewById(R.id.newsTitleTextView);
            viewHolder.description = (TextView) rowView.findViewById(R.id.newsDescriptionTextView);
            viewHolder.imageView = (ImageView) rowView.findViewById(R.id.ivImage);

            // Cache the view objects in the tag,
            // so they can be re-accessed later
            rowView.setTag(viewHolder);
        }
        // Transfer the list values to the views,
        // retrieved from the viewHolder
        ViewHolder holder = (ViewHolder) rowView.getTag();

        holder.title.setText(String.valueOf(list.get(position).getTitle()));
        // String.valueOf turns a null description into the text "null". Tags and entities are then
        // stripped, for example "<p>A &amp; B</p>" becomes "A & B".
        holder.description.setText(stripHtml(String.valueOf(list.get(position).getDescription())));
        // The image is always hidden, and imageLoader is never used when rendering rows.
        holder.imageView.setVisibility(View.GONE);

        return rowView;
    }


    public String stripHtml(String html)
    {
        return Html.fromHtml(html).toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null link throws NullPointerException here.
        final String url = list.get(position).getLink().toString();

        // Clears the shared flag before launch, so the new page can still do its single fallback
        // reload on "404".
        NewsWebViewActivity.reload = false;

        Intent myIntent = new Intent(context, NewsWebViewActivity.class);
        myIntent.putExtra("url", url);
        context.startActivity(myIntent);
    }


    /**
     * Replaces the listener given to the constructor.
     */
    public void SetRequestFinishedListener(RequestFinishedListener finishedListener)
    {
        this.finishedListener = finishedListener;
    }

    static class ViewHolder
    {
        protected TextView title;
        protected TextView description;
        protected ImageView imageView;
    }
}

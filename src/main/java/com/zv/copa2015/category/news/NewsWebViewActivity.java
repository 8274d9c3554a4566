/*
 * Shows one news article in a JavaScript-enabled WebView with zoom; its address arrives as the
 * "url" intent extra. Once a page has finished loading, its text is searched for "404". On a
 * match, the page is replaced by a second form of the address with "touch." and
 * "?cid=rssfeed&att=" removed, and the static reload flag is raised so the fallback is not tried
 * again. The loadingFinished and redirect flags keep the search from running on an intermediate
 * page of a redirect chain. reload is cleared in onResume, and by the news list before it opens
 * this screen.
 */
package com.zv.copa2015.category.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zv.copa2015.MyApplication;
import com.zv.copa2015.R;
import com.zv.copa2015.utils.ZavlaUtils;

public class NewsWebViewActivity extends ActionBarActivity
{
    boolean loadingFinished = true;
    boolean redirect = false;
    private WebView webView;
    private int sdkVersion;
    private String url_;
    /**
     * Static and shared by all instances. While it is true, pages are no longer searched, and
     * shouldOverrideUrlLoading stops loading new addresses.
     */
    public static boolean reload = false;

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_web_view);

        sdkVersion = Build.VERSION.SDK_INT;

        url_ = getIntent().getStringExtra("url");

        webView = (WebView) findViewById(R.id.webViewNews);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        //если версия сдк больше 10 - убираем кнопки масштаба.
        if(sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            webView.getSettings().setDisplayZoomControls(false);
        }

        try
        {
            // Если версия будет больше 16 - устанавливаем  findListener
            if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN)
            {
                // Above API 16 the search runs asynchronously, and its match count arrives here
                // instead of being returned.
                webView.setFindListener(new WebView.FindListener()
                {
                    @Override
                    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting)
                    {
                        if(numberOfMatches > 0)
                        {
                            // The page is blanked first, then the fallback address is loaded.
                            webView.loadUrl("about:blank");

                            // Every occurrence of both substrings is removed. For example,
                            // "touch.host/a?cid=rssfeed&att=" becomes "host/a".
                            webView.loadUrl(url_.replace("touch.", "").replace("?cid=rssfeed&att=", ""));

                            reload = true;
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {

        }



        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // A navigation that starts before the previous load finished counts as a redirect,
                // so the next onPageFinished only clears the flag instead of searching.
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;

                if (!reload) {
                    webView.loadUrl(urlNewString);
                }

                // Returning true keeps the WebView from loading the address by itself. The address
                // was either loaded above or, after a fallback, dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {

                try
                {
                    if (!reload)
                    {
                        if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN)
                        {
                            if (!redirect)
                            {
                                loadingFinished = true;
                            }

                            if (loadingFinished && !redirect)
                            {
                                //Здесь sdk выше 16, поэтому используем findAllAsync
                                webView.findAllAsync("404");
                            }
                            else
                            {
                                redirect = false;
                            }
                        }
                        else
                        {
                            // Up to API 16, findAll returns the match count synchronously, and the
                            // fallback happens here without blanking the page first.
                            if (view.findAll("404") > 0)
                            {
                                webView.loadUrl(url_.replace("touch.", "").replace("?cid=rssfeed&att=", ""));

                                reload = true;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                }
            }
        });

        webView.loadUrl(url_);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        ZavlaUtils.updateAdsView(this);

        // The application object must be a MyApplication for this cast. One screen view is
        // reported per onCreate.
        Tracker mTracker = ((MyApplication) getApplication()).getTracker();

        mTracker.setScreenName(this.getClass().getSimpleName());

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume()
    {
        //после возобновления работы сбрасываем флаг перезагрузки
        reload = false;

        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}

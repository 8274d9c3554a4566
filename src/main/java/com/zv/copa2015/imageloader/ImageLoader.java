package com.zv.copa2015.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zv.copa2015.utils.RequestFinishedListener;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fetches and decodes images off the main thread and keeps them in memory. A view shows the
 * image of the last url that it was given, also when it is recycled for another row.
 */
public class ImageLoader {
	private final Map<String, Bitmap> memoryCache = new HashMap<>();
	private final Map<ImageView, String> imageViews = new WeakHashMap<>();

	public ImageLoader(Context context) {
	}

	/**
	 * An image already held is set at once, and an empty url shows none. Otherwise it is fetched,
	 * set on the view, and the listener is told when its tab is still enabled.
	 */
	public void DisplayImage(final String url, final ImageView imageView, final RequestFinishedListener listener) {
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageDrawable(null);
		if (url.isEmpty()) {
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try (InputStream in = new URL(url).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				if (result == null) {
					return;
				}
				memoryCache.put(url, result);
				if (url.equals(imageViews.get(imageView))) {
					imageView.setImageBitmap(result);
				}
				if (listener != null && listener.isTabEnabled()) {
					listener.onRequestFinished();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}

/*
 * Stand-in for the forum library's image loader: shows the default drawable at once, then loads
 * the image at the URL on a background thread (HttpURLConnection + BitmapFactory) and sets it on
 * the main thread, unless the view has been given another URL meanwhile. With the constructor's
 * flag set, loaded bitmaps are kept in a small memory cache. A null or empty URL, or a failed
 * load, keeps the default. The view scales the image, so width and height are not used.
 */
package com.talderel.www.uHomeBBS.net.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageDownloader {

    private static final String TAG = "ImageDownloader";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
    private final LruCache<String, Bitmap> cache;

    public ImageDownloader(boolean useCache) {
        cache = useCache ? new LruCache<String, Bitmap>(20) : null;
    }

    public void download(final String url, final ImageView imageView, Drawable defaultDrawable, int width, int height, int flag) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(defaultDrawable);
        synchronized (pending) {
            pending.remove(imageView);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = cache != null ? cache.get(url) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        synchronized (pending) {
            pending.put(imageView, url);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) {
                    return;
                }
                if (cache != null) {
                    cache.put(url, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (pending) {
                            if (!url.equals(pending.get(imageView))) {
                                return;
                            }
                            pending.remove(imageView);
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }, TAG).start();
    }

    private static Bitmap load(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot load " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

/*
 * Stand-in for the com.yz.fastimage image library (the loading FastImageView, FastImageLoader and
 * ImageLoader share): an image named in the app's assets, or one from an http(s) URL read off the
 * main thread; a plain grey shape until a URL's image loads or when it cannot be had.
 */
package com.yz.fastimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ImageSource {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int PLACEHOLDER = Color.parseColor("#D5D9E0");

    private ImageSource() {
    }

    static void loadAsset(Context context, String name, ImageView view) {
        view.setTag(R.id.fast_image_source, name);
        Bitmap bitmap = null;
        if (name != null && !name.isEmpty()) {
            try (InputStream in = context.getAssets().open(name)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(new ColorDrawable(PLACEHOLDER));
        }
    }

    static void loadUrl(String url, ImageView view) {
        view.setTag(R.id.fast_image_source, url);
        view.setImageDrawable(new ColorDrawable(PLACEHOLDER));
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap loaded = bitmap;
            if (loaded != null) {
                MAIN.post(() -> {
                    if (url.equals(view.getTag(R.id.fast_image_source))) {
                        view.setImageBitmap(loaded);
                    }
                });
            }
        });
    }
}

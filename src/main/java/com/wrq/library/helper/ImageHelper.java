/*
 * Decoding a local file happens on the calling thread. A URL fetch runs on HttpHelper's pool and
 * only posts the finished bitmap back. ImageLoader is the entry point the adapters call.
 */
package com.wrq.library.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows images from a local file, a URL or a resource. A URL is fetched off the main thread and set
 * on it; an empty URL or a failed fetch leaves the view as it is.
 */
public class ImageHelper {
    public static void loadLocalImage(String path, ImageView imageView) {
        // decodeFile returns null for an unreadable or non-image file, and the view is then left
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public static void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        HttpHelper.EXECUTOR.execute(() -> {
            // Any error, including a malformed URL, is swallowed, so the view keeps what it had.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    main.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
            }
        });
    }

    public static void loadResource(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}

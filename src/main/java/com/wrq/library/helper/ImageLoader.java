/*
 * Routes image loads by argument type: a String goes to ImageHelper's URL loader, an int to a
 * resource.
 */
package com.wrq.library.helper;

import android.widget.ImageView;

public class ImageLoader {
    public static void load(String url, ImageView imageView) {
        ImageHelper.loadImage(url, imageView);
    }

    public static void load(int resId, ImageView imageView) {
        ImageHelper.loadResource(resId, imageView);
    }
}

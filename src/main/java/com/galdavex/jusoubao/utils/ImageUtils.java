/*
 * Loads a URL into an ImageView with Glide, bound to the view's lifecycle.
 */
package com.galdavex.jusoubao.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {
    public static void setImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}

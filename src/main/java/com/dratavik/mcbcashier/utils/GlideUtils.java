package com.dratavik.mcbcashier.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from a URL into an ImageView with Glide.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load to context's lifecycle. Starting a load for a
        // destroyed Activity throws.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows placeholderRes while loading and when url is empty or fails.
     */
    public static void loadImagePlaceholder(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}

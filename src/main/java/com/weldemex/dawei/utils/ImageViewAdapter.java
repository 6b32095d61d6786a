package com.weldemex.dawei.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image setters the layouts' bindings call.
 */
public class ImageViewAdapter {

    public static void setSrc(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void setSrc(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /** Like setSrc, but an empty url keeps the image the layout gives the view. */
    public static void setNoNullSrc(ImageView view, String url) {
        // A null url is treated as empty too.
        if (!TextUtils.isEmpty(url)) {
            setSrc(view, url);
        }
    }
}

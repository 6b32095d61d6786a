package com.weldemex.dawei.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /** Shows the video's frame at frameTimeMs (milliseconds) as a cover; errorRes when it fails. */
    public static void loadCover(Context context, ImageView imageView, long frameTimeMs, String videoUrl, int errorRes) {
        Glide.with(context)
                .load(videoUrl)
                .apply(RequestOptions.frameOf(frameTimeMs * 1000).error(errorRes))
                .into(imageView);
    }

    /** Loads the picture at url; errorRes stands in while it loads and when it fails. */
    public static void showResPhotoError(Context context, String url, int errorRes, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(errorRes).error(errorRes))
                .into(imageView);
    }
}

/*
 * A full-screen picture viewer that attaches itself to the activity's content view on its first
 * show, stays attached and afterwards only switches between VISIBLE and GONE. show picks the url,
 * puts up the tapped thumbnail's drawable at once and asks the Loader for the full picture. Every
 * callback checks its url against showingUrl, which dismiss clears, so a load that finishes after
 * the viewer was closed or moved to another picture leaves the image alone. Instances come only
 * from Helper, which fixes the error image and the loader at creation.
 */
package com.cytato.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows a tapped picture full size over the activity on a black background. The picture is
 * fetched through the Loader; a tap or the back key closes it.
 */
public class ImageWatcher extends FrameLayout {
    private final Activity activity;
    private final ImageView imageView;
    private int errorImageRes;
    private Loader loader;
    /**
     * The url whose callbacks may still change the image; null while nothing is shown.
     */
    private String showingUrl;

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private ImageWatcher(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> dismiss());
    }

    /**
     * Shows urls' picture at the position of origin among thumbnails (the first one when origin
     * is not among them); origin's picture stands in until the loader delivers.
     */
    public void show(ImageView origin, List<ImageView> thumbnails, List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Example: with thumbnails [a, b, c] and two urls, tapping c gives index 2, which is past
        // the urls and falls back to 0, as does a tap on a view not in the list (indexOf gives
        // -1).
        int index = thumbnails != null ? thumbnails.indexOf(origin) : -1;
        if (index < 0 || index >= urls.size()) {
            index = 0;
        }
        // Added only on the first show; later shows reuse the same view inside the content frame.
        if (getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Raises the viewer above views added to the content frame after it.
        bringToFront();
        setVisibility(VISIBLE);
        final String url = urls.get(index);
        showingUrl = url;
        imageView.setImageDrawable(origin != null ? origin.getDrawable() : null);
        // Without a loader, the thumbnail's drawable is all that is shown.
        if (loader == null) {
            return;
        }
        loader.load(getContext(), url, new LoadCallback() {
            @Override
            public void onResourceReady(Bitmap resource) {
                // Matching is by url text, so a late result from an earlier show of the same url
                // is still applied.
                if (url.equals(showingUrl)) {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (url.equals(showingUrl) && placeholder != null) {
                    imageView.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (!url.equals(showingUrl)) {
                    return;
                }
                if (errorDrawable != null) {
                    imageView.setImageDrawable(errorDrawable);
                } else if (errorImageRes != 0) {
                    imageView.setImageResource(errorImageRes);
                }
            }
        });
    }

    /**
     * True when the picture was showing and the back press closed it.
     */
    public boolean handleBackPressed() {
        // Returns false while hidden, which lets the caller's own back handling go on as usual.
        if (getVisibility() == VISIBLE) {
            dismiss();
            return true;
        }
        return false;
    }

    private void dismiss() {
        showingUrl = null;
        setVisibility(GONE);
        imageView.setImageDrawable(null);
    }

    public static class Helper {
        private final Activity activity;
        private int errorImageRes;
        private Loader loader;

        private Helper(Activity activity) {
            this.activity = activity;
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        public Helper setErrorImageRes(int errorImageRes) {
            this.errorImageRes = errorImageRes;
            return this;
        }

        public Helper setLoader(Loader loader) {
            this.loader = loader;
            return this;
        }

        public ImageWatcher create() {
            // Copies the settings, so changing the Helper afterwards does not affect a watcher
            // already created.
            ImageWatcher watcher = new ImageWatcher(activity);
            watcher.errorImageRes = errorImageRes;
            watcher.loader = loader;
            return watcher;
        }
    }
}

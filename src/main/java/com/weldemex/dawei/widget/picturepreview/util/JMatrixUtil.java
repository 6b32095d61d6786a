package com.weldemex.dawei.widget.picturepreview.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Geometry helpers for opening a picture preview from a thumbnail.
 */
public class JMatrixUtil {

    /**
     * Where the image view's picture is drawn, in screen coordinates (after its scale type and
     * padding). Without a picture, the view's own area on screen.
     */
    public static Rect getDrawableBoundsInView(ImageView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Drawable drawable = view.getDrawable();
        // A picture with no intrinsic size can't be mapped, so the view's whole area stands in for
        // it.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix holds the scale type's scaling and offset relative to the padded
        // content area; the padding is added next.
        view.getImageMatrix().mapRect(bounds);
        bounds.offset(location[0] + view.getPaddingLeft(), location[1] + view.getPaddingTop());
        Rect rect = new Rect();
        bounds.round(rect);
        // A cropped picture can be larger than the view; only the visible part counts.
        Rect visible = new Rect(location[0] + view.getPaddingLeft(), location[1] + view.getPaddingTop(),
                location[0] + view.getWidth() - view.getPaddingRight(),
                location[1] + view.getHeight() - view.getPaddingBottom());
        // intersect narrows rect in place; when there is no overlap it leaves rect unchanged, so
        // the padded area is returned instead.
        if (!rect.intersect(visible)) {
            return visible;
        }
        return rect;
    }
}

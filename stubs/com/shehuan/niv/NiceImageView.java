/* Stand-in for NiceImageView's NiceImageView (not served on Maven Central): the code only loads
 * images into it and calls no corner setter, so it is a plain ImageView. */
package com.shehuan.niv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NiceImageView extends ImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

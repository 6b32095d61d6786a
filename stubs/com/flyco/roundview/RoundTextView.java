/* Stand-in for FlycoRoundView's RoundTextView (not served on Maven Central): the code only finds
 * and holds it, so it is a plain TextView. */
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/* Stand-in for TRTC's TXCloudVideoView (LiteAVSDK, not served on Maven Central): the view a
 * video is rendered into; here a plain FrameLayout, since the stand-in engine draws nothing. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }
}

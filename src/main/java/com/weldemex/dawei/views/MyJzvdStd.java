/*
 * Extends the library video player. After the base class switches into or out of full screen, it
 * notifies the activity found from the view's context, but only when that activity implements the
 * listener interface.
 */
package com.weldemex.dawei.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

/**
 * Player that tells its host activity, when that activity implements
 * {@link FullScreenChangedListener}, that it entered or left full screen.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        // Called after super, so the listener runs once the player has already switched mode.
        FullScreenChangedListener listener = listener();
        if (listener != null) {
            listener.enterFullScreen();
        }
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        FullScreenChangedListener listener = listener();
        if (listener != null) {
            listener.quitFullScreen();
        }
    }

    private FullScreenChangedListener listener() {
        // The activity is looked up again on every switch, so no reference to it is kept between
        // calls.
        Object host = JZUtils.scanForActivity(getContext());
        return host instanceof FullScreenChangedListener ? (FullScreenChangedListener) host : null;
    }

    public interface FullScreenChangedListener {
        void enterFullScreen();

        void quitFullScreen();
    }
}

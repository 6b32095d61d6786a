/*
 * Keeps a cached display rotation in degrees and an orientation code for the default display, and
 * reports rotation changes to a ScreenDirectionChangedListener. Display changes delivered on the
 * main thread, configuration changes and the screen turning back on all lead to updateDirection,
 * which rereads the rotation and notifies only when it differs from the cache. A screen-state
 * receiver records when the screen is off, and rotation updates are held back during that time.
 * The constructor registers these sources, and release unregisters them and stops the orientation
 * sensor.
 */
package com.garrora.mediasdk;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

public class TALOrientationEventListener extends OrientationEventListener {

    private final static String TAG = "OrientationEvent";
    /**
     * Counts consecutive sensor readings that fall in a bucket not matching mDegrees. It resets to
     * 0 on a matching reading or once it exceeds COUNTINUOUS, so with 3 the fourth mismatch takes
     * it to 4 and then back to 0.
     */
    private int mStay = 0;
    private static final int COUNTINUOUS = 3;
    /**
     * Cached rotation (0, 90, 180 or 270); while a listener is set, getDegrees returns it instead
     * of querying the display.
     */
    private int mDegrees = 0;
    /**
     * Holds either an ActivityInfo.SCREEN_ORIENTATION_* or a Configuration.ORIENTATION_* constant,
     * depending on which method wrote it last.
     */
    private int mOrientation = 0;
    private Handler mMainHandler = null;

    private int mScreenState = 0; //0 is screen on, 1 is screen off, 2 is user present

    DisplayManager.DisplayListener mDisplayListener = null;

    private final ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration config) {
            // Reruns the full recomputation using the context from APP.
            updateOrientatioAndDegrees(APP.getContext());
        }

        @Override
        public void onLowMemory() {
        }
    };

    private ScreenDirectionChangedListener mListener = null;
    private ScreenStateListener mScreenStateListener = null;


    public TALOrientationEventListener(Context context) {
        super(context);
        context.registerComponentCallbacks(componentCallbacks);


        // Runs while mDegrees is still 0, so no reverse orientation can be chosen yet; the
        // updateDirection call at its end then loads the actual rotation.
        updateOrientatioAndDegrees(context);

        mDisplayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                Log.i(TAG, "Display #" + displayId + " added.");
            }

            @Override
            public void onDisplayChanged(int displayId) {
                Log.i(TAG, "Display #" + displayId + " changed.");

                // Fires for any display; updateDirection looks only at the default display and
                // ignores changes that keep its rotation.
                updateDirection();
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                Log.i(TAG, "Display #" + displayId + " removed.");
            }
        };

        DisplayManager displayManager = (DisplayManager) APP.getContext().getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(mDisplayListener, getMainHandler());

        initScreenStateReceiver(context);
    }

    /**
     * Undoes each registration the constructor made, then stops the orientation sensor.
     */
    public void release() {

        uninitScreenStateReceiver();

        DisplayManager displayManager = (DisplayManager) APP.getContext().getSystemService(Context.DISPLAY_SERVICE);
        displayManager.unregisterDisplayListener(mDisplayListener);

        APP.getContext().unregisterComponentCallbacks(componentCallbacks);
        disable();
    }

    private Handler getMainHandler() {
        if (mMainHandler == null) {
            // Display callbacks are delivered on the main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mMainHandler = mainHandler;
        }
        return mMainHandler;
    }

    /**
     * A set listener also makes getDegrees and getOrientation return cached values instead of
     * querying the system. With null, the sensor is disabled before the field is cleared.
     */
    public void setListener(ScreenDirectionChangedListener listener) {
        if (listener != null) {
            TALLog.debug("setListener enable");
            mListener = listener;
            enable();
        } else {
            TALLog.debug("setListener disable");
            disable();
            mListener = listener;
        }
    }

    /**
     * Without a listener it reads the rotation constant from Display.getOrientation and caches its
     * degree value; a value outside the four Surface constants leaves mDegrees unchanged.
     */
    public int getDegrees() {

        if (mListener != null) {
            return mDegrees;
        } else {
            WindowManager wm = (WindowManager) APP.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int degress = display.getOrientation();
            switch (degress) {
                case Surface.ROTATION_0:
                    mDegrees = 0;
                    break;
                case Surface.ROTATION_90:
                    mDegrees = 90;
                    break;
                case Surface.ROTATION_180:
                    mDegrees = 180;
                    break;
                case Surface.ROTATION_270:
                    mDegrees = 270;
                    break;
            }
        }

        return mDegrees;
    }

    /**
     * Always queries the default display and maps its rotation constant to degrees, for example
     * ROTATION_90 to 90; anything else gives 0.
     */
    public int getSurfaceRotation() {
        WindowManager wm = (WindowManager) APP.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int degress = display.getOrientation();
        int rotation = 0;
        switch (degress) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
        }

        Log.d(TAG, "getSurfaceRotation: " + rotation);
        return rotation;
    }

    /**
     * Skipped while the screen is off (state 1); onScreenOn calls it again, so a rotation made
     * meanwhile is caught. Example: with the cache at 0 and the display at ROTATION_270, mDegrees
     * becomes 270, mOrientation becomes REVERSE_LANDSCAPE and one callback fires.
     */
    private void updateDirection() {
        int degreeTemp = getSurfaceRotation();
        TALLog.debug(TAG + " Direction from degrees:" + mDegrees + " to degrees:" + degreeTemp + " screenstate:" + mScreenState);
        if (degreeTemp != mDegrees && mScreenState != 1) {
            mDegrees = degreeTemp;

            switch (mDegrees) {
                case 0:
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case 90:
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case 180:
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case 270:
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
            }

            if (mListener != null) {
                mListener.onScreenDirectionChanged(mOrientation, mDegrees);
            }
        }
    }

    /**
     * Without a listener, re-reads the configuration and collapses it to
     * Configuration.ORIENTATION_PORTRAIT (1) for portrait, or to
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) otherwise; the cached value returned with a
     * listener can also be a reverse orientation.
     */
    public int getOrientation() {

        if (mListener != null) {
            return mOrientation;
        } else {
            mOrientation = APP.getContext().getResources().getConfiguration().orientation;

            if (mOrientation == Configuration.ORIENTATION_PORTRAIT || mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                mOrientation = Configuration.ORIENTATION_PORTRAIT;
            else
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return mOrientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // The buckets leave dead zones: near 0 matches mDegrees 0, 60–120 matches 270, 150–210
        // matches 180 and 240–300 matches 90. A reading of 30, 45 or 130 hits no bucket and leaves
        // mStay as it is.
        if (orientation > 330 || orientation < 30) {
            if (mDegrees != 0) {
                if (++mStay > COUNTINUOUS) {
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        } else if (orientation > 60 && orientation < 120) {
            if (mDegrees != 270) {
                if (++mStay > COUNTINUOUS) {
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        } else if (orientation > 150 && orientation < 210) {
            if (mDegrees != 180) {
                if (++mStay > COUNTINUOUS) {
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        } else if (orientation > 240 && orientation < 300) {
            if (mDegrees != 90) {
                if (++mStay > COUNTINUOUS) {
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        }
    }

    /**
     * Starts from a pixel-size guess, lets the configuration orientation override it, then picks a
     * reverse variant only if mDegrees already reads 180 or 270.
     */
    private void updateOrientatioAndDegrees(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Configuration conf = context.getResources().getConfiguration();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        TALLog.debug("screen width:" + screenWidth + " screen height:" + screenHeight);

        if (screenWidth > screenHeight) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            mOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        TALLog.debug("screen config dp width:" + conf.screenWidthDp + " screen config dp height:" + conf.screenHeightDp);

        Point outSize = new Point();
        Display display = wm.getDefaultDisplay();
        display.getSize(outSize);
        TALLog.debug("screen pixels width:" + outSize.x + " screen pixels height:" + outSize.y);

        // From here only the configuration value matters; the sizes read above are just logged.
        if (mOrientation != conf.orientation) {
            mOrientation = conf.orientation;
            TALLog.debug("screen orientation is: " + mOrientation);
        }

        // Example: portrait with mDegrees 180 gives REVERSE_PORTRAIT; landscape with mDegrees 90
        // gives LANDSCAPE.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT || mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
            mOrientation = mDegrees == 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : Configuration.ORIENTATION_PORTRAIT;
        else
            mOrientation = mDegrees == 270 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        updateDirection();
    }

    private void initScreenStateReceiver(Context context) {
        mScreenStateListener = new ScreenStateListener(context);
        mScreenStateListener.setEventHandler(new ScreenStateListener.EventHandler() {

            @Override
            public void onScreenOn() {
                mScreenState = 0;
                updateDirection();
            }

            @Override
            public void onScreenOff() {
                mScreenState = 1;
            }

            @Override
            public void onUserPresent() {
                mScreenState = 2;
            }
        });

        mScreenStateListener.startListen();
    }

    private void uninitScreenStateReceiver() {
        mScreenStateListener.stopListen();
    }

    /**
     * Receives the ActivityInfo orientation constant and the rotation in degrees each time
     * updateDirection sees a new rotation.
     */
    public interface ScreenDirectionChangedListener {

        void onScreenDirectionChanged(int orientation, int degrees);
    }
}

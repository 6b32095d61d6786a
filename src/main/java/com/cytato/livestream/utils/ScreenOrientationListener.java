/*
 * Turns raw orientation sensor events into a change callback for the display rotation. Each sensor
 * event reads the display's current rotation, maps it to one of four constants and calls onChanged
 * only when that constant differs from the last one seen.
 */
package com.cytato.livestream.utils;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

public abstract class ScreenOrientationListener extends OrientationEventListener {

	public static final int ORIENTATION_PORTRAIT = 0;
	public static final int ORIENTATION_LANDSCAPE = 1;
	public static final int ORIENTATION_PORTRAIT_REVERSE = 2;
	public static final int ORIENTATION_LANDSCAPE_REVERSE = 3;

	private Context mContext;
	/**
	 * Starts as portrait, so a device that is already portrait produces no callback until the
	 * rotation changes.
	 */
	private int lastOrientation = ORIENTATION_PORTRAIT;

	public ScreenOrientationListener(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// Negative values, such as the -1 reported when the device lies flat, carry no angle and
		// are ignored.
		if (orientation < 0) {
			return;
		}
		// Uses the display rotation rather than the sensor angle, so the callback follows the
		// actual screen rotation. For example, a display at ROTATION_90 with lastOrientation 0
		// calls onChanged(0, 1).
		int currentOrientation = getDefaultOrientation();
		if (lastOrientation == currentOrientation) {
			return;
		}
		onChanged(lastOrientation, currentOrientation);
		// Updated after onChanged, so the subclass receives the previous value as its first
		// argument.
		lastOrientation = currentOrientation;
	}

	public int getDefaultOrientation(){
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		switch (wm.getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_0:
				return ORIENTATION_PORTRAIT;
			case Surface.ROTATION_180:
				return ORIENTATION_PORTRAIT_REVERSE;
			case Surface.ROTATION_270:
				return ORIENTATION_LANDSCAPE_REVERSE;
			case Surface.ROTATION_90:
				return ORIENTATION_LANDSCAPE;
			default:
				return ORIENTATION_PORTRAIT;
		}
	}

	public abstract void onChanged(int lastOrientation, int currentOrientation);
}

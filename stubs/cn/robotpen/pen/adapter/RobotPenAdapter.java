/* Stand-in for the robot pen SDK's RobotPenAdapter (not served on Maven Central): the link to a
 * pen. No pen is ever found, so connect answers onConnectFailed on the main thread and the
 * battery reads 0. */
package cn.robotpen.pen.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class RobotPenAdapter<T> {

    public static final int ERROR_PEN_NOT_FOUND = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPenConnectListener<T> listener;

    public RobotPenAdapter(Context context, OnPenConnectListener<T> listener) {
        this.listener = listener;
    }

    public boolean init(String config) {
        if (listener != null) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onPenServiceStarted();
                }
            });
        }
        return true;
    }

    public void connect(String address) throws RemoteException {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onConnectFailed(ERROR_PEN_NOT_FOUND);
            }
        });
    }

    public void disConnect() {
    }

    public int getRemainBattery() {
        return 0;
    }

    public void release() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}

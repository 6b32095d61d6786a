/* Stand-in for the robot pen SDK's RobotScannerCompat (not served on Maven Central): there is
 * no pen to find, so a scan ends, on the main thread, with onFailed(ERROR_NO_DEVICE_FOUND) and no
 * result. Bluetooth's state is read from the device's adapter. */
package cn.robotpen.pen.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

public class RobotScannerCompat {

    public static final int ERROR_NO_DEVICE_FOUND = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RobotScanCallback callback;
    private final Runnable scanFinished = () -> {
        if (callback != null) {
            callback.onFailed(ERROR_NO_DEVICE_FOUND);
        }
    };

    public RobotScannerCompat(RobotScanCallback callback) {
        this.callback = callback;
    }

    public void setScanCallback(RobotScanCallback callback) {
        this.callback = callback;
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void startScan() {
        mainHandler.removeCallbacks(scanFinished);
        mainHandler.post(scanFinished);
    }

    public void stopScan() {
        mainHandler.removeCallbacks(scanFinished);
    }
}

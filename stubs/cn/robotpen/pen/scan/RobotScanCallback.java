/* Stand-in for the robot pen SDK's RobotScanCallback (not served on Maven Central): the results
 * of a Bluetooth scan for pens. */
package cn.robotpen.pen.scan;

import android.bluetooth.BluetoothDevice;

public interface RobotScanCallback {

    void onResult(BluetoothDevice device, int rssi, boolean scanning);

    void onFailed(int errorCode);
}

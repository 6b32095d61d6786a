/* Stand-in for the robot pen SDK's OnPenConnectListener (not served on Maven Central): the pen
 * events RobotPenService implements; T is the type of the note keys in the offline-sync events. */
package cn.robotpen.pen.adapter;

public interface OnPenConnectListener<T> {

    void onPenServiceStarted();

    void onConnected(int deviceType);

    void onConnectFailed(int errorCode);

    void onConnectFailedAdr(int errorCode, String address);

    void onDisconnected();

    void onRemainBattery(int percent);

    void onMemoryFillLevel(int level);

    void onReceiveDot(long timestamp, int x, int y, int force, int status);

    void onReportPageNumberOnly(int page);

    void onReportPageNumberAndOther(int page, int other);

    void onStartSyncNoteWithPassWord(int result);

    void onSetSyncPwdCallback(int result);

    void onOfflineSyncStart(T key);

    void onOfflienSyncProgress(T key, int total, int progress);

    void onOffLineNoteSyncFinished(T key, byte[] data);

    void onOfflineDataReceived(byte[] data, boolean finished);

    void onLargeOffLineNoteSyncFinished(T key, String path);

    void onCloseUploadDataCallBack(int result);

    void onCleanDataCallback(int result);

    void onStartUploadDataCallback(int result);
}

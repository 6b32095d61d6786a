/*
 * Bridges a Bluetooth smart pen to an on-screen whiteboard. `init` builds the pen adapter, a
 * scanner that connects to the first device it reports, and a main-looper handler. The library
 * then calls back into this object, which records connection state, device type and battery, and
 * forwards those events to an optional listener. Each pen point becomes a `DevicePoint` that goes
 * to the listener and to `drawAction`. There it is throttled, mapped to view coordinates and
 * replayed as down, move or up strokes on the `ScribbleView`, with an optional laser-pen marker.
 * `release` tears all of this down.
 */
package com.cytato.scribble.newservice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import cn.robotpen.model.DevicePoint;
import cn.robotpen.pen.adapter.OnPenConnectListener;
import cn.robotpen.pen.adapter.RobotPenAdapter;
import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.scan.RobotScanCallback;
import cn.robotpen.pen.scan.RobotScannerCompat;

import com.orhanobut.logger.Logger;
import com.cytato.scribble.ScribbleView;
import com.cytato.scribble.entity.Size;

import java.io.File;

public class RobotPenService implements OnPenConnectListener<String> {
    /**
     * View size in pixels, read from the `ScribbleView` on the first drawn point while either is
     * zero; `release` does not clear it.
     */
    private int scribbleViewHeight, scribbleViewWidth;
    private RobotPenAdapter adapter;
    private RobotScannerCompat robotScannerCompat;
    //笔连接状态
    private boolean isConnected = false;
    private RobotDevice robotDevice;
    private boolean horizontal;
    private boolean autoDraw;
    //自动放缩
    private boolean autoZoom;
    //容忍压到底
    private volatile int tolerance = 0;
    //压到底部
    private boolean actionDown = false;
    /**
     * Letterboxed drawing area computed once from the view and paper sizes; it is recomputed only
     * after `release` nulls it or when a dimension is zero.
     */
    private Size zoomSize;
    /**
     * Created in `init` on the calling thread's `Looper`; message 1 hides the laser-pen marker.
     */
    private Handler mHandler;
    private ImageView laserPen;
    /**
     * Last raw device coordinates that passed the throttle in `drawAction`; they are written but
     * not read in this class.
     */
    private int currentOriginalX;
    private int currentOriginalY;
    private ScribbleView scribbleView;
    private RobotPenService.OnRobotPenListener onRobotPenListener;
    /**
     * `deviceType` is set by `onConnected`, reset to 0 on failure or disconnect, and passed into
     * every `DevicePoint`; `battery` caches the last reported level.
     */
    private int deviceType = 0, battery = 0;
    /**
     * Marker size, read once from the `ImageView` so the marker can be centred on the pen tip.
     */
    private int laserPenWidth, laserPenHeight;

    /**
     * Must run before any other call; each public method checks for the objects built here and
     * only logs an error if they are missing.
     */
    public void init(Context context) {
        delCacheFile();
        adapter = new RobotPenAdapter<>(context, this);
        adapter.init(null);
        robotScannerCompat = new RobotScannerCompat(new RobotScanCallback() {
            @Override
            public void onResult(BluetoothDevice device, int rssi, boolean scaning) {
                // Scanning stops on the first result, so the service connects to whichever device
                // the scanner reports first.
                stopScan();
                String address = device.getAddress();
                Logger.d("扫描到设备，开始连接 address：" + address);
                try {
                    adapter.connect(address);
                } catch (RemoteException e) {
                    Logger.d("连接失败：" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailed(int errorCode) {
                Logger.d("扫描失败：" + errorCode);
            }
        });
        // A delayed message 1 hides the marker; `drawAction` keeps cancelling and re-posting it so
        // the marker stays visible while points arrive.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1 && laserPen != null) {
                    laserPen.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });

    }

    /**
     * Deletes a cached remote-config file under external storage before the adapter is created.
     */
    private void delCacheFile() {
        String canonicalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/cn.robotpen.app.core/.remote.config";
        File config = new File(canonicalPath);
        if (config.exists()) {
            config.delete();
        }
    }

    public boolean isBluetoothEnable() {
        if (robotScannerCompat != null) {
            return robotScannerCompat.isBluetoothEnable();
        }
        Logger.e("检查蓝牙是否开启失败，请先初始化");
        return false;
    }

    public void connect(String address) {
        if (adapter != null) {
            try {
                adapter.connect(address);
            } catch (RemoteException e) {
                Logger.e("连接失败 msg:" + e.getLocalizedMessage());
            }
        } else {
            Logger.e("连接失败，请先初始化");
        }
    }

    public void disconnect() {
        if (adapter != null) {
            adapter.disConnect();
        } else {
            Logger.e("断开连接失败，请先初始化");
        }
    }

    public void startScan() {
        if (robotScannerCompat != null) {
            robotScannerCompat.startScan();
        } else {
            Logger.e("连接开始扫描失败，请先初始化");
        }
    }

    public void stopScan() {
        if (robotScannerCompat != null) {
            robotScannerCompat.stopScan();
        } else {
            Logger.e("连接停止扫描失败，请先初始化");
        }
    }

    /**
     * Queries the adapter when one exists; otherwise it returns the cached level. The listener is
     * notified in both cases.
     */
    public int getBattery() {
        if (adapter != null) {
            battery = adapter.getRemainBattery();
        }
        if (onRobotPenListener != null) {
            onRobotPenListener.onRemainBattery(battery);
        }
        return battery;
    }

    public void setScanCallback(RobotScanCallback robotScanCallback) {
        if (robotScannerCompat != null) {
            robotScannerCompat.setScanCallback(robotScanCallback);
        } else {
            Logger.e("设置扫描回调失败，请先初始化");
        }
    }

    /**
     * 设置监听
     *
     * @param onRobotPenListener 监听
     */
    public void setOnRobotPenListener(RobotPenService.OnRobotPenListener onRobotPenListener) {
        this.onRobotPenListener = onRobotPenListener;
    }

    /**
     * @param scribbleView 自动绘图定义的白板
     * @param autoDraw     自动绘图
     * @param autoZoom     true:自动算出放缩比例进行绘制  false:直接使用xy坐标进行绘制
     */
    public void setScribbleView(ScribbleView scribbleView, boolean autoDraw, boolean autoZoom, boolean horizontal) {
        this.scribbleView = scribbleView;
        this.autoDraw = autoDraw;
        this.autoZoom = autoZoom;
        this.horizontal = horizontal;
    }

    /**
     * 激光笔
     *
     * @param laserPen
     */
    public void setLaserPen(ImageView laserPen) {
        this.laserPen = laserPen;
    }

    /**
     * Scales the paper rectangle to the largest size that fits the screen while keeping its aspect
     * ratio.
     */
    public Size conversionSize(Size screen, Size paper) {
        Logger.d("原始画布宽高：" + screen.toString() + " ,设备宽高：" + paper.toString() + " horizontal:" + horizontal);
        float sw = screen.getWidth();
        float sh = screen.getHeight();
        float pw = paper.getWidth();
        float ph = paper.getHeight();

        // Whichever ratio is smaller limits the fit. For example, a 1000x1000 screen and 2000x1000
        // paper give ratios 0.5 and 1.0, so the result is 1000x500.
        float widthRatio = sw / pw;
        float heightRatio = sh / ph;
        int setW = 0, setH = 0;
        if (widthRatio <= heightRatio) {
            setW = (int) (pw * widthRatio);
            setH = (int) (ph * widthRatio);
            Logger.d("转换后画布宽高" + setW + "/" + setH + "widthRatio：" + widthRatio);
        } else {
            setW = (int) (pw * heightRatio);
            setH = (int) (ph * heightRatio);
            Logger.d("转换后画布宽高" + setW + "/" + setH + "heightRatio：" + heightRatio);
        }
        return new Size(setW, setH);
    }

    public void setAutoDraw(boolean autoDraw) {
        this.autoDraw = autoDraw;
    }

    /**
     * 重要：释放adapter相关回调资源
     */
    public void release() {
        // The adapter is disconnected only when a connection was reported, and it is released
        // before the reference is dropped.
        if (null != this.adapter) {
            if (isConnected)
                this.adapter.disConnect();
            this.adapter.release();
        }
        if (mHandler != null) {
            // Clears a pending hide message so it cannot reach a marker that is about to be
            // dropped.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Runs before the scanner is nulled; in the other order it would only log an error.
        stopScan();
        this.adapter = null;
        this.robotScannerCompat = null;
        this.onRobotPenListener = null;
        this.zoomSize = null;
        this.scribbleView = null;
        this.laserPen = null;
    }

    @Override
    public void onPenServiceStarted() {

    }

    @Override
    public void onReportPageNumberOnly(int i) {

    }

    @Override
    public void onStartSyncNoteWithPassWord(int i) {

    }

    @Override
    public void onSetSyncPwdCallback(int i) {

    }

    @Override
    public void onOfflineSyncStart(String s) {

    }

    @Override
    public void onOfflienSyncProgress(String s, int i, int i1) {

    }

    @Override
    public void onOffLineNoteSyncFinished(String s, byte[] bytes) {

    }

    @Override
    public void onOfflineDataReceived(byte[] bytes, boolean b) {

    }

    @Override
    public void onLargeOffLineNoteSyncFinished(String s, String s1) {

    }

    @Override
    public void onCloseUploadDataCallBack(int i) {

    }

    @Override
    public void onReportPageNumberAndOther(int i, int i1) {

    }

    @Override
    public void onCleanDataCallback(int i) {

    }

    @Override
    public void onStartUploadDataCallback(int i) {

    }

    @Override
    public void onMemoryFillLevel(int i) {

    }

    /**
     * Stores the device type so later points are built with the correct paper geometry.
     */
    @Override
    public void onConnected(int type) {
        isConnected = true;
        deviceType = type;
        if (onRobotPenListener != null) {
            onRobotPenListener.onConnected(type);
        }
    }

    @Override
    public void onConnectFailed(int errorCode) {
        isConnected = false;
        deviceType = 0;
        if (onRobotPenListener != null) {
            onRobotPenListener.onConnectFailed(errorCode);
        }
    }

    @Override
    public void onConnectFailedAdr(int errorCode, String adr) {
        isConnected = false;
        deviceType = 0;
        if (onRobotPenListener != null) {
            onRobotPenListener.onConnectFailed(errorCode);
        }
    }

    @Override
    public void onReceiveDot(long timestamp, int x, int y, int force, int status) {
        // 白板正在被触摸时忽略笔的点
        if (scribbleView != null && scribbleView.isTouching())
            return;
        // The status byte decides whether the point counts as pen-down (`isRoute`) in
        // `drawAction`.
        DevicePoint point = DevicePoint.obtain(deviceType, x, y, force, (byte) status);
        if (onRobotPenListener != null) {
            onRobotPenListener.onReceiveDot(point);
        }
        drawAction(point);
    }

    /**
     * 绘制点
     *
     * @param point
     */
    private synchronized void drawAction(DevicePoint point) {
        //当前是在压到底,不再重复压到底
        boolean isDownTime = point.isRoute();
        int newX = (int) point.getOriginalX();
        int newY = (int) point.getOriginalY();
        // Points in the same state as the last one are throttled. A transition sets `tolerance` to
        // 8, so the next same-state point resets it to 0 and draws, and the following eight are
        // skipped. After that, one in nine is drawn. A state change always passes straight
        // through.
        if ((actionDown && isDownTime) || (!actionDown && !isDownTime)) {
            if (tolerance < 8) {
                ++tolerance;
                //不绘制
                return;
            } else {
                tolerance = 0;
            }
        }
        currentOriginalX = newX;
        currentOriginalY = newY;


        if (scribbleView != null && autoDraw) {
            point.setIsHorizontal(horizontal);
            // The view size is cached here rather than on set-up, because it may still be zero
            // before layout.
            if (scribbleViewHeight == 0 || scribbleViewWidth == 0) {
                scribbleViewHeight = scribbleView.getHeight();
                scribbleViewWidth = scribbleView.getWidth();
            }
            float absX, absY;
            if (autoZoom) {
                //自动放缩,根据长和高的比例算出最适合的放缩比例
                if (zoomSize == null || zoomSize.getWidth() == 0 || zoomSize.getHeight() == 0) {
                    // The paper size comes from the current point, so the fit is based on the
                    // first drawn point's device.
                    zoomSize = conversionSize(new Size(scribbleViewWidth, scribbleViewHeight), new Size((int) point.getWidth(), (int) point.getHeight()));
                }
                //计算浮动边距
                int moveX = (scribbleViewWidth - zoomSize.getWidth()) / 2;
                int moveY = (scribbleViewHeight - zoomSize.getHeight()) / 2;
                // The fitted area is centred by splitting the leftover space. With a 1000x1000
                // view and a 1000x500 fit, moveX is 0 and moveY is 250.
                absX = moveX + point.getWindowX(zoomSize.getWidth());//缩放
                absY = moveY + point.getWindowY(zoomSize.getHeight());//缩放
            } else {
                //直接使用边缘宽高进行缩放
                absX = point.getWindowX(scribbleViewWidth);//缩放
                // Without zoom, the paper is stretched to the full view, so its aspect ratio may
                // be distorted.
                absY = point.getWindowY(scribbleViewHeight);//缩放
            }

            Logger.d("====>绘制坐标点: absX:" + absX + " absY:" + absY);

            if (!actionDown && isDownTime) {
                //抬起 -> 按下
                actionDown = true;
                // After a transition, this value lets the next same-state point through at once.
                tolerance = 8;
                Logger.d("====>按下: absX:" + absX + " absY:" + absY);
                // While the pen is down, touch input on the view is disabled, and it is re-enabled
                // on lift. This pairs with the touch check in `onReceiveDot`.
                scribbleView.setTouchEnable(false);
                scribbleView.drawActionDown(absX, absY, false);
            } else if (actionDown && isDownTime) {
                //按下 -> 移动
                Logger.d("====>移动: absX:" + absX + " absY:" + absY);
                scribbleView.drawActionMove(absX, absY, false);
            } else if (actionDown && !isDownTime) {
                //按下 -> 抬起
                actionDown = false;
                tolerance = 8;
                Logger.d("====>抬起: absX:" + absX + " absY:" + absY);
                scribbleView.setTouchEnable(true);
                scribbleView.drawActionUp(absX, absY, false);
            } else {
                //抬起 -> 抬起
                Logger.d("不绘制：" + absX + "/" + absY);
            }

            //激光笔
            if (laserPen != null) {
                mHandler.removeMessages(1);
                laserPen.setVisibility(View.VISIBLE);
                if (laserPenHeight == 0 || laserPenWidth == 0) {
                    laserPenHeight = laserPen.getHeight();
                    laserPenWidth = laserPen.getWidth();
                }
                // Offsets by half the marker size so its centre sits on the pen point.
                laserPen.setX(absX - laserPenWidth / 2);
                laserPen.setY(absY - laserPenHeight / 2);
                // The marker hides 200 ms after the last drawn point.
                mHandler.sendEmptyMessageDelayed(1, 200);
            }
        }
    }

    /**
     * Resets the type so points arriving after a disconnect are not built with the old device's
     * geometry.
     */
    @Override
    public void onDisconnected() {
        isConnected = false;
        deviceType = 0;
        if (onRobotPenListener != null) {
            onRobotPenListener.onDisconnected();
        }
    }

    @Override
    public void onRemainBattery(int i) {
        battery = i;
        if (onRobotPenListener != null) {
            onRobotPenListener.onRemainBattery(battery);
        }
    }

    /**
     * Callbacks are delivered from the library's callback threads without switching threads here.
     */
    public interface OnRobotPenListener {
        void onConnected(int type);

        void onConnectFailed(int errorCode);

        void onReceiveDot(DevicePoint point);

        void onDisconnected();

        void onRemainBattery(int i);
    }
}

/*
 * Captures camera frames with the android.hardware.Camera API and hands them to native code,
 * either as NV21 preview buffers or as textures. All camera work runs on one Looper thread that
 * start() creates; the public calls post a CAM_CONTROL_CMD message and block on handleLcok until
 * the handler notifies them, except filter changes, which do not wait. Starting opens the camera
 * and picks a supported preview size close to the requested one, possibly with a crop region. The
 * effective rotation, from the sensor orientation and the requested rotate, decides whether output
 * width and height are swapped. The expected call order is start, run, then pause or setRotate as
 * needed, and finally stop.
 */
package com.garrora.mediasdk;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garrora.mediasdk.permissioneverywhere.PermissionCheckUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudVideoCapture implements Camera.PreviewCallback,Camera.ErrorCallback
{
    protected static final String TAG = "CloudVideoCapture";

    /**
     * The handler thread runs the codes below 200 synchronously and replies through handleLcok;
     * CAM_SET_FILTERT (200) and any higher code go to handleAsyncMessage and get no reply.
     */
    enum CAM_CONTROL_CMD
    {
        CAM_START(100),
        CAM_STOP(101),
        CAM_RUN(102),
        CAM_PAUSE(103),
        CAM_SET_ROTATE(104),
        CAM_SET_FILTERT(200);

        final int code;

        CAM_CONTROL_CMD(int code)
        {
            this.code = code;
        }
    }

    /**
     * Created on the capture thread and read by callers under handleLcok; stop() sets it to null
     * so that later run, pause, setRotate and setVideoFilter calls post nothing.
     */
    private Handler m_handler;
    private Looper m_looper;

    /**
     * Both locks are static, so every instance of this class shares them: objectLcok guards the
     * handler hand-off in start(), and handleLcok pairs each posted command with its wait/notify.
     */
    public static Object objectLcok = new Object();
    public static Object handleLcok = new Object();
    private Camera                   mCamera;
    private long   mCapback;
    private Camera.CameraInfo m_camInfo = new Camera.CameraInfo();
    private int mVideoWidth;
    private int mCaptureWidth;
    private int mVideoHeight;
    private int mCaptureHeight;
    private int mOutputWidth;
    private int mOutputHeight;
    private int m_rotate;
    /**
     * Rotation actually applied to frames, in 0..359, computed by updateActualRoate from the
     * sensor orientation and m_rotate.
     */
    private int m_actualRotate;
    /**
     * True when m_actualRotate is 90 or 270, meaning the output width and height are the capture
     * dimensions swapped.
     */
    private boolean m_bSwap = false;
    private boolean m_bMirror = false;
    private int m_cameraIndex;
    /**
     * Result of procStart, written on the handler thread and read by start() only after the
     * handler has notified handleLcok.
     */
    private boolean m_resultTmp = false;
    private Thread m_procThread;
    private CameraProcessor m_processer;
    private boolean isPermissionGranted = false;
    private final AtomicBoolean isPermissionResponse = new AtomicBoolean(false);

    /**
     * With the default NV21 value frames go through the buffer callback; only the value 1 selects
     * the SurfaceTexture/CameraProcessor path in procStart and runImpl.
     */
    int  m_captureFmt = ImageFormat.NV21;
    private SurfaceTexture mSurface;
    private int m_cropWidth;
    private int m_cropHeight;
    /**
     * Set by fixPreviewSize when the chosen preview size has a different aspect ratio from the
     * request or a width that is not a multiple of 16; m_cropWidth and m_cropHeight then become
     * the output size.
     */
    private boolean m_bCrop = false;
    /**
     * Cycles 0..3 in toPng, so at most four image files are written in turn before earlier ones
     * are overwritten.
     */
    int pictureIndex = 0;

    /**
     * Preview callback used in buffer mode; it changes each NV21 frame in place before passing it
     * to the native onPreviewFrame.
     */
    class CameraDataCallback
            implements Camera.PreviewCallback {
        /**
         * Set by the CAM_SET_ROTATE handler while the output size is being recomputed; during that
         * time frames are returned to the camera without being processed.
         */
        private AtomicBoolean rotationSetting = new AtomicBoolean(false);
        private byte[] rBuffer = null;

        CameraDataCallback() {
        }

        public void onPreviewFrame(byte[] buffer, Camera camera)
        {
            if (buffer == null)
            {
                TALLog.error("[CloudVideoCapture] camera output null");
                return;
            }
            try {
                // Frames that arrive mid-rotation are handed back to the camera's buffer queue and
                // dropped, so no frame is processed with stale output dimensions.
                if (this.rotationSetting.get()) {
                    camera.addCallbackBuffer(buffer);
                    return;
                }

                // Camera info and preview size are read again for each frame, so the facing and
                // source size always match the open camera.
                Camera.getCameraInfo(m_cameraIndex, CloudVideoCapture.this.m_camInfo);

                int width = camera.getParameters().getPreviewSize().width;
                int height = camera.getParameters().getPreviewSize().height;
                // With no rotation and no crop the frame keeps its size; only front-facing frames
                // are mirrored, in place. Every other case goes to native pictureRotationCrop.
                if(m_actualRotate == 0 && !m_bCrop){
                    //no crop, just mirror
                    if(m_camInfo.facing== Camera.CameraInfo.CAMERA_FACING_FRONT)
                        NV21_mirror(buffer, width, height);
                }
                else{
                    // For 90 and 270 the output dimensions are passed swapped, because
                    // mOutputWidth and mOutputHeight are already stored in rotated order when
                    // m_bSwap is set; the crop-top argument is always 0 here.
                    if(m_actualRotate == 90 || m_actualRotate == 270){//swap and crop
                        pictureRotationCrop(buffer, width, height,mOutputHeight,mOutputWidth,0,m_actualRotate, m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);

                    }else{//just crop
                        pictureRotationCrop(buffer, width, height,mOutputWidth,mOutputHeight,0,m_actualRotate, m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
                    }
                }
                // The processed buffer, not a copy, goes to the native onPreviewFrame of the
                // enclosing instance.
                CloudVideoCapture.this.onPreviewFrame(buffer, camera);
            }
            catch (Exception e) {
                e.printStackTrace();
                return;
            }

        }

        /**
         * Maps each pixel (x, y) to its rotated position: swap exchanges the axes for 90 and 270;
         * xflip is true for 90 and 180; yflip is true for 180 and 270. At 0 the frame is copied
         * unchanged, and output must be at least as large as input.
         */
        public void rotateNV21(byte[] input, byte[] output, int width, int height, int rotation)
        {
            if (rotation == 0) {
                System.arraycopy(input, 0, output, 0, input.length);
                return;
            }
            // Only 90, 180 and 270 get past this point; for example 45 or 360 throws
            // IllegalArgumentException.
            if ((rotation % 90 != 0) || (rotation < 0) || (rotation > 270))
                throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");

            int        y_size = width * height;

            boolean swap = rotation % 180 != 0;
            boolean xflip = rotation % 270 != 0;
            boolean yflip = rotation >= 180;

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int yIn = y * width + x;
                    // In NV21 the interleaved VU plane starts at width*height, with one byte pair
                    // for each 2x2 block, so the row is y/2 and the column is x rounded down to
                    // even.
                    int uIn = y_size + (y >> 1) * width + (x & ~1);
                    int vIn = uIn + 1;

                    // For a 90-degree turn of a 640x480 frame, width2 is 480 and height2 is 640,
                    // and source pixel (x, y) lands at column 480-y-1 of row x.
                    int width2 = swap ? height : width;
                    int height2 = swap ? width : height;
                    int x2 = swap ? y : x;
                    int y2 = swap ? x : y;
                    int x3 = xflip ? width2 - x2 - 1 : x2;
                    int y3 = yflip ? height2 - y2 - 1 : y2;
                    int yOut = y3 * width2 + x3;
                    int uOut = y_size + (y3 >> 1) * width2 + (x3 & ~1);
                    int vOut = uOut + 1;

                    output[yOut] = (byte)(0xFF & input[yIn]);
                    output[uOut] = ((byte)(0xFF & input[uIn]));
                    output[vOut] = ((byte)(0xFF & input[vIn]));
                }
            }
        }
    }

    /**
     * Camera device errors are passed to native onError with the CAPTURE_ERROR_CAMERA_DEVICE_ERROR
     * event value.
     */
    private Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {
        public void onError(int errorCode, Camera camera) {
            Log.d("CloudVideoCapture", "CAPTURE_ERROR_CAMERA_DEVICE_ERROR");
            CloudVideoCapture.this.onError(  CaptureCommon.CaptureEvent.CAPTURE_ERROR_CAMERA_DEVICE_ERROR.getValue(), camera);
        }
    };
    /**
     * A single callback object per instance, so the rotationSetting flag that the handler sets is
     * the same one that the frame callback reads.
     */
    private final CameraDataCallback mCameraDataCallback = new CameraDataCallback();
    public static native void     InitJni();
    public native int     onCaptureSize(int width, int height, int rotation, boolean mirror);
    public native void    onFrameAvailable(Camera camera);
    @Override
    public native void    onPreviewFrame(byte[] data, Camera camera);
    public native void    onError(int error,Camera camera);

    public native void    onSetPreviewSize(int videoWidth, int videoHeight, int viewWidht, int viewHeight, int captureFmt, int facing, boolean bCrop);
    /////////////////////////////////////////////////
    //完成camera data的回调buffer（达到可以重用节省开销的作用）
    private Method       mPCWB;
    private Method       mAcb;
    /**
     * The lookups in initForPCWB and initForACB run once in the constructor; if one fails, the
     * field stays null, and each later invoke throws, which the calling method catches and logs.
     */
    private void initForPCWB()
    {
        try {
            mPCWB = Class.forName("android.hardware.Camera").getMethod("setPreviewCallbackWithBuffer", Camera.PreviewCallback.class);
        }
        catch (Exception e)
        {
            Log.e("CloudVideoCapture", "Problem setting up for setPreviewCallbackWithBuffer: " + e.toString());
        }
    }
    private void initForACB()
    {
        try
        {
            mAcb = Class.forName("android.hardware.Camera").getMethod("addCallbackBuffer", byte[].class);
        }
        catch (Exception e)
        {
            Log.e("CloudVideoCapture", "Problem setting up for addCallbackBuffer: " + e.toString());
        }
    }

    /**
     * Once attached this way, the camera delivers frames only into buffers queued through
     * addCallbackBuffer.
     */
    private void setPreviewCallbackWithBuffer()
    {
        try
        {
            mPCWB.invoke(mCamera, this.mCameraDataCallback);
        }
        catch (Exception e)
        {
            Log.e("CloudVideoCapture", e.toString());
        }
    }

    /**
     * Passing a null callback detaches the buffer callback; pauseImpl does this before
     * stopPreview.
     */
    private void clearPreviewCallbackWithBuffer()
    {
        try
        {
            mPCWB.invoke(mCamera, (Camera.PreviewCallback ) null);
        }
        catch (Exception e)
        {
            Log.e("CloudVideoCapture", e.toString());
        }
    }

    /**
     * Queues a byte array with the open camera for reuse as a preview buffer; failures, including
     * a null camera, are only logged.
     */
    public void addCallbackBuffer(byte[] paramArrayOfByte)
    {
        try {
            mAcb.invoke(mCamera, new Object[] {paramArrayOfByte});
        }
        catch (Exception e)
        {
            TALLog.error("[CloudVideoCapture] invoking addCallbackBuffer failed: " + e.toString());
        }
    }
    public static int getNumberOfCameras()
    {
        return Camera.getNumberOfCameras();
    }
    /**
     * Defaults of 640x480 apply until start() gives the requested size; the reflective Camera
     * methods are looked up here, before any camera is opened.
     */
    public CloudVideoCapture(long cap){
        super();
        TALLog.debug("CloudVideoCapture:"+cap);
        mVideoWidth = 640;
        mCaptureWidth=640;
        mVideoHeight = 480;
        mCaptureHeight=480;
        mCapback=cap;
        initForACB();
        initForPCWB();

    }
    /**
     * Runs only on the handler thread; the sequence is to open the camera, compute the rotation
     * and then the preview size (so m_bSwap is known when the output size is set), choose the
     * frame path, and finally attach the preview target and parameters.
     */
    private boolean procStart(SurfaceTexture texture,int nIndex,int width,int height,int rotate,boolean bMirror){
        TALLog.debug("[CloudVideoCapture]  enter procStart width:"+width+" height:"+height+ "startCam nIndex="+nIndex);
        // Only indices 0 and 1 are accepted, and a second start while a camera is open returns
        // false.
        if ((nIndex != 0) && (nIndex != 1))
            return false;
        if (mCamera != null) {
            TALLog.error("[CloudVideoCapture] startCam reopened");
            return false;
        }

        mVideoWidth = width;
        mVideoHeight = height;
        m_rotate = rotate;
        m_bMirror=bMirror;
        m_cameraIndex = -1;

        // m_cameraIndex stays -1 unless nIndex is below the device's camera count.
        int nCnt = Camera.getNumberOfCameras();
        for (int i = 0; i < nCnt; ++i) {
            if (i ==nIndex) {
                m_cameraIndex = nIndex;
                break;
            }
        }
        if (m_cameraIndex < 0) {
            if (Camera.getNumberOfCameras() >= 0)
                return false;
            m_cameraIndex = 0;
        }


        try {
            mCamera = Camera.open(nIndex);
        } catch (Exception e) {
            TALLog.error("[CloudVideoCapture] open exception");
            e.printStackTrace();
        }
        // Camera.open failures are logged above; a null camera makes start() report -1.
        if (mCamera == null)  return false;

        // If the rotation or preview-size setup throws, for example because the supported-size
        // list is empty, the camera is released so that a later start can open it again.
        try
        {
            updateActualRoate();
            setupPreviewSize();
        }
        catch (Exception e)
        {
            mCamera.release();
            mCamera = null;
            e.printStackTrace();
            return false;
        }
        // texture based capture: frames go through the CameraProcessor
        if(m_captureFmt == 1) {
            // In texture mode the CameraProcessor renders at the output size from the OES texture
            // it creates for the capture size, and the caller's texture is replaced by this
            // SurfaceTexture.
            m_processer = new CameraProcessor(mOutputWidth,mOutputHeight);
            int oesId = m_processer.setupInput(mCaptureWidth, mCaptureHeight);
            mSurface = new SurfaceTexture(oesId);
            m_processer.setRotate(m_actualRotate);
            // Each new camera frame is latched with updateTexImage before procImage runs the
            // processor and notifies native code, so the processor sees the current image.
            mSurface.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    try {
                        surfaceTexture.updateTexImage();
                        procImage();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            texture = mSurface;
        }

        // Set after the frame path is ready; procStop clears it before releasing the camera.
        mCamera.setErrorCallback(errorCallback);

        // A failure here releases the camera again, so mCamera is null whenever procStart returns
        // false.
        try {
            mCamera.setPreviewTexture(texture);
            setupCamera();
        }
        catch (IOException e) {
            e.printStackTrace();
            mCamera.release();
            mCamera = null;
            e.printStackTrace();
            return false;
        }
        TALLog.debug("[CloudVideoCapture]  leave procStart");
        return true;
    }

    /**
     * m_rotate is stored before posting so that the handler's updateActualRoate reads the new
     * value; the caller then blocks until the handler has finished the change.
     */
    public void setRotate(int rotate){
        TALLog.debug("[CloudVideoCapture]  setRotate:"+rotate);
        m_rotate=rotate;
        Message msg = new Message();
        msg.what = CAM_CONTROL_CMD.CAM_SET_ROTATE.code;
        msg.arg1=rotate;
        synchronized (handleLcok){
            if(m_handler !=null) {
                m_handler.sendMessage(msg);

                try {
                    handleLcok.wait();
                }catch (Exception e){e.printStackTrace();}
            }
        }

    }
    /**
     * Does not wait, because the handler's async branch for codes of 200 and above returns before
     * notifying handleLcok.
     */
    public void setVideoFilter(int filterType) {
        TALLog.debug("[CloudVideoCapture]  setVideoFilter:"+filterType);

        Message msg = new Message();
        msg.what = CAM_CONTROL_CMD.CAM_SET_FILTERT.code;
        msg.arg1 = filterType;
        synchronized (handleLcok) {
            if (m_handler != null) {
                m_handler.sendMessage(msg);
            }
        }
    }
    /**
     * Runs the CameraProcessor on the latched texture, then calls the native onFrameAvailable; any
     * exception is dropped, so that frame is skipped.
     */
    private void procImage(){
        try {
            m_processer.processe(null);
            long d = System.currentTimeMillis();
            onFrameAvailable(mCamera);
            d = System.currentTimeMillis();
        }catch (Exception e){}
    }
    /**
     * Clears every callback and preview target before releasing the camera, then destroys the
     * processor and resets the rotation state so the next start begins unrotated.
     */
    private void procStop(){
        TALLog.debug("[CloudVideoCapture]  procStop");
        try {
            if (mCamera != null) {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.setPreviewDisplay(null);
                mCamera.setPreviewTexture(null);
                mCamera.release();
                mCamera = null;
            }
            if (m_processer !=null){
                TALLog.debug("[CloudVideoCapture] destory processer");
                m_processer.destory();
                m_processer=null;
            }
            m_bSwap = false;
            m_rotate = 0;
            m_actualRotate = 0;
        }catch (Exception e){}
    }
    /**
     * Only filter changes are handled here, and only while a processor exists, which is in texture
     * mode after a successful start.
     */
    private void handleAsyncMessage(Message msg){
        if( msg.what == CAM_CONTROL_CMD.CAM_SET_FILTERT.code){
            if(m_processer !=null){
                m_processer.setVideoFilter(msg.arg1);
            }
        }
    }
    //创建预览线程
    public int start(final SurfaceTexture texture, final int nIndex, final int width, final int height, final int rotate,  final boolean bMirror) {

        // Returns 0 on success, -1 when the camera could not be opened or configured, and -3 when
        // camera permission is missing; the native side is told the permission result by a message
        // whose final argument differs between the two cases.
        boolean bpermisson = checkPermission();
        if (!bpermisson) {
            TALLog.error("[CloudVideoCapture] CAMERA permission failed");
            JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(8, 0, 2));

            return -3;
        }
        JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(8, 0, 3));
        TALLog.debug("[CloudVideoCapture] CAMERA permission granted");


        // The thread owns the Looper and the Handler, so every camera call made through the
        // handler runs on this one thread.
        m_procThread = new Thread() {
            @Override
            public void run() {
                //  Android程序中启动Looper消息循环时,会调用Looper.prepare(),Looper.prepare()保证每个线程只有一个Looper
                Looper.prepare();

                //通过Looper.myLooper()获取当前线程的Looper对象
                m_looper = Looper.myLooper();
                // The caller holds objectLcok while it starts this thread, so this block waits
                // until the caller is inside wait() and the notify below cannot be missed.
                synchronized (objectLcok) {
                    m_handler = new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            // Codes of 200 and above return without notifying handleLcok, and so
                            // do codes of 0 or less; only the synchronous codes reach the notify
                            // at the end.
                            if(msg.what>=CAM_CONTROL_CMD.CAM_SET_FILTERT.code){
                                handleAsyncMessage(msg);
                                return;
                            }

                            if (msg.what <=0){
                                super.handleMessage(msg);
                                return;
                            }
                            if( msg.what == CAM_CONTROL_CMD.CAM_RUN.code){
                                runImpl();
                            }else if( msg.what == CAM_CONTROL_CMD.CAM_START.code){
                                m_resultTmp = procStart(texture,nIndex,width,height,rotate,bMirror);

                            }else if( msg.what == CAM_CONTROL_CMD.CAM_STOP.code){
                                procStop();

                            }else if( msg.what == CAM_CONTROL_CMD.CAM_PAUSE.code){
                               pauseImpl();
                            }else if (msg.what == CAM_CONTROL_CMD.CAM_SET_ROTATE.code){
                                // Frame processing is suspended while m_actualRotate, m_bSwap and
                                // the output size are updated, so that the callback does not see a
                                // mix of old and new values.
                                mCameraDataCallback.rotationSetting.set(true);
                                boolean oldSwap = m_bSwap;
                                updateActualRoate();
                                // The output dimensions are exchanged only when the swap state
                                // flips, for example when going from 0 to 90 degrees; going from
                                // 90 to 270 leaves them unchanged.
                                if (oldSwap != m_bSwap) {
                                    int tmp = mOutputWidth;
                                    mOutputWidth = mOutputHeight;
                                    mOutputHeight = tmp;
                                }
                                onCaptureSize(mOutputWidth,mOutputHeight,m_actualRotate,m_bMirror);
                                mCameraDataCallback.rotationSetting.set(false);

                            }

                            // The caller enters wait() while holding handleLcok, so this block can
                            // only run after that wait has released the lock, and the wake-up is
                            // not lost.
                            synchronized (handleLcok) { //wake up the waiting caller
                                handleLcok.notify();
                            }
                        }
                    };

                    objectLcok.notify();
                }

                Looper.loop();
            }
        };
        // When wait() returns, m_handler has been created.
        synchronized (CloudVideoCapture.objectLcok) {
            m_procThread.start();  //创建线程
            try {
                objectLcok.wait();
            }catch (Exception e){}
        }
        //同步方式去发送消息
        synchronized (handleLcok) {
            // Posting and waiting happen under the same lock, so the handler cannot notify before
            // this thread is waiting; procStart's result comes back through m_resultTmp.
            m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_START.code); //返回结果 从 m_resultTmp传递过来
            try {
                handleLcok.wait();
            }catch (Exception e){}
        }

        // Native code gets both the requested size and the output size chosen by procStart, along
        // with the capture format, the facing and the crop flag.
        onSetPreviewSize(mVideoWidth,mVideoHeight,mOutputWidth,mOutputHeight,m_captureFmt,m_camInfo.facing,m_bCrop);
        return m_resultTmp ? 0 : -1;
    }

     /**
      * Runs on the handler thread; in buffer mode the frame callback is attached after
      * startPreview, and in texture mode frames come through the SurfaceTexture listener instead.
      */
     public boolean runImpl(){
         try {

             TALLog.debug("[CloudVideoCapture]  run");
             mCamera.startPreview();
             if(m_captureFmt!=1)
                setPreviewCallbackWithBuffer();
             return true;
         }
         catch (Exception e){
             e.printStackTrace();
             return false;
         }
     }
     /**
      * Returns false before start() has created the thread and handler; otherwise it waits for the
      * handler and returns true even when runImpl failed.
      */
     public boolean run(){
        synchronized (handleLcok){
            if(m_procThread ==null ||  m_handler ==null)
                return false;

            m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_RUN.code);
            try {
                handleLcok.wait();
            }catch (Exception e){e.printStackTrace();}

        }
        return true;
    }

     /**
      * The buffer callback is detached before stopping the preview, and the camera stays open so
      * that run() can restart it.
      */
     public boolean pauseImpl(){
        try {
            if (mCamera != null) {
                TALLog.debug("[CloudVideoCapture]  pause");
                clearPreviewCallbackWithBuffer();
                mCamera.stopPreview();
            }
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Waits for pauseImpl to finish on the handler thread; returns false only when no handler
     * exists.
     */
    public boolean pause(){
        synchronized (handleLcok){
            if(m_handler ==null)
                return false;
            m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_PAUSE.code);
            try {
                handleLcok.wait();
            }catch (Exception e){}

        }
        return true;
    }



    /**
     * 尝试修正设置的预览尺寸(局部修正)
     * @throws Exception
     */
    private void fixPreviewSize(Camera.Parameters parameters, int outWidth, int outHeight) throws Exception
    {
        // Picks, from the supported preview sizes, the one with the smallest area difference from
        // outWidth x outHeight that does not increase the width gap to the crop width, and records
        // whether a crop is needed.
        TALLog.debug("[CloudVideoCapture] request camera size : " + outWidth + "x" + outHeight);
        List<Camera.Size> list = parameters.getSupportedPreviewSizes();
        // If no size passes the checks below, this first entry is kept; an empty list throws here,
        // and procStart catches that.
        Camera.Size esize = (Camera.Size)list.get(0);//初始位置为第一个
        int minSize = 2147483647; //整型数字的最大值
        int minTmp = minSize;

        for (Camera.Size sz : list)
        {
            Log.i("CloudVideoCapture", "[CloudVideoCapture] Supported preview size: " + sz.width + "x" + sz.height);
            // Ratios are rounded to three decimals before comparison: 640x480 gives 1.333 and
            // 1280x720 gives 1.778.
            float  outFtll = Math.round((float) outWidth / outHeight * 1000.0F) / 1000.0F;
            float nfill = Math.round((float) sz.width / sz.height * 1000.0F) / 1000.0F;
            boolean bNeedCrop = true; //是否裁减
            int  cutWidht =sz.width ; //临时存放切割宽
            int  cutHeidht =sz.height ;//临时存放切割高
            // Example for a 640x480 request and a 1280x720 size: tmpwidht is 959 and tmpHeight is
            // 960, rounding gives 960 and 960, and since 960 <= 1280 and 720 >= 480 the crop
            // becomes 960x720.
            if ((nfill != outFtll) || ((sz.width & 0xF) != 0)) { //宽比例不同 或者 宽不是16的倍数

                int     tmpwidht = (int)(sz.height * outFtll); //根据比例 计算一个宽
                int     tmpHeight = (int)(sz.width / outFtll); //根据比例 计算一个高

                // Because + binds tighter than &, this is (tmpwidht + 15) rounded down to a
                // multiple of 16, and the line below rounds tmpHeight up to an even number.
                cutWidht =  (tmpwidht + 15 & ~0xF); //向上取16的倍数
                cutHeidht = (tmpHeight + 1 & ~ 0x1); //取2的倍数
                // Sizes whose crop would not fit inside the frame while still covering the
                // requested size in the other dimension are skipped.
                if ((cutWidht <= sz.width) && (sz.height >= outHeight)) {
                    cutHeidht = sz.height;
                }
                else if ((cutHeidht <= sz.height) && (sz.width >= outWidth)) {
                    cutWidht = sz.width;
                }
                else {
                    continue; //
                }
            }else{
                bNeedCrop =false;
            }

            // The 960x720 crop from the example gives tmp1 = 320 and an area difference of 921600
            // - 307200 = 614400; an exact 640x480 size gives 0 for both and wins.
            int tmp1 = Math.abs(cutWidht- outWidth);
            int area = Math.abs(sz.width*sz.height -outWidth*outHeight); //计算size与发送size的面积差值
            // minSize starts at Integer.MAX_VALUE, so the first size that reaches this point is
            // accepted; each later one must have a smaller area difference and a width gap no
            // larger than the best one so far.
            if ((area < minTmp) && (tmp1 <= minSize)) {
                minTmp = area;             //取最小面积
                minSize = tmp1;
                m_bCrop = bNeedCrop;
                m_cropWidth = cutWidht;
                m_cropHeight=cutHeidht;
                esize = sz;
                TALLog.debug("[CloudVideoCapture] Crop size:" + m_cropWidth + "x" + m_cropHeight+" crop:"+m_bCrop);
            }

        }//for
        // The full preview size becomes the capture size; the crop, if any, only affects the
        // output size.
        mCaptureWidth = esize.width;
        mCaptureHeight= esize.height;
        TALLog.debug("[CloudVideoCapture] Supported preview size fixed: " + mCaptureWidth + "x" + mCaptureHeight);
    }

    /**
     * 修正预览尺寸(全局修正)
     * @throws Exception
     */
    private void setupPreviewSize() throws Exception
    {
        // The larger requested dimension is passed as the width, so a portrait request such as
        // 480x640 is matched as 640x480 against the landscape preview sizes.
        Camera.Parameters parameters = mCamera.getParameters();

        int maxSize;
        // 取出发送窗口mVideoWidth 和 mVideoHeight 最大的尺寸方向
        if (mVideoWidth >= mVideoHeight )
        {
            maxSize = mVideoWidth;

                fixPreviewSize(parameters, maxSize, mVideoHeight);
        }
        else
        {
            maxSize = mVideoHeight;

            fixPreviewSize(parameters, maxSize, mVideoWidth);
        }
        // The output starts as the capture size, is replaced by the crop size when cropping, and
        // is swapped when the rotation is 90 or 270.
        mOutputWidth = mCaptureWidth;
        mOutputHeight = mCaptureHeight;

        if (m_bCrop) {
            mOutputWidth = m_cropWidth ;
            mOutputHeight = m_cropHeight;
        }

        if (m_bSwap) {
            int tmp = mOutputWidth;
            mOutputWidth = mOutputHeight;
            mOutputHeight = tmp;
        }
        TALLog.debug("[CloudVideoCapture] setupPreviewSize: " + mCaptureWidth + "x" + mCaptureHeight + " outputSize:" + mOutputWidth + "x" + mOutputHeight+" isCrop:"+m_bCrop+" isSwap:"+m_bSwap);
        // The native side is given the final output size together with the actual rotation and the
        // mirror flag.
        onCaptureSize(mOutputWidth,mOutputHeight,m_actualRotate,m_bMirror);
    }


    /**
     * Examples: a front camera with orientation 270 and rotate 90 gives (270+90)%360 = 0, so no
     * swap; a back camera with orientation 90 and rotate 0 gives 90, so width and height are
     * swapped.
     */
    void updateActualRoate(){
        try {
            Camera.getCameraInfo(m_cameraIndex, m_camInfo);
        } catch (Exception e) {
            TALLog.error("[CloudVideoCapture] getCameraInfo exception");
            e.printStackTrace();
        }
        if(m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ){
            m_actualRotate = (m_camInfo.orientation + m_rotate) % 360;
        }else{
            m_actualRotate = (m_camInfo.orientation - m_rotate + 360) % 360;
        }
        if(m_actualRotate == 90 || m_actualRotate == 270)
            m_bSwap=true;
        else
            m_bSwap=false;
        TALLog.debug("[CloudVideoCapture] orientation=" + m_camInfo.orientation +",m_rotate="+m_rotate+",actualRotate=" + m_actualRotate);
    }

    // mirrors an NV21 frame horizontally in place
    void NV21_mirror(byte[] data, int width, int height) {
        // Each Y row of w bytes is reversed by swapping from both ends toward the middle; index
        // moves forward by w for each row.
        final int  w = width;
        final int  h = height;
        int  end = 0;
        byte tmp;
        int index =end;
        for (int i = 0; i < h; i++) {
            end = index + w;
            int last = end - 1;
            for (int j = index; j < last; j++, last--) {
                tmp = data[j];
                data[j] = data[last];
                data[last] = tmp;
            }
            index = end;
        }
        //mirror UV
        for (int i = 0, dstUV = h*w, first = 0; i < h/2; i++) {
            // Each of the h/2 interleaved chroma rows starts at offset w*h + i*w and is reversed
            // up to two bytes before its end.
            first = dstUV +i*w;
            end = first + w - 2;
            for (int j = first ; j < end; j+=1, end-=1) {
                tmp = data[j];
                data[j] = data[end];
                data[end] = tmp;
            }
        }
    }

    /**
     * @throws IOException
     */
    private void setupCamera()
            throws IOException
    {
        // Chooses the "continuous-video" focus mode when the camera lists it, sets the preview
        // size chosen by fixPreviewSize, and applies both in a single setParameters call.
        Camera.Parameters parameters = mCamera.getParameters();

        // Camera parameters
        TALLog.debug("[CloudVideoCapture] ExposureCompensation: " + parameters.getMinExposureCompensation() + "<-->" + //获取曝光补偿的最小/最大 值
                parameters.getMaxExposureCompensation() + "\n");

        List<String> focusModes = parameters.getSupportedFocusModes();
        for (int i = 0; i < focusModes.size(); i++)
        {
            String str = (String)focusModes.get(i);
            TALLog.debug("SupportedFocusModes: " + str + "\n");
            if (str.equals("continuous-video"))
            {
                parameters.setFocusMode("continuous-video");
                continue;
            }

        }

            parameters.setPreviewSize(mCaptureWidth, mCaptureHeight);


        mCamera.setParameters(parameters);
    }


    /**
     * Stops the camera on the handler thread, then quits the looper and joins the thread.
     * m_handler is cleared, so later calls return without posting to the stopped thread.
     */
    public void stop() {
        // When called a second time, it returns at the null-handler check below.
        TALLog.debug("[CloudVideoCapture]  stop");
        try {
            synchronized (handleLcok){
                if(m_handler ==null)
                    return;
                try {
                    m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_STOP.code);
                    handleLcok.wait();
                }catch (Exception e){e.printStackTrace();}
                // Cleared while handleLcok is still held, so a concurrent run, pause or setRotate
                // either posts before this point or sees null afterwards.
                m_handler = null;

            }
            // The looper is quit only after CAM_STOP has been handled, and the thread is joined so
            // the camera has been released before stop() returns.
            Thread backupThread = m_procThread;
            m_looper.quit();
            m_procThread=null;

            backupThread.join();
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * Expects data to be an NV21 frame of the current output size; it is encoded to JPEG at
     * quality 100, decoded into a Bitmap, and written as a PNG to the root of external storage.
     */
    public void toPng(byte[] data, Camera  camera){
            int w = mOutputWidth;
            int h = mOutputHeight;
            Log.d("CloudVideoCapture"," camera picture size =  "+ mOutputWidth +"X" +mOutputHeight);
            YuvImage image = new YuvImage(data,  ImageFormat.NV21, w, h, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, w, h), 100, stream);
            byte[] datay = stream.toByteArray();
            Bitmap bmp = BitmapFactory.decodeByteArray(datay, 0, datay.length);
            FileOutputStream op = null;
            try {
                    String s = "png"+pictureIndex+"imagename.png";
                    op = new FileOutputStream(Environment.getExternalStorageDirectory()+"/"+s);
                    pictureIndex++;
                    // The index wraps after 3, so files numbered 0 to 3 are overwritten in turn.
                    if(pictureIndex >3)pictureIndex = 0;
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, op);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }finally {
                if (op != null) {
                    try {
                        op.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
           }

        }

    /** Check to see if the required permissions have been granted. */
    private boolean checkPermission() {

        // One device model is checked with a vendor-specific camera permission check; all other
        // devices use the standard CAMERA permission check.
        String model = BuildInfo.getDeviceModel();

        if(model.equals("vivo X9i")){
            return PermissionCheckUtils.checkVivoCameraPermission();
        }else {
            return PermissionCheckUtils.checkPermission(Manifest.permission.CAMERA);
        }
    }

   /**
    * Called from the frame callback with the preview size as the source, the output size in
    * rotated order, a crop top of 0, the actual rotation, and true for front-facing cameras.
    */
   private native void pictureRotationCrop(byte input[], int srcWidth, int srcHeight, int outWidth, int outHeight, int cropTopHeight, int rotationAngle,  boolean mirror);

   private native void pictureRotation(byte input[], int srcWidth, int srcHeight, int outputWidth,  int rotationAngle);


}

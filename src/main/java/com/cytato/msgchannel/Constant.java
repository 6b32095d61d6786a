package com.cytato.msgchannel;

/**
 * Integer codes for class mode and device type.
 */
public final class Constant {
    //模式
    public static final int MODE_NORMAL = 1;    //正课
    public static final int MODE_PLAYBACK = 2;  //回放

    //设备
    public static final int DEVICE_NONE = 0;        //未知
    public static final int DEVICE_PC = 1;          //PC
    public static final int DEVICE_PC_WEB = 2;      //PC Web版
    public static final int DEVICE_MOBILE_WEB = 3;  //移动端web
    public static final int DEVICE_MOBILE_APP = 4;  //移动端app
    public static final int DEVICE_ANDROID = 5;     //android
}

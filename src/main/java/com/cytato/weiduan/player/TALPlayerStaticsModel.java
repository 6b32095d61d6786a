/*
 * Serializable holder for one snapshot of playback statistics, with public fields for video and
 * audio rates, frame counts, sizes and buffering times. copy makes an independent deep copy by
 * writing the object to a byte array and reading it back.
 */
package com.cytato.weiduan.player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TALPlayerStaticsModel implements Serializable {
    public int mediaType;// 1:视频, 2: 音频

    //视频
    public float videoFps;//视频fps
    public float videoRate; //视频码率
    public float videoRecvFrames; //视频渲染帧 累加 videoRecvFrames
    public float videoRecvBytes; // 视频接收数据
    public int videoWidth;
    public int videoHeight;
    public float videoDecFrames; //视频解码帧 累加

    //音频
    public float audioRate;//音频码率
    public float audioRecvFrames; //音频渲染帧
    public float audioRecvBytes; //音频接收数据
    public int audioSampleRate;//音频采样率
    public int audioChannel;//音频声道数 通道数
    public float audioDecFrames;//音频解码帧

    //缓冲
    public double maxBufferingTime;//最大缓冲区时间
    public double curBufferingTime;//当前缓冲区时间


    /**
     * Any serialization failure prints the stack trace and returns null, so callers must handle a
     * null copy.
     */
    public TALPlayerStaticsModel copy() {
        TALPlayerStaticsModel cloneModel = null;
        try {
            //将对象写到流里
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(this);
            //从流里读出来
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            cloneModel = (TALPlayerStaticsModel) (oi.readObject());
            return cloneModel;
        } catch (Exception e) {
            e.printStackTrace();
            return cloneModel;
        }
    }
}

package com.cytato.mediaplayerlib.interfaces;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.TextureView;

/**
 * Player abstraction. Events are delivered to listeners registered through addPlayerEventListener.
 */
public interface INiceMediaPlayer {

    /**
     * 准备播放
     *
     * @param mediaPath 视频播放链接
     */
    void prepare(Uri mediaPath);

    /**
     * 准备播放
     *
     * @param path 视频播放链接
     */
    void prepare(String path);

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 重置播放器
     */
    void reset();

    /**
     * 释放播放器资源
     */
    void release();

    /**
     * 销毁播放器
     */
    void destroy();

    /**
     * 显示视频到SurfaceView
     *
     * @param surfaceView 显示视频的SurfaceView
     */
    void setVideoSurfaceView(SurfaceView surfaceView);

    /**
     * 显示视频到TextureView
     *
     * @param textureView 显示视频的TextureView
     */
    void setVideoTextureView(TextureView textureView);

    /**
     * 清除视频显示的SurfaceView
     *
     * @param surfaceView
     */
    void clearVideoSurfaceView(SurfaceView surfaceView);

    /**
     * 清除视频显示的TextureView
     *
     * @param textureView
     */
    void clearVideoTextureView(TextureView textureView);

    /**
     * 设置是否循环播放
     *
     * @param isRepeat
     */
    void setRepeat(boolean isRepeat);

    /**
     * 设置播放速度
     *
     * @param speed
     */
    void setSpeed(float speed);

    /**
     * 获取当前播放的位置
     *
     * @return
     */
    long getCurrentPosition();

    /**
     * 获取已缓冲的位置
     *
     * @return
     */
    long getBufferedPosition();

    /**
     * 定位到指定的进度播放
     *
     * @param positionMs
     */
    void seekTo(int positionMs);

    /**
     * 是否正在播放
     *
     * @return
     */
    boolean isPlaying();

    /**
     * 视频是否正在加载中
     *
     * @return
     */
    boolean isLoading();

    /**
     * 获取播放状态
     *
     * @return
     */
    int getPlaybackState();

    /**
     * 获取视频媒体的总时长
     *
     * @return
     */
    long getDuration();

    /**
     * 增加一个播放事件监听
     *
     * @param listener 事件监听器
     * @see IPlayerEventListener
     */
    void addPlayerEventListener(IPlayerEventListener listener);

    /**
     * 删除指定的播放事件监听
     *
     * @param listener
     */
    void removePlayerEventListener(IPlayerEventListener listener);

    /**
     * 删除所有的播放事件监听器
     */
    void removeAllPlayerEventListener();

    /**
     * 是否允许播放回调时长
     *
     * @param isCanUpdate
     */
    void setCanUpdateTime(boolean isCanUpdate);

    /**
     * 设置播放的媒体名称
     *
     * @param mediaName
     */
    void setMediaName(String mediaName);

    /**
     * 获取播放的媒体名称
     *
     * @return
     */
    String getMediaName();

}

/*
 * Plays audio through one shared MediaPlayer held by a lazily created singleton. A play overload
 * loads a Uri, a URL string or a raw resource id, stores the caller's callback, and starts
 * playback once the player is prepared. The pause, continue and stop methods act on that same
 * player and report to the stored callback. release frees the player and clears the singleton, so
 * the next getInstance call builds a fresh instance.
 */
package com.cytato.commonutils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * 音频播放管理
 **/

public class PlayerManagerUtil {
    //单例
    private static volatile PlayerManagerUtil playerManager;
    //播放器
    private MediaPlayer mediaPlayer;
    /**
     * Only the context passed on the first getInstance call is kept; later calls return the
     * existing instance and ignore their argument.
     */
    private Context context;
    /**
     * Holds the callback from the latest play call so that pause, continueToPlay and stop can
     * report to it.
     */
    private PlayerManagerUtil.PlayCallback callback;
    public interface PlayCallback {

        void onPlayPrepared();
        void onPlayContinue();

        void onPlayPause();

        void onPlayStop();
        void onPlayComplete();
    }
    //获取单例
    public static PlayerManagerUtil getInstance(Context context){
        // Double-checked locking on a volatile field ensures only one instance is created even
        // when threads race.
        if (playerManager == null) {
            synchronized (PlayerManagerUtil.class) {
                if (playerManager == null) {
                    playerManager = new PlayerManagerUtil(context);
                }
            }
        }
        return playerManager;
    }

    private PlayerManagerUtil(Context context){
        this.context = context;
    }
    /**
     * 播放
     */

    public void play(Uri uri,boolean looping, final PlayerManagerUtil.PlayCallback callback){

        // The Uri and URL overloads reuse one player across calls and only create it on first use
        // or after release.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();

        this.callback = callback;
        try {
            // reset returns a reused player to the idle state, which setDataSource requires before
            // a new source can be set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context,uri);//资源文件
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The listener uses the captured method parameter, which here is the same
                    // object stored in the field.
                    if (callback != null){
                        callback.onPlayPrepared();
                    }
                    mediaPlayer.start();

                }
            });
            // The prepared listener is attached before preparing, so playback starts once it fires.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An IOException is only printed, so the caller gets no signal, and the completion
            // listener below is still attached.
            e.printStackTrace();
        }


        //播放完成回调
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null){
                    callback.onPlayComplete();
                }
            }
        });
    }

    /**
     * Same flow as the Uri overload, but the source is given as a path or URL string without a
     * context.
     */
    public void play(String url,boolean looping, final PlayerManagerUtil.PlayCallback callback){

        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();

        this.callback = callback;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);//资源文件
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (callback != null){
                        callback.onPlayPrepared();
                    }
                    mediaPlayer.start();

                }
            });
            // prepareAsync loads the source in the background, which can be slow for a network URL.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }


        //播放完成回调
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null){
                    callback.onPlayComplete();
                }
            }
        });
    }
    /**
     * Releases the current player and replaces it with a new one from MediaPlayer.create.
     */
    public void play(int resid,boolean looping, final PlayerManagerUtil.PlayCallback callback) {


        // Unlike the other overloads, this one discards the old player, because MediaPlayer.create
        // returns a new, already prepared instance.
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(context, resid);
        // create returns null when the resource cannot be loaded. The method then returns early
        // with the field null and the previous callback still stored.
        if (mediaPlayer == null)
            return;
        this.callback = callback;
        mediaPlayer.setLooping(looping);
            //播放完成回调
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callback != null){
                        callback.onPlayComplete();
                    }
                }
            });
        // create returns an already prepared player, so playback starts here.
        if (callback != null){
            callback.onPlayPrepared();
        }
        mediaPlayer.start();
    }


    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer == null)
            return;
        // pause only acts while playing, so calling it on a paused or stopped player does nothing
        // and fires no callback.
        if (isPlaying()) {
            try{
                mediaPlayer.pause();
                if (callback != null)
                    callback.onPlayPause();
            }catch (IllegalStateException e){
                e.printStackTrace();
            }

        }
    }

    /**
     * 继续播放
     */
    public void continueToPlay() {
        if (mediaPlayer == null)
            return;
        // This branch starts the player whenever it is not playing. If start fails with
        // IllegalStateException, the error is printed and onPlayContinue is skipped.
        if (!isPlaying()) {
            try {
                mediaPlayer.start();
                if (callback != null)
                    callback.onPlayContinue();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 结束播放
     */
    public void stop() {
        if (mediaPlayer == null)
            return;
        // stop also acts only while playing, so a paused player is left paused and onPlayStop does
        // not fire.
        if (isPlaying()) {
            try {
                mediaPlayer.stop();
                if (callback != null)
                    callback.onPlayStop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *调整声道
     */
    public void setVolumes(float leftvolume,float rightvolume){
        // Volume and looping changes are silently dropped while no player exists.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftvolume, rightvolume);
        }
    }

    /**
     *是否循环
     */
    public void setLooping(boolean islooping){
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(islooping);
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        // This also returns false after release, because the player field is then null.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }


    /**
     * 释放
     */
    public void release() {


        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing the singleton and the context lets the next getInstance call build a new
        // instance with a new context.
        playerManager = null;
        context = null;
    }

}

/*
 * Resolves the app's cache root once and builds fixed subdirectories under it for photos,
 * compressed images, recordings and graffiti, creating each directory on request. getCacheDir
 * stores its result in a static field, so the storage choice made on the first call holds for the
 * rest of the process. Every directory getter builds on that root and keeps its last path in its
 * own static field.
 */
package com.cytato.chat.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 功能：缓存路径保存
 */
public class CacheUtil {


    /**
     * Each suffix starts and ends with a slash, because getCacheDir returns a path without a
     * trailing separator and callers append file names directly.
     */
    public static final String KPhotoPathCache = "/photo/temporary/";
    public static final String KLuBanPathCache = "/photo/luban/";
    public static final String KRecordPathCache = "/record/";
    public static final String KJpgExtend = ".jpg";
    public static final String KGraffitiPathCache = "/graffiti/";
    public static final String KGraffitiCompressionPathCache = "/graffiti/compression/";


    private static String sCachePath = "";
    private static String sLuBanPath = "";
    private static String sRecordPath = "";
    private static String sPhotoCache = "";
    private static String sPhotoPath = "";
    private static String sGraffitiPath = "";
    private static String sGraffitiCompressionPath = "";

    /**
     * 获取拍照缓存路径
     *
     * @param isNew 是否是新的路径
     * @return 返回文件路径
     */
    public static String getPhotographPath(Context context, boolean isNew) {
        // A new timestamped name is made when isNew is set or no name exists yet; otherwise the
        // previous path is returned again, e.g. root/photo/temporary/<millis>.jpg for both calls.
        if (isNew) {
            sPhotoCache = getPhotoCacheDir(context) + System.currentTimeMillis() + KJpgExtend;
        } else if (TextUtils.isEmpty(sPhotoCache)) {
            sPhotoCache = getPhotoCacheDir(context) + System.currentTimeMillis() + KJpgExtend;
        }

        return sPhotoCache;
    }

    /**
     * 用于存储拍照时保存照片
     */
    public static String getPhotoCacheDir(Context context) {

        sPhotoPath = getCacheDir(context) + KPhotoPathCache;
        ensureFileExist(sPhotoPath);
        return sPhotoPath;
    }

    /**
     * 用于存储压缩的图片路径
     */
    public static String getLuBanCacheDir(Context context) {

        sLuBanPath = getCacheDir(context) + KLuBanPathCache;
        ensureFileExist(sLuBanPath);
        return sLuBanPath;
    }

    /**
     * 用于存储录音时保存文件
     */
    public static String getRecordCacheDir(Context context) {

        sRecordPath = getCacheDir(context) + KRecordPathCache;
        ensureFileExist(sRecordPath);
        return sRecordPath;
    }

    /**
     * 用于存储图片涂鸦时保存文件
     */
    public static String getGraffitiCacheDir(Context context) {

        sGraffitiPath = getCacheDir(context) + KGraffitiPathCache;
        ensureFileExist(sGraffitiPath);
        return sGraffitiPath;
    }

    /**
     * 用于存储图片涂鸦压缩时保存文件导出图片
     */
    public static String getGraffitiCompressionCacheDir(Context context) {

        sGraffitiCompressionPath = getCacheDir(context) + KGraffitiCompressionPathCache;
        ensureFileExist(sGraffitiCompressionPath);
        return sGraffitiCompressionPath;
    }


    /**
     * 获取系统缓存目录
     */
    public static String getCacheDir(Context context) {
        if (TextUtils.isEmpty(sCachePath)) {
            // External cache is used when storage is mounted or built in; getExternalCacheDir can
            // still return null, in which case the internal cache is used.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            || !Environment.isExternalStorageRemovable()) {
                File externalCacheDir = context.getExternalCacheDir();
                sCachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();
            } else {
                sCachePath = context.getCacheDir().getPath();
            }
        }

        return sCachePath;
    }


    /**
     * 功能：确保文件路径存在
     */
    public static boolean ensureFileExist(String filePath) {
        File file = new File(filePath);
        return ensureFileExist(file);
    }

    public static boolean ensureFileExist(File paFile) {
        // An existing path returns true even if it is a plain file; otherwise the result of mkdirs
        // tells whether the directories were created.
        if (!paFile.exists()) {
            return paFile.mkdirs();
        }
        return true;
    }


}

/*
 * Static helpers for file sizes, recursive deletion and image dimensions. Sizes come from
 * File.length, summed recursively for directories, then scaled by powers of 1024. They are
 * returned either as a rounded double in a chosen unit or as a readable string whose unit is
 * picked by magnitude. Deletion empties a directory tree before removing the directory itself, and
 * the folder delete helpers swallow exceptions. Image size is read from the file header without
 * decoding pixels.
 */
package com.cytato.chat.utils;

import android.graphics.BitmapFactory;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 功能：文件工具类，获取大小，删除文件等
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();


    /**
     * Byte
     */
    public static final int KSizeTypeB = 1;
    /**
     * KB
     */
    public static final int KSizeTypeKB = 2;
    /**
     * MB
     */
    public static final int KSizeTypeMB = 3;
    /**
     * GB
     */
    public static final int KSizeTypeGB = 4;

    /**
     * 确保文件路径存在
     */
    public static boolean ensureFileExist(String path) {
        return ensureFileExist(new File(path));
    }

    /**
     * Returns true for any existing path, file or directory; otherwise reports whether mkdirs
     * created it.
     */
    public static boolean ensureFileExist(File f) {
        if (!f.exists()) {
            return f.mkdirs();
        }
        return true;
    }

    /**
     * 根据类型获取文件或文件目录的大小
     *
     * @param filePath 文件路径或文件目录路径
     * @param type     1字节B，2KB，3MB，4GB
     * @return double
     */
    public static double getFileOrFilesSize(String filePath, int type) {
        // A missing path returns 0 without formatting; exceptions are printed and leave the size
        // at 0.
        File file = new File(filePath);
        if (!file.exists()) {
            return 0;
        }
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatFileSize(blockSize, type);
    }


    /**
     * Unlike getFileOrFilesSize there is no existence check here; a missing file measures 0 and
     * formats as 0B.
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatFileSize(blockSize);
    }

    /**
     * 获取指定文件大小
     */
    private static long getFileSize(File file) {
        if (file.exists()) {
            return file.length();
        } else {
            return 0;
        }
    }

    public static long getFileSize(String path) {
        try {
            return getFileSize(new File(path));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取指定文件夹
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null for unreadable or non-directory paths, and that case counts as 0.
        File flist[] = f.listFiles();
        if (flist == null) {
            return 0;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String formatFileSize(long fileSize) {
        // Thresholds are 1 KB, 1 MB and 1 GB in powers of 1024; e.g. 1536 becomes 1.50KB and 500
        // becomes 500.00B, using the default locale's symbols.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizePA = "";
        if (fileSize == 0) {
            fileSizePA = "0B";
        } else if (fileSize < 1024) {
            fileSizePA = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizePA = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizePA = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizePA = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizePA;
    }

    /**
     * 转换文件大小,指定转换的类型
     */
    private static double formatFileSize(long fileSize, int sizeType) {
        // US symbols keep the decimal separator a dot, so Double.valueOf can parse the rounded
        // text under any default locale; e.g. 1536 with KSizeTypeKB gives 1.50 and then 1.5. An
        // unknown type returns 0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case KSizeTypeB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case KSizeTypeKB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case KSizeTypeMB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case KSizeTypeGB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
        }
        return fileSizeLong;
    }

    /**
     * 删除指定文件夹及其下所有文件
     *
     * @param folderPath 文件夹完整绝对路径
     */
    public static void delFolder(String folderPath) {
        try {
            // The contents go first because File.delete removes only empty directories; any
            // exception is swallowed.
            delAllFile(folderPath);
            String filePath = folderPath;
            File myFilePath = new File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
        }
    }

    /**
     * 删除指定文件夹下面包含的所有文件
     *
     * @param folderPath 文件夹完整绝对路径
     */
    public static void delOnlyFolderContained(String folderPath) {
        try {
            delAllFile(folderPath);
        } catch (Exception e) {
        }
    }

    private static void delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectories are emptied recursively and then removed through delFolder.
            if (temp.isDirectory()) {
                /* 先删除文件夹里面的文件 */
                delAllFile(path + File.separator + tempList[i]);
                /* 再删除空文件夹 */
                delFolder(path + File.separator + tempList[i]);
            }
        }
    }

    /**
     * 删除指定文件
     *
     * @param path 文件绝对路径
     */
    public static void delFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // Directories are left untouched; only plain files are removed.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除指定文件
     *
     * @param file 文件
     */
    public static void delFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        }
    }


    /**
     * 获取图片文件的宽度
     *
     * @return 如果获取时出现异常，返回400
     */
    public static int getImageWidth(String path) {
        int width = 400;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no bitmap memory is allocated; the 400 default
            // survives only if an exception is thrown, because a failed decode sets outWidth to -1
            // instead.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = options.outWidth;
        } catch (Exception e) {

        }

        return width;
    }


    /**
     * 获取图片文件的高度
     *
     * @return 如果获取时出现异常，返回800
     */
    public static int getImageHeight(String path) {
        int height = 800;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This is the same header-only read as getImageWidth; 800 is kept only when an
            // exception occurs, since a failed decode gives -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            height = options.outHeight;
        } catch (Exception e) {

        }

        return height;
    }
}

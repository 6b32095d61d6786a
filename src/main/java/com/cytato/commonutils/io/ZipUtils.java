/*
 * Writes a zip archive from either one file or a folder of text and log files. zipFileAtPath opens
 * the archive stream. For a directory it hands that stream to zipSubFolder, which recurses, or to
 * zipFolder, which reads only the top level; both name each entry by its path with the source's
 * parent path cut off. A single file becomes one entry named by its last path component. Any
 * exception is printed and reported as false, and the finally block closes the streams either way.
 */
package com.cytato.commonutils.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * @param zipFilePath 生成的压缩包路径
     */
    public static boolean zipFileAtPath(String filePath, String zipFilePath) {
        // Defaults to the non-recursive folder walk.
        return zipFileAtPath(filePath, zipFilePath, false);
    }

    /**
     * @param zipFilePath        生成的压缩包路径
     * @param containSourceFile 为true时递归压缩子目录中的文件
     */
    public static boolean zipFileAtPath(String filePath, String zipFilePath,boolean containSourceFile) {
        File sourceFile = new File(filePath);
        FileOutputStream out = null;
        ZipOutputStream zipOut = null;
        FileInputStream zipIn = null;
        BufferedInputStream bis = null;
        try {
            out = new FileOutputStream(zipFilePath);
            zipOut = new ZipOutputStream(new BufferedOutputStream(out));
            if(sourceFile.isDirectory()) {
                // The parent path's length is the cut point for entry names: for source
                // "/sdcard/logs" it is 7, so "/sdcard/logs/a.log" is stored as "/logs/a.log",
                // keeping the folder name inside the archive.
                if(containSourceFile)
                    zipSubFolder(zipOut, sourceFile, sourceFile.getParent().length());
                else
                    zipFolder(zipOut, sourceFile, sourceFile.getParent().length());
            }
            else {
                // No extension filter applies to a single file; it is copied whole in 2048-byte
                // chunks.
                int bytesOut;
                byte[] data = new byte[2048];
                zipIn = new FileInputStream(filePath);
                bis = new BufferedInputStream(zipIn, 2048);
                // For "/sdcard/a.txt" the entry name is "a.txt".
                ZipEntry entry = new ZipEntry(getLastPathComponent(filePath));
                entry.setTime(sourceFile.lastModified()); // 条目时间与源文件一致
                zipOut.putNextEntry(entry);
                while ((bytesOut = bis.read(data, 0, 2048)) != -1) {
                    zipOut.write(data, 0, bytesOut);
                }
            }
            // The finally block still runs before true reaches the caller, so the archive is
            // finished and closed first.
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        finally {
            try {
                // Closing zipOut first finishes the zip data and closes the buffered stream and
                // out beneath it, so the later close of out has nothing left to write.
                if(zipOut!=null)
                    zipOut.close();
                if(zipIn!=null)
                    zipIn.close();
                if(bis!=null)
                    bis.close();
                if(out!=null)
                    out.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * zip文件及其子目录下的文件
     */
    // zip方法:需要传入一个文件输出流以及一个需要压缩的文件
    private static void zipSubFolder(ZipOutputStream out, File sourceFile, int basePathLength) throws IOException {
        // 得到需要打包的文件夹中的所有文件集合(包括文件和子文件夹)
        File[] fileList = sourceFile.listFiles();
        FileInputStream in = null;
        BufferedInputStream bis = null;
        // Files are visited in the order listFiles returns them. Subfolders are walked depth first
        // with the same basePathLength, so nested entries keep their relative folders.
        for (File file : fileList) {
            // 判断当前文件是否为文件夹
            if (file.isDirectory()){
                //递归调用
                zipSubFolder(out, file, basePathLength);
            }
            else {
                int readLen;
                byte[] buf = new byte[2048];
                String filePath = file.getPath();
                // The entry name is the path after basePathLength; only names ending in .log or
                // .txt get an entry, and other files are skipped.
                String fileName = filePath.substring(basePathLength);
                // 判断当前的文件是否为日志文件
                if (fileName.endsWith(".log") || fileName.endsWith(".txt")) {
                    // 把这个日志文件读出来,并写入到zip压缩文件中
                    in = new FileInputStream(filePath);
                    bis = new BufferedInputStream(in, 2048);
                    ZipEntry entry = new ZipEntry(fileName);
                    // 设置这个文件的最后修改时间.和源文件一致
                    entry.setTime(file.lastModified());
                    out.putNextEntry(entry);
                    while ((readLen = bis.read(buf, 0, 2048)) != -1) {
                        out.write(buf, 0, readLen);
                    }
                    // Each file's streams are closed right after its copy, before the next entry
                    // starts.
                    bis.close();
                    in.close();
                }
            }
        }
    }

    // zip方法:需要传入一个文件输出流以及一个需要压缩的文件
    private static void zipFolder(ZipOutputStream out, File sourceFile, int basePathLength) throws IOException {
        // 得到需要打包的文件夹中的所有文件集合(包括文件和子文件夹)
        File[] fileList = sourceFile.listFiles();
        FileInputStream in = null;
        BufferedInputStream bis = null;
        // Subfolders are skipped, so only files directly inside sourceFile are considered.
        for (File file : fileList) {
            // 判断当前文件是否为文件夹
            if (!file.isDirectory()) {
                int readLen;
                byte[] buf = new byte[2048];
                String filePath = file.getPath();
                // Files whose names end in "log" or "txt" are copied; the rest are skipped.
                String fileName = filePath.substring(basePathLength);
                // 判断当前的文件是否为日志文件
                if (fileName.endsWith("log") || fileName.endsWith("txt")) {
                    // 把这个日志文件读出来,并写入到zip压缩文件中
                    in = new FileInputStream(filePath);
                    bis = new BufferedInputStream(in, 2048);
                    ZipEntry entry = new ZipEntry(fileName);
                    // 设置这个文件的最后修改时间.和源文件一致
                    entry.setTime(file.lastModified());
                    out.putNextEntry(entry);
                    while ((readLen = bis.read(buf, 0, 2048)) != -1) {
                        out.write(buf, 0, readLen);
                    }
                    bis.close();
                    in.close();
                }
            }
        }
    }


    /**
     * 取得path中最后一个目录或者是文件名
     */
    public static String getLastPathComponent(String path) {
        // split drops trailing empty strings, so "dir/" gives "dir", and "/" gives an empty array,
        // which returns "".
        String[] segs = path.split("/");
        if (segs.length == 0)
            return "";
        String lastPathComponent = segs[segs.length - 1];
        return lastPathComponent;
    }
}

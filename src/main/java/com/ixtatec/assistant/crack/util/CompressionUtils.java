/*
 * Zips file lists and extracts ZIP archives through ZipFile2 and zip4j types, routing each entry
 * by the start of its name. Callers pass a HashMap from entry-name prefix to destination
 * directory. calcUnzipSpace and calcUnzipDstFree use the same map to size the job and find free
 * space before unzip or unzipBySu extracts the matching entries; all other entries are skipped.
 * Both extractors hold a partial wake lock for the whole run and report through the
 * ProgressListener. They stop at the first failure and return false.
 */
package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.StatFs;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.ZipFile2;
import com.ixtatec.assistant.crack.ProgressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

/** 压缩类 */
public class CompressionUtils {

    /**
     * 临时目录的路径，应该单独为一个临时目录
     * 这里忽略文件名
     */
    public static final  String UNCOMPRESS_TMP = "/sdcard/tmp/obbtemp/";

    /**
     *
     * @param filesToAdd 需要压缩的文件列表
     * @param zipfile    生成的压缩文件名
     * @throws net.lingala.zip4j.exception.ZipException
     */
    public static void zipFiles(ArrayList filesToAdd, String zipfile) throws ZipException {
        ZipFile2 zipFile = new ZipFile2(zipfile);

        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(8); // 压缩方式
        parameters.setCompressionLevel(5); //压缩级别

        zipFile.addFiles(filesToAdd, parameters);
    }
    
    /**
     * 解压，返回文本文件内容 
     * @throws java.io.IOException
     * @throws net.lingala.zip4j.exception.ZipException
     */
    public static String unzipTextFile(String zipFile, String fileName)
            throws IOException, ZipException {
        ZipFile2 zipFile2 = new ZipFile2(zipFile);
        FileHeader fileHeader = zipFile2.getFileHeader(fileName);

        StringBuffer content = new StringBuffer();
        ZipInputStream inputStream = zipFile2.getInputStream(fileHeader);
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line;
        // readLine strips line terminators and the loop adds none back, so an entry holding "a\nb"
        // comes back as "ab".
        while ((line = br.readLine()) != null){
            content.append(line);
        }
        inputStream.close();
        return content.toString();
    }


    /**
     *  根据名字解压缩文件
     * @param zipFile 解压的文件
     * @param fileName 压缩包内要解压的文件名
     * @return 解压后文件的路径，出错时为null
     */
    public static String unzipSpecialFile(String zipFile, String fileName)  {
        String result =null;
        try {
            ZipFile2 zipFile2 = new ZipFile2(zipFile);
            //解压到外部缓存目录，没有时用内部缓存目录
            File dir = IPlayApplication.getApplication().getExternalCacheDir();
            if(dir==null)
                dir = IPlayApplication.getApplication().getCacheDir();
            // The returned path assumes the entry is written at dir/fileName.
            zipFile2.extractFile(fileName, dir.getAbsolutePath());
            File outputFile = new File(dir, fileName);
            result =  outputFile.getAbsolutePath();
        }catch(Exception e){
            e.printStackTrace();
        }
        // null signals any failure, including a missing archive or a missing entry.
        return result;
    }

    
    /**
     * 计算解压后文件占用的总空间
     * @return -1 计算出错
     */
    public static long calcUnzipSpace(String zipFile, HashMap checkPath) {
        long needBytes = 0;
        try {
            ZipFile2 zipFile2 = new ZipFile2(zipFile);
            List fileHeaders = zipFile2.getFileHeaders();
            for (Iterator iterator = fileHeaders.iterator(); iterator.hasNext();) {
                FileHeader fileHeader = (FileHeader) iterator.next();
                String fileName = fileHeader.getFileName();
                String unzipPath = null;

                // Backslash separators are normalized before matching, so an entry named obb\a.obb
                // matches the key "obb/".
                fileName = fileName.replace("\\", File.separator);
                
                // Only whether some key matches matters here; the mapped directory is not used for
                // the sum. Example: with key "obb/" and entries obb/a (100 bytes) and lib/b (50
                // bytes), the result is 100.
                for (Iterator iterator1 = checkPath.keySet().iterator(); iterator1.hasNext();) {
                    String checkPrefix = (String) iterator1.next();
                    if (fileName.startsWith(checkPrefix)) {
                        unzipPath = (String) checkPath.get(checkPrefix);
                        break;
                    }
                }
                
                if (unzipPath != null) {
                    needBytes += fileHeader.getUncompressedSize();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // -1 tells a failure apart from an archive with no matching entries, which yields 0.
            needBytes = -1;
        }
        return needBytes;
    }
    
    /**
     * 计算解压目标目录的空闲空间总量
     * @return 第一个匹配目标目录的存储卡的空闲空间，没有匹配时为0
     */
    public static long calcUnzipDstFree(HashMap checkPath) {
        long freeBytes = 0;
        List<String> allCardPaths = SystemInfo.queryAllSdcardPath();
        for (int i=0; i<allCardPaths.size(); i++) {
            String checkCard = allCardPaths.get(i);
            // The free space of every card is measured before its match is known, but only the
            // value of the first matching card is returned.
            StatFs fs = new StatFs(checkCard);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                freeBytes = fs.getAvailableBytes();
            } else {
                // The block count is widened to long first, so the product does not overflow int
                // on large cards.
                freeBytes = ((long) fs.getAvailableBlocks()) * fs.getBlockSize();
            }
            boolean getIt = false;
            for (Iterator iterator1 = checkPath.keySet().iterator(); iterator1.hasNext();) {
                String checkPrefix = (String) iterator1.next();
                // Matches when the card path contains a destination directory from the map,
                // ignoring case: card "/storage/sdcard1" matches value "sdcard1". The prefix keys
                // play no part here.
                if (checkCard.toLowerCase().contains(((String) checkPath.get(checkPrefix)).toLowerCase())) {
                    getIt = true;
                    break;
                }
            }
            if (getIt) {
                return freeBytes;
            }
        }
        return 0;
    }

    /**
     * 解压文件,耗时操作，建议在线程中运行。
     * @param zipFile 需要解压的文件, 单个扩展包文件或主程序文件
     * @param unzipPath 文件名前缀到解压目录的映射
     * @param listener 状态监听对象
     * @return 解压状态， 正常解压不会抛出异常
     */
    public static boolean unzipBySu(String zipFile, HashMap unzipPath, ProgressListener listener) {
        boolean result = true;
        PowerManager pm = (PowerManager) IPlayApplication.getApplication().getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may turn off during a long
        // extraction.
        PowerManager.WakeLock partialWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "unzip");
        partialWakeLock.acquire();
        try {
            ZipFile2 zipFile2 = new ZipFile2(zipFile);
            zipFile2.setProgressListener(listener);
            List fileHeaders = zipFile2.getFileHeaders();
            for (Iterator iterator = fileHeaders.iterator(); iterator.hasNext();) {
                FileHeader fileHeader = (FileHeader) iterator.next();
                String fileName = fileHeader.getFileName();
                String unzipRoot = null;

                fileName = fileName.replace("\\", File.separator);

                // HashMap order is unspecified, so when prefixes overlap, such as "a/" and "a/b/",
                // which root wins is not fixed.
                for (Iterator iterator1 = unzipPath.keySet().iterator(); iterator1.hasNext();) {
                    String unzipPrefix = (String) iterator1.next();
                    if (fileName.startsWith(unzipPrefix)) {
                        unzipRoot = (String) unzipPath.get(unzipPrefix);
                        break;
                    }
                }
                if (unzipRoot != null) {
                    String tmpPath = (UNCOMPRESS_TMP + File.separator + fileHeader.getFileName()).replace("\\", File.separator);
                    File tmpFile = new File(tmpPath);
                    String dstPath = (unzipRoot + File.separator + fileHeader.getFileName()).replace("\\", File.separator);
                    File dstFile = new File(dstPath);
                    // An entry is skipped if its canonical temp path or destination path would
                    // leave its root, for example a name containing "../".
                    if (!isInsideDir(UNCOMPRESS_TMP, tmpFile) || !isInsideDir(unzipRoot, dstFile)) {
                        continue;
                    }
                    // A root counts as the external-card case on API 19 or later when its
                    // lowercase form contains "1" or "ext". This is a plain substring test, so any
                    // root containing the digit 1 qualifies.
                    if ((unzipRoot.toLowerCase().contains("1") || unzipRoot.toLowerCase().contains("ext")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上，外置卡的目标先解压到临时目录
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                        if (fileHeader.isDirectory()) {
                            tmpFile.mkdirs();
                        } else {
                            tmpFile.getParentFile().mkdirs();
                            // Records the temp file and the destination it stands for before
                            // extracting.
                            mTempFile = tmpFile;
                            mOrigiFile = dstFile;
                            zipFile2.extractFile(fileHeader, UNCOMPRESS_TMP);
                        }
                    } else {
                        // An existing file is removed first. File.delete returns false for a
                        // non-empty directory, which is then left in place.
                        if (dstFile.exists()) {
                            dstFile.delete();
                        }
                        if (fileHeader.isDirectory()) {
                            dstFile.mkdirs();
                        } else {
                            // Parent directories are created up front, so the file's directory
                            // exists even when the archive has no entry for that directory.
                            dstFile.getParentFile().mkdirs();
                            zipFile2.extractFile(fileHeader, unzipRoot);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the whole loop; entries already extracted stay on disk.
            listener.onError(e.getMessage());
            e.printStackTrace();
            result = false;
        } catch (Throwable e) {
            listener.onError(e.getMessage());
            e.printStackTrace();
            result = false;
        }
        // Because Throwable is caught above, this release also runs after a failed extraction.
        partialWakeLock.release();
        return result;
    }
    
    private static File mTempFile; // 最近一个解压到临时目录的文件
    /**
     * The destination paired with mTempFile, written by unzipBySu in the same step.
     */
    private static File mOrigiFile;

    private static boolean isInsideDir(String root, File file) throws IOException {
        // Canonical paths resolve "." and ".." segments and symlinks before the comparison. An
        // IOException here propagates to the extractor and ends it with a false result.
        String base = new File((root + File.separator).replace("\\", File.separator)).getCanonicalPath();
        String path = file.getCanonicalPath();
        if (path.equals(base)) {
            return true;
        }
        // The trailing separator keeps a sibling such as "/data/app2/x" from passing for root
        // "/data/app".
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return path.startsWith(base);
    }

    /**
     * 解压(zip)文件，耗时的任务，最好放在线程中执行.
     * @param zipFile 压缩文件的名字
     * @param unzipPath 文件名前缀到解压目录的映射
     * @param listener 状态监听对象
     * @return 正常解压不会抛出异常
     */
    public static boolean unzip(String zipFile, HashMap unzipPath, ProgressListener listener) {
        // Uses the same prefix routing and containment check as unzipBySu, but extracts every
        // matched entry straight into its root, with no temporary directory.
        boolean result = true;
        PowerManager pm = (PowerManager) IPlayApplication.getApplication().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock partialWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "unzip");
        partialWakeLock.acquire();
        try {
            ZipFile2 zipFile2 = new ZipFile2(zipFile);
            zipFile2.setProgressListener(listener);
            List fileHeaders = zipFile2.getFileHeaders();
            for (Iterator iterator = fileHeaders.iterator(); iterator.hasNext();) {
                FileHeader fileHeader = (FileHeader) iterator.next();
                String fileName = fileHeader.getFileName();
                String unzipRoot = null;

                fileName = fileName.replace("\\", File.separator);

                for (Iterator iterator1 = unzipPath.keySet().iterator(); iterator1.hasNext();) {
                    String unzipPrefix = (String) iterator1.next();
                    if (fileName.startsWith(unzipPrefix)) {
                        unzipRoot = (String) unzipPath.get(unzipPrefix);
                        break;
                    }
                }
                if (unzipRoot != null) {
                    String dstPath = (unzipRoot + File.separator + fileHeader.getFileName()).replace("\\", File.separator);
                    File dstFile = new File(dstPath);
                    if (!isInsideDir(unzipRoot, dstFile)) {
                        continue;
                    }
                    if (dstFile.exists()) {
                        dstFile.delete(); // 如果目标文件已经存在了，则删掉
                    }
                    if (fileHeader.isDirectory()) {
                        dstFile.mkdirs();
                    } else {
                        dstFile.getParentFile().mkdirs();
                        zipFile2.extractFile(fileHeader, unzipRoot);
                    }
                }
            }
        } catch (Exception e) {
            listener.onError(e.getMessage());
            e.printStackTrace();
            result = false;
        } catch (Throwable e) {
            listener.onError(e.getMessage());
            e.printStackTrace();
            result = false;
        }
        partialWakeLock.release();
        return result;
    }
}

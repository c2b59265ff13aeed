/*
 * Sends user feedback with a diagnostics archive attached. For each server host, execute builds a
 * CompositeRecord from app and device info and the optional extras. Then packLogs empties the
 * report directory under the cache, has the self-info and system log sources write their files,
 * zips them into a timestamped archive and deletes the source files. The archive bytes are added
 * to the multipart post as "upload". Success is a non-empty RecordWrapper reply with error code
 * zero, which returns an empty bundle; any exception tries the next host, ending in
 * ConnectionException.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixtatec.assistant.crack.CompositeRecord;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.RecordWrapper;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;
import com.ixtatec.assistant.crack.util.CompressionUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackOperation implements RequestHandler {

    /**
     * Both sources receive this instance while it is still being constructed and resolve their
     * file paths through getReportDir. That works because getReportDir reads only the application
     * cache directory.
     */
    private LogSource selfInfoLogSource = new SelfInfoLogSource(this);
    private LogSource systemLogSource = new SystemLogSource(this);

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        Bundle result = new Bundle();

        for (String host : ServerClient.serverHosts) {
            try {

                CompositeRecord requestContent = new CompositeRecord();
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));

                // Options are copied only when non-zero and the string extras only when non-empty,
                // so unset request fields stay unset in the record.
                if (request.getInt("extra_options") != 0) {
                    requestContent.setOptions(request.getInt("extra_options"));
                }
                if (!TextUtils.isEmpty(request.getString("extra_game_id"))) {
                    requestContent.setGameId(request.getString("extra_game_id"));
                }
                if (!TextUtils.isEmpty(request.getString("extra_apk_id"))) {
                    requestContent.setApkId(request.getString("extra_apk_id"));
                }
                if (!TextUtils.isEmpty(request.getString("extra_content"))) {
                    requestContent.setContent(request.getString("extra_content"));
                }

                String url = host + "/api/feedback";
                HttpUploader uploader = new HttpUploader(context,
                        new URL(url));
                uploader.addPart("file", "file", requestContent.toByteArray());
                // Logs are collected and zipped again on every host attempt, since packLogs first
                // empties the report directory.
                File reportFile = packLogs();
                // packLogs can return the path of a zip that failed and was deleted, hence the
                // exists check before reading it.
                if (reportFile != null && reportFile.exists()) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    try {
                        File file = reportFile;
                        if (file.exists() && file.isFile()) {
                            FileInputStream fis = new FileInputStream(file);

                            byte[] buffer = new byte[1024];
                            int b;
                            while ((b = fis.read(buffer)) != -1) {
                                bos.write(buffer, 0, b);
                            }
                            fis.close();
                            bos.flush();
                            bos.close();
                            uploader.addFile("upload", "upload", bos.toByteArray());
                        }
                    } catch (Exception e) {
                        Log.e("dump", e.getMessage());
                    }
                }

                byte[] ret = uploader.post();
                if (BundleUtils.isByteArrayEmpty(ret)) {
                    throw new ServerResponseException("服务器返回空数据");
                }
                RecordWrapper messsage = RecordWrapper.parseFrom(ret);
                if (messsage.getItem().getErrorCode() != 0) {
                    throw new ServerResponseException(messsage.getItem().getErrorMessage());
                }


                // The reply is only checked for errors; nothing from it is returned to the caller.
                return result;
            } catch (Exception e) {
                continue;
            }
        }
        throw new ConnectionException();
    }


    /**
     * Returns the absolute path of a "report" directory under the application cache. A plain file
     * with that name is deleted first so that mkdirs can create the directory in its place. Every
     * call re-checks, so the directory is recreated if it was removed.
     */
    final String getReportDir() {
        File root = IPlayApplication.getApplication().getCacheDir();
        File dir = new File(root, "report");
        if (!dir.isDirectory()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Returns the zip file, or null when the report directory could not be created. All files
     * already in the directory, including earlier archives, are deleted before collecting, so at
     * most one archive remains afterwards. Sources are cleaned up whether or not zipping
     * succeeded, and a failed zip is deleted, leaving a non-null but missing file.
     */
    private File packLogs() {
        File dir = new File(getReportDir());
        File result = null;
        if (dir.exists() && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                file.delete();
            }

            List<LogSource> sources = new ArrayList<LogSource>();
            sources.add(selfInfoLogSource);
            sources.add(systemLogSource);
            ArrayList resources = new ArrayList();

            for (LogSource source : sources) {
                source.collect();
                resources.addAll(source.listFiles());
            }

            result = new File(getReportDir(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + ".zip");
            try {
                CompressionUtils.zipFiles(resources, result.getAbsolutePath());
            } catch (Exception e) {
                result.delete();
            }

            for (LogSource source : sources) {
                source.cleanup();
            }
        }
        return result;
    }


    /**
     * Runs a command with Runtime.exec and copies its standard output into filePath until end of
     * stream. It returns the process, or null if exec itself fails. Standard error is not
     * captured, and an IOException is only printed, leaving whatever was written so far.
     */
    static Process execToFile(String command, String filePath) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedInputStream bis = new BufferedInputStream(process.getInputStream());
            FileOutputStream fos = new FileOutputStream(new File(filePath));

            int b;
            byte[] buffer = new byte[2048];
            while ((b = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, b);
            }

            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return process;
    }


}

/*
 * Lists games from one developer. Each server host in turn receives a RecordDetail with app and
 * device info, the caller's EXTRA_DEVELOPER as label and the paging values, posted to
 * ApiPaths.developerGamesPath. The reply is parsed as a SyncReply. The first reply with data and
 * error code zero is returned under "message", and by default its items are saved through
 * OperationUtils. Any exception moves to the next host, and ConnectionException follows when no
 * host succeeds.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.ApiPaths;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.RecordDetail;
import com.ixtatec.assistant.crack.SyncReply;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;

public class DeveloperGamesOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {

        Bundle result = new Bundle();

        for (String host : ServerClient.serverHosts) {
            try {

                RecordDetail requestContent = new RecordDetail();
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
                requestContent.setLabel(request.getString("EXTRA_DEVELOPER"));
                // EXTRA_MAX_REQUEST defaults to 20 and goes into rank, while EXTRA_START_INDEX
                // goes into count.
                requestContent.setRank(request.getInt("EXTRA_MAX_REQUEST", 20));
                requestContent.setCount(request.getInt("EXTRA_START_INDEX"));

                HttpUploader uploader = new HttpUploader(context,
                        new URL(host + ApiPaths.developerGamesPath));
                uploader.addPart("file", "file", requestContent.toByteArray());
                System.currentTimeMillis();
                byte[] ret = uploader.post();
                if (BundleUtils.isByteArrayEmpty(ret)) {
                    throw new ServerResponseException("服务器返回空数据");
                }
                SyncReply messsage = SyncReply.parseFrom(ret);
                if (messsage.getHeader().getErrorCode() != 0) {
                    throw new ServerResponseException(messsage.getHeader().getErrorMessage());
                }
                result.putByteArray("message", messsage.toByteArray());
                // EXTRA_WRITE_DB defaults to true. Storage happens only after the error check, so
                // a rejected reply is never saved.
                if (request.getBoolean("EXTRA_WRITE_DB", true)) {
                    OperationUtils.saveTopicResources(context, messsage.getItems());
                    OperationUtils.saveTopicResourceItems(context,
                            messsage.getExtras(), messsage.getItems());
                }
                return result;
            } catch (Exception e) {
                continue;
            }
        }
        throw new ConnectionException();
    }
}

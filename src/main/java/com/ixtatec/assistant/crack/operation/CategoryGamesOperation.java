/*
 * Loads a page of games for one fixed category. Each server host in turn gets a MessageRecord with
 * the caller's start index, category id 1000002, at most 20 items and order type 2, and the reply
 * is parsed as a SyncRequest. On the first reply with data and error code zero, the serialized
 * reply is returned under "message`"`, and unless the caller opts out its items are saved through
 * OperationUtils. Any exception tries the next host, ending in ConnectionException.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.MessageRecord;
import com.ixtatec.assistant.crack.SyncRequest;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;

public class CategoryGamesOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        Bundle result = new Bundle();

        for (String host : ServerClient.serverHosts) {
            try {
                MessageRecord requestContent = new MessageRecord();
                // Only the start index comes from the caller; category, page size and order are
                // fixed here. A caller therefore pages by raising EXTRA_START_INDEX, e.g. 0 for
                // the first page of 20 and then 20 for the second.
                requestContent.setStartIndex(request.getInt("EXTRA_START_INDEX"));
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
                requestContent.setCategoryId(1000002L);
                requestContent.setMaxCount(20);
                requestContent.setOrderType(2);

                String url = host + "/api/market/category/games";
                HttpUploader uploader = new HttpUploader(context,
                        new URL(url));
                uploader.addPart("file", "file", requestContent.toByteArray());
                System.currentTimeMillis();
                byte[] ret = uploader.post();
                if (BundleUtils.isByteArrayEmpty(ret)) {
                    throw new ServerResponseException("服务器返回空数据");
                }
                SyncRequest reply = SyncRequest.parseFrom(ret);
                if (reply.getHeader().getErrorCode() != 0) {
                    throw new ServerResponseException(reply.getHeader().getErrorMessage());
                }
                result.putByteArray("message", reply.toByteArray());
                // EXTRA_UPDATE_PROVIDER defaults to true. Items are saved as topic resources
                // before the per-item records built from the extras. Both saves happen only after
                // the error check, so a rejected reply never reaches storage.
                if (request.getBoolean("EXTRA_UPDATE_PROVIDER", true)) {
                    OperationUtils.saveTopicResources(context, reply.getItems());
                    OperationUtils.saveTopicResourceItems(context,
                            reply.getExtras(), reply.getItems());
                }
                return result;
            } catch (Exception e) {
                continue;
            }
        }
        throw new ConnectionException();
    }

}

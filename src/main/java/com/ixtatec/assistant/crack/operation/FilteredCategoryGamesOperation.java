/*
 * Loads a page of games for a category the caller chooses, optionally filtered by color labels and
 * ordered by the caller's order type. Each server host in turn gets a MessageRecord posted to the
 * category games endpoint, and the reply is parsed as a SyncRequest. The first host whose reply
 * passes every check is returned under "message". Any exception tries the next host, ending in
 * ConnectionException.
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
import java.util.ArrayList;

public class FilteredCategoryGamesOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        Bundle result = new Bundle();

        for (String host : ServerClient.serverHosts) {
            try {

                MessageRecord requestContent = new MessageRecord();
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
                requestContent.setCategoryId(request.getLong("EXTRA_CATEGORY_ID"));
                requestContent.setMaxCount(20);
                requestContent.setStartIndex(request.getInt("EXTRA_START_INDEX"));

                // Color labels are added only for category 1000007. For that category
                // EXTRA_COLOR_LABEL must hold an ArrayList<Integer>. Otherwise the cast or the
                // loop throws, every host fails the same way, and the method ends in
                // ConnectionException.
                if (request.getLong("EXTRA_CATEGORY_ID") == 1000007L) {
                    for (Integer labelId : (ArrayList<Integer>) request.getValue("EXTRA_COLOR_LABEL")) {
                        requestContent.addColorLabel(labelId.intValue());
                    }
                }

                // Order type defaults to 1 when the caller gives none.
                requestContent.setOrderType(request.getInt("EXTRA_ORDER_TYPE", 1));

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
                // The reply is stored, and by default saved to the providers, before its error
                // code is checked. A reply with a non-zero code is therefore still written to
                // storage even though the loop then moves on to the next host.
                result.putByteArray("message", reply.toByteArray());
                if (request.getBoolean("EXTRA_UPDATE_PROVIDER", true)) {
                    OperationUtils.saveTopicResources(context, reply.getItems());
                    OperationUtils.saveTopicResourceItems(context,
                            reply.getExtras(), reply.getItems());
                }
                if (reply.getHeader().getErrorCode() != 0) {
                    throw new ServerResponseException(reply.getHeader().getErrorMessage());
                }

                return result;
            } catch (Exception e) {
                continue;
            }
        }
        throw new ConnectionException();
    }

}

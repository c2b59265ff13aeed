package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.FirstSecondPair;
import com.ixtatec.assistant.crack.HeadedStringList;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.request.exception.DataException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;

/**
 * Fetches the hot search words from each host in turn. The first reply with error code 0 is
 * returned; a reply without words ends the call with DataException, which the search page shows
 * as "no hot words".
 */
public class HotSearchWordsOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException {
        Bundle result = new Bundle();

        for (String host : ServerClient.serverHosts) {
            HeadedStringList reply;
            try {
                FirstSecondPair requestContent = new FirstSecondPair();
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));

                HttpUploader uploader = new HttpUploader(context,
                        new URL(host + "/api/market/search/hotwords"));
                uploader.addPart("file", "file", requestContent.toByteArray());
                byte[] ret = uploader.post();
                if (BundleUtils.isByteArrayEmpty(ret)) {
                    throw new ServerResponseException("服务器返回空数据");
                }
                reply = HeadedStringList.parseFrom(ret);
                if (reply.getHead().getErrorCode() != 0) {
                    throw new ServerResponseException(reply.getHead().getErrorMessage());
                }
            } catch (Exception e) {
                continue;
            }
            if (reply.getNames().isEmpty()) {
                throw new DataException("no hot words");
            }
            result.putByteArray("message", reply.toByteArray());
            return result;
        }
        throw new ConnectionException();
    }
}

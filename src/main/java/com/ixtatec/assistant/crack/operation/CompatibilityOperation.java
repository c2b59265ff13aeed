package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.GameDetailResponse;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.NamedRecord;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;

/**
 * Fetches the description page and compatibility of one game (EXTRA_GAME_ID) from each host in
 * turn. The first reply with error code 0 is returned.
 */
public class CompatibilityOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        Bundle result = new Bundle();

        for (String host : ServerClient.serverHosts) {
            try {
                NamedRecord requestContent = new NamedRecord();
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                requestContent.setGameId(request.getString("EXTRA_GAME_ID"));

                HttpUploader uploader = new HttpUploader(context,
                        new URL(host + "/api/market/compatibility"));
                uploader.addPart("file", "file", requestContent.toByteArray());
                byte[] ret = uploader.post();
                if (BundleUtils.isByteArrayEmpty(ret)) {
                    throw new ServerResponseException("服务器返回空数据");
                }
                GameDetailResponse reply = GameDetailResponse.parseFrom(ret);
                if (reply.getHeader().getErrorCode() != 0) {
                    throw new ServerResponseException(reply.getHeader().getErrorMessage());
                }
                result.putByteArray("message", reply.toByteArray());
                return result;
            } catch (Exception e) {
                continue;
            }
        }
        throw new ConnectionException();
    }
}

/*
 * Submits a tester application to the server. For each host in ServerClient.serverHosts it builds
 * a ReportRequest with app and device info, plus the optional contact and nickname, and posts it
 * as a multipart "file" part. The reply is parsed as a ValueWrapper. The first host whose reply is
 * non-empty and carries error code zero wins. Any exception on a host, including a server error,
 * moves on to the next host, and ConnectionException is thrown only after every host has failed.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.ReportRequest;
import com.ixtatec.assistant.crack.ValueWrapper;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;

public class ApplyTesterOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {

        Bundle result = new Bundle();

        // Each host gets a freshly built request, so nothing from a failed attempt is carried into
        // the next one.
        for (String host : ServerClient.serverHosts) {
            try {

                ReportRequest requestContent = new ReportRequest();
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));

                // Contact and nickname are copied only when non-empty, otherwise the fields stay
                // unset. The contact goes into name and the nickname into tag.
                if (!TextUtils.isEmpty(request.getString("extra_contact"))) {
                    requestContent.setName(request.getString("extra_contact"));
                }
                if (!TextUtils.isEmpty(request.getString("extra_nickname"))) {
                    requestContent.setTag(request.getString("extra_nickname"));
                }

                HttpUploader uploader = new HttpUploader(context,
                        new URL(host + "/api/applytester"));
                uploader.addPart("file", "file", requestContent.toByteArray());
                byte[] ret = uploader.post();
                if (BundleUtils.isByteArrayEmpty(ret)) {
                    throw new ServerResponseException("服务器返回空数据");
                }
                ValueWrapper messsage = ValueWrapper.parseFrom(ret);
                if (messsage.getValue().getErrorCode() != 0) {
                    throw new ServerResponseException(messsage.getValue().getErrorMessage());
                }
                // The whole serialized ValueWrapper, not just its value, is returned under
                // "message", and the caller parses it again.
                result.putByteArray("message", messsage.toByteArray());

                return result;
            } catch (Exception e) {
                continue;
            }
        }
        throw new ConnectionException();
    }

}

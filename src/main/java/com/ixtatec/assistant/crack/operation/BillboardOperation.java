/*
 * Fetches billboard data for one package. It posts a ResponseEnvelope (type 1, the caller's
 * extra_pkgname, app and device info) to each server host in turn and parses the reply as a
 * ProfileBundle. The first host that answers with data and error code zero returns. Otherwise any
 * exception skips to the next host, and ConnectionException follows once all hosts have failed.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.ProfileBundle;
import com.ixtatec.assistant.crack.ResponseEnvelope;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;

public class BillboardOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {

        Bundle result = new Bundle();

        for (String host : ServerClient.serverHosts) {
            try {

                ResponseEnvelope requestContent = new ResponseEnvelope();
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
                // The type is fixed at 1 for every billboard request.
                requestContent.setType(1);
                requestContent.setPackageName(request.getString("extra_pkgname"));

                String url = host + "/api/billboard";
                HttpUploader uploader = new HttpUploader(context,
                        new URL(url));
                uploader.addPart("file", "file", requestContent.toByteArray());

                System.currentTimeMillis();
                byte[] ret = uploader.post();
                if (BundleUtils.isByteArrayEmpty(ret)) {
                    throw new ServerResponseException("服务器返回空数据");
                }
                ProfileBundle messsage = ProfileBundle.parseFrom(ret);
                // The reply is stored before its error code is checked, so a failing host still
                // writes "message" into the shared result bundle. A later host's reply overwrites
                // it, and the bundle is returned only on success.
                result.putByteArray("message", messsage.toByteArray());
                if (messsage.getProfile().getErrorCode() != 0) {
                    throw new ServerResponseException(messsage.getProfile().getErrorMessage());
                }

                return result;
            } catch (Exception e) {
                continue;
            }
        }
        throw new ConnectionException();
    }

}

/*
 * Registers interest in a forecast game. A NamedRecord with app and device info and the caller's
 * extra_game_id is posted to the forecast want endpoint, and the reply is checked by parsing it as
 * a ForecastWantResponse. On the first parsable, non-empty reply, the re-serialized bytes are
 * returned under "message" and the game's want state is stored as 1 in preferences. A malformed
 * URL aborts with ConnectionException and a parse failure tries the next host. If every host's
 * reply fails to parse, the bundle comes back empty rather than throwing.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.ixtatec.assistant.crack.NamedRecord;
import com.ixtatec.assistant.crack.operation.ForecastWantResponse;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.request.exception.DataException;
import com.ixtatec.assistant.crack.util.BundleUtils;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class ForecastWantOperation implements RequestHandler {
    @Override
    public Bundle execute(Context context, Request request)
            throws ConnectionException, DataException {

        Bundle result = new Bundle();
        // The loop returns after the first successful reply, so later hosts are posted to
        // only while earlier replies fail to parse.
        for (String host : ServerClient.serverHosts) {

            try {

                NamedRecord requestContent = new NamedRecord();
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
                requestContent.setGameId(request.getString("extra_game_id"));

                HttpUploader uploader = new HttpUploader(context, new URL(host
                        + "/api/forecast/want"));
                uploader.addPart("file", "file", requestContent.toByteArray());
                byte[] messsage = uploader.post();
                // Parsing and then re-serializing validates the reply, so the stored bytes are the
                // re-encoded message, not the raw reply.
                messsage = ForecastWantResponse.parseFrom(messsage).toByteArray();
                // An empty result is not retried on another host: the DataException leaves the
                // method directly.
                if (BundleUtils.isByteArrayEmpty(messsage)) {
                    throw new DataException("empty data");
                }
                // A byte array is Serializable, so it can be stored with putSerializable here,
                // while other operations use putByteArray.
                result.putSerializable("message", messsage);
                PreferencesUtils.setWantState(context, request.getString("extra_game_id"), 1);
                return result;
            } catch (MalformedURLException e) {
                throw new ConnectionException(e.getMessage());
            } catch (InvalidProtocolBufferMicroException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}

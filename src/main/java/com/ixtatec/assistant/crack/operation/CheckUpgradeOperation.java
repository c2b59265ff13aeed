/*
 * Checks for a newer app version by posting to ServerClient.latestVersionInfoPath on any host. It
 * copies the JSON fields into an UpgradeInfo and opens SelfUpgradeActivity only when that info
 * reports a forced update. The returned bundle is always empty; any failure is logged and rethrown
 * as DataException.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.DataException;
import com.ixtatec.assistant.crack.ui.app.SelfUpgradeActivity;
import com.ixtatec.assistant.crack.ui.app.UpgradeInfo;

import org.json.JSONObject;

public class CheckUpgradeOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws DataException {
        Bundle result = new Bundle();

        try {
            JSONObject object = ServerClient.postToAnyHost(context,
                    ServerClient.latestVersionInfoPath);
            // A null reply means no upgrade data, and the empty bundle is returned without error.
            if (object != null) {
                UpgradeInfo info = new UpgradeInfo();
                info.setVersionName(object.optString("latestVerName"));
                info.setDescription(object.optString("latestDes"));
                info.setDownloadUrl(object.optString("latestUrl"));
                info.setVersionCode(object.optInt("latestVerCode"));
                // The "enforce" value is stored as the status. Upgrades that are not forced
                // trigger no UI from this method.
                info.setStatus(object.optInt("enforce"));

                if (info.getForceUpdate()) {
                    SelfUpgradeActivity.start(context, info);
                }
            }
            return result;
        } catch (Exception e) {
            Log.e("dump", e.getMessage());
            throw new DataException(e.getMessage());
        }
    }

}

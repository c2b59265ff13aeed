package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.ixtatec.assistant.crack.AppInfoMessage;
import com.ixtatec.assistant.crack.CompositeRecord2;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.TextInfo;
import com.ixtatec.assistant.crack.VersionedBundle;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the installed user packages (name and version code) to each host in turn and returns the
 * first reply with error code 0: the games among them that the server knows (groups) with their
 * resources (tags), which are stored like the other game lists.
 */
public class InstalledGamesOperation implements RequestHandler {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        Bundle result = new Bundle();

        for (String host : ServerClient.serverHosts) {
            try {
                CompositeRecord2 requestContent = new CompositeRecord2();
                requestContent.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
                requestContent.setAppInfo(OperationUtils.buildAppInfo(context));
                Map<String, PackageInfo> installed = new HashMap<String, PackageInfo>();
                for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                    // System packages are not games the server can know
                    if (info.applicationInfo != null
                            && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }
                    installed.put(info.packageName, info);
                    requestContent.addPackage(new TextInfo().setName(info.packageName).setCount(info.versionCode));
                }

                HttpUploader uploader = new HttpUploader(context,
                        new URL(host + "/api/market/installed/games"));
                uploader.addPart("file", "file", requestContent.toByteArray());
                byte[] ret = uploader.post();
                if (BundleUtils.isByteArrayEmpty(ret)) {
                    throw new ServerResponseException("服务器返回空数据");
                }
                VersionedBundle reply = VersionedBundle.parseFrom(ret);
                if (reply.getHead().getErrorCode() != 0) {
                    throw new ServerResponseException(reply.getHead().getErrorMessage());
                }
                result.putByteArray("message", reply.toByteArray());
                OperationUtils.saveParsedResources(context, reply.getGroups());
                // The games found are stored as local packages too (my games), each with the
                // installed version and whether the market has a newer one.
                for (Object element : reply.getGroups()) {
                    AppInfoMessage group = (AppInfoMessage) element;
                    PackageInfo info = installed.get(group.getDeviceId());
                    if (info != null) {
                        OperationUtils.saveResource(context, AppInfoMessage.parseFrom(group.toByteArray())
                                .setPlatform(info.versionCode).setOsVersion(info.versionName)
                                .setFlags(group.getPlatform() > info.versionCode ? 1 : 0));
                    }
                }
                // The resources of all installed games: they replace the stored ones (a merge
                // refresh), and only a merge refresh lets the resource lists download them.
                OperationUtils.saveResourceItems(context, reply.getTags(), reply.getGroups(), true);
                return result;
            } catch (Exception e) {
                continue;
            }
        }
        throw new ConnectionException();
    }
}

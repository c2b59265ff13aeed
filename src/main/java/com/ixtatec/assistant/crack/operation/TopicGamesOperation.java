/*
 * Fetches the games of one topic from the server hosts in order and stores them locally before
 * returning the first successful reply. The request is a DownloadTaskInfo carrying the headers,
 * the topic id, a start index and timestamp fixed at zero, and optional source fields. The reply
 * is parsed as a CrackPayload. When its error code is zero, its items and extras are saved through
 * saveTopicResources and saveTopicResourceItems. Any exception on a host moves to the next one,
 * and ConnectionException is thrown after all fail.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixtatec.assistant.crack.CrackPayload;
import com.ixtatec.assistant.crack.DownloadTaskInfo;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.ItemEntry;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;
import java.util.List;

public class TopicGamesOperation implements RequestHandler {

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException {
		Bundle resultBundle = new Bundle();
		int fromType = 0; 
		String fromInfo = null;

		// Read once before the loop, since the values are the same for every host attempt.
		fromType = request.getInt("extra_fromtype");
		fromInfo = request.getString("extra_frominfo");
		Log.e("LanteVik", "topic from:" + fromType + " -- " + fromInfo);

		List<String> host_list = ServerClient.serverHosts;

		for (String host : host_list) {
			try {
				URL url = new URL(host + "/api/market/topics/games");
				DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
				downloadTaskInfo.setAppInfo(OperationUtils.buildAppInfo(context));
				downloadTaskInfo.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
				downloadTaskInfo.setTopicId(request.getLong("extra_topic_id"));
				downloadTaskInfo.setStartIndex(0);
				downloadTaskInfo.setTimestamp(0L);
				// The source fields are sent only when the type is positive and the info is
				// non-empty. A type of 0 or an empty info leaves both unset, while a type of 2
				// with info "x" sets both.
				if (fromType > 0 && !TextUtils.isEmpty(fromInfo)) {
					downloadTaskInfo.setFromType(fromType);
					downloadTaskInfo.setFromInfo(fromInfo);
				}

				@SuppressWarnings("unused")
				long startConnectTime = System.currentTimeMillis();
				HttpUploader uploader = new HttpUploader(context, url);
				uploader.addFilePart("file", "file", downloadTaskInfo.toByteArray());
				byte[] rspByte = uploader.upload();

				if (BundleUtils.isByteArrayEmpty(rspByte)) {
					throw new ServerResponseException("\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e");
				}

				CrackPayload payload = CrackPayload.parseFrom(rspByte);
				if (payload.getHeader().getErrorCode() != 0) {
					throw new ServerResponseException(payload.getHeader().getErrorMessage());
				}
				resultBundle.putByteArray("message",
						payload.toByteArray());

				List<ItemEntry> itemList = payload.getItems();
				// If saving throws, the reply is dropped and the next host is asked again, even
				// though "message" is already in the Bundle.
				OperationUtils.saveTopicResources(context, itemList);
				OperationUtils.saveTopicResourceItems(context,
						payload.getExtras(), itemList);				

				return resultBundle;
			} catch (Exception e) {
			}
		}

		throw new ConnectionException();
	}
}

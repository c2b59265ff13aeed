/*
 * Sends a list of game ids to each server host in turn and returns the first successful reply
 * packed in a Bundle. For each host it builds a NameListRequest carrying app and device headers
 * from OperationUtils, uploads it as a file part, and parses the reply as a StringListMessage. It
 * stops at the first reply whose header error code is zero. Any exception on a host, including a
 * nonzero error code, moves on to the next host, and ConnectionException is thrown only after
 * every host has failed.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.NameListRequest;
import com.ixtatec.assistant.crack.StringListMessage;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ForecastReleasedOperation implements RequestHandler {

	/**
	 * 处理网络请求，取得返回结果
	 */
	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException {

		Bundle resultBundle = new Bundle();

		List<String> host_list = ServerClient.serverHosts;

		// Hosts are tried in the order of the shared static list on ServerClient.
		for (String host : host_list)
		{
			try {
				URL url = new URL(host + "/api/forecast/released");
				NameListRequest nameListRequest = new NameListRequest();
				nameListRequest.setAppInfo(OperationUtils.buildAppInfo(context));
				nameListRequest.setDeviceInfo(OperationUtils.buildDeviceInfo(context));

				@SuppressWarnings("unchecked")
				List<String> id_list = (ArrayList<String>) request.getSerializable("extra_game_ids");

				for (String id : id_list) {
					nameListRequest.addName(id);
				}

				HttpUploader uploader = new HttpUploader(context, url);
				uploader.addFilePart("file", "file", nameListRequest.toByteArray());
	
				@SuppressWarnings("unused")
				long startConnectTime = System.currentTimeMillis();
				byte[] rspByte = uploader.upload();
	
		        if (BundleUtils.isByteArrayEmpty(rspByte)) {
		        	throw new ServerResponseException("\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e");
		        }
	
				StringListMessage response = StringListMessage.parseFrom(rspByte);
				// The message is stored before the error code check. A nonzero code throws, so the
				// Bundle is only returned with a zero code, and a later host attempt overwrites
				// the same key.
				resultBundle.putByteArray("message", response.toByteArray());
	
				if (response.getHeader().getErrorCode() != 0) {
					throw new ServerResponseException(response.getHeader().getErrorMessage());
				}
				
				return resultBundle;
			} catch (Exception e) {
			}
		}

		throw new ConnectionException();
	}
}

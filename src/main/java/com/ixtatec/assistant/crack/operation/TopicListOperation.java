/*
 * Requests one page of the topic list from the server hosts in order and returns the first reply
 * whose error code is zero. Each attempt builds a CrackStatus with the app and device headers, a
 * page size of 20 and a start index from the request, uploads it, and parses a CrackItemList.
 * Nothing is stored locally; the reply bytes go into the Bundle under "message". Any exception
 * moves to the next host, and ConnectionException is thrown once all hosts fail.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.CrackItemList;
import com.ixtatec.assistant.crack.CrackStatus;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;
import java.util.List;

public class TopicListOperation implements RequestHandler {

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException {
		Bundle resultBundle = new Bundle();

		List<String> host_list = ServerClient.serverHosts;

		for (String host : host_list) 
		{
			try {
				URL url = new URL(host + "/api/market/topics/list");
				CrackStatus status = new CrackStatus();
				status.setAppInfo(OperationUtils.buildAppInfo(context));
				status.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
				status.setPageSize(20);
				// Defaults to 0 when the request has no "extra_start_index".
				status.setStartIndex(request.getInt("extra_start_index", 0));
	
				@SuppressWarnings("unused")
				long startConnectTime = System.currentTimeMillis();
				HttpUploader uploader = new HttpUploader(context, url);
				uploader.addFilePart("file", "file", status.toByteArray());
				byte[] rspByte = uploader.upload();
	
		        if (BundleUtils.isByteArrayEmpty(rspByte)) {
		        	throw new ServerResponseException("\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e");
		        }
	
				CrackItemList response = CrackItemList.parseFrom(rspByte);
				if (response.getHeader().getErrorCode() != 0) {
					throw new ServerResponseException(response.getHeader().getErrorMessage());
				}            
				resultBundle.putByteArray("message",
						response.toByteArray());

				return resultBundle;
			} catch (Exception e) {
			}
		}
		
		throw new ConnectionException();
	}
}

/*
 * Runs a keyword game search against the server hosts in order and returns the first reply with a
 * zero error code. Each attempt builds a CrackNamedStatus with app and device headers, the keyword
 * and a start index, uploads it, and parses a CrackBatchResult. On success, the items and their
 * extras are written to local storage through OperationUtils before the Bundle is returned. Any
 * exception for a host falls through to the next host, and ConnectionException follows when all
 * hosts fail.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.CrackBatchResult;
import com.ixtatec.assistant.crack.CrackNamedStatus;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.ItemEntry;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.URL;
import java.util.List;

public class GameSearchOperation implements RequestHandler {

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException {

		Bundle resultBundle = new Bundle();

		List<String> host_list = ServerClient.serverHosts;

		for (String host : host_list) 
		{
			try {
				URL url = new URL(host + "/api/market/search/game");
				CrackNamedStatus status = new CrackNamedStatus();
				status.setAppInfo(OperationUtils.buildAppInfo(context));
				status.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
				status.setKeyword(request.getString("extra_keyword"));
				status.setStartIndex(request.getInt("extra_start_index"));

				HttpUploader uploader = new HttpUploader(context, url);
				uploader.addFilePart("file", "file", status.toByteArray());
				byte[] rspByte = uploader.upload();

		        if (BundleUtils.isByteArrayEmpty(rspByte)) {
		        	throw new ServerResponseException("\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e");
		        }

				CrackBatchResult response = CrackBatchResult.parseFrom(rspByte);
				if (response.getHeader().getErrorCode() != 0) {
					throw new ServerResponseException(response.getHeader().getErrorMessage());
				}                
				resultBundle.putByteArray("message",
						response.toByteArray());
				
				// saveTopicResources stores packages and labels first, then saveTopicResourceItems
				// stores the extras linked to the same items' packages. An exception here discards
				// this reply and retries on the next host, even though the Bundle already holds
				// the message.
				List<ItemEntry> itemList = response.getItems();
				OperationUtils.saveTopicResources(context, itemList);
				OperationUtils.saveTopicResourceItems(context, response.getExtras(), itemList);

				return resultBundle;
			} catch (Exception e) {
			}
		}
		
		throw new ConnectionException();
	}
}

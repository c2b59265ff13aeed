/*
 * Sends a like and dislike count change for one resource to the server hosts and copies the
 * returned totals into the local resource table. Each attempt builds a CrackTimedResult with the
 * headers, the "tid" and the added like and dislike counts, uploads it, and parses the reply as a
 * CrackTypedMessage. On a parsed reply, the Bundle gets the serialized message and the row
 * matching "rid" is updated through ResourceItem. An empty reply raises DataException and a bad
 * URL raises ConnectionException. If no host yields a parsed reply, an empty Bundle is returned
 * instead of an exception.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.ixtatec.assistant.crack.CrackTimedResult;
import com.ixtatec.assistant.crack.CrackTypedMessage;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestHandler;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.request.exception.DataException;
import com.ixtatec.assistant.crack.util.BundleUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ResourceRecommendOperation implements RequestHandler {

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException, DataException {
		Bundle resultBundle = new Bundle();

		List<String> host_list = ServerClient.serverHosts;

		// The loop returns after the first reply that parses, so later hosts are sent the vote
		// only while earlier replies fail to parse.
		for (String host : host_list) 
		{
			try {
				URL url = new URL(host + "/api/resource/recommends");

				CrackTimedResult crackTimedResult = new CrackTimedResult();
				crackTimedResult.setAppInfo(OperationUtils.buildAppInfo(context));
				crackTimedResult.setDeviceInfo(OperationUtils.buildDeviceInfo(context));
				crackTimedResult.setTid(request.getLong("tid"));
				crackTimedResult.setAddLikeCnt(request.getInt("addLikeCnt"));
				crackTimedResult.setAddDisLikeCnt(request.getInt("addDisLikeCnt"));

				HttpUploader uploader = new HttpUploader(context, url);
				uploader.addFilePart("file", "file", crackTimedResult.toByteArray());
				byte[] rspByte = uploader.upload();
				
				// Parsing comes before the emptiness check, and the check is on the re-serialized
				// message, not on the raw reply. A parse failure is caught below and the next host
				// is tried.
				CrackTypedMessage resourceLikeRsp = CrackTypedMessage.parseFrom(rspByte);
				byte[] byteArray = resourceLikeRsp.toByteArray();
				if (BundleUtils.isByteArrayEmpty(byteArray)) {
					throw new DataException("empty data");
				}
				// Stored with putSerializable under "message", the same key the other operations
				// fill with putByteArray.
				resultBundle.putSerializable("message",
						byteArray);
				
				// The local update is best effort: any failure while querying or updating is
				// printed and ignored, and the Bundle is still returned. Only the first row
				// matching "rid" is updated, using the like and dislike totals the server
				// returned.
				Cursor c = null;
				try
				{
					c = context.getContentResolver().query(GameResourceColumns.CONTENT_URI, null, "rid = ? ", new String[]{String.valueOf(request.getLong("rid"))}, null);
					if (c != null)
					{
						if (c.moveToNext())
						{
							Log.e("LikeDebug", " resourceLikeRsp.getLikeCnt(): " + resourceLikeRsp.getLikeCnt());
							Log.e("LikeDebug", " resourceLikeRsp.getDisLikeCnt(): " + resourceLikeRsp.getDisLikeCnt());
							new ResourceItem(c).updateLikeCounts(context, resourceLikeRsp.getLikeCnt(), resourceLikeRsp.getDisLikeCnt());
						}
					}
				} catch(Exception e)
				{
					e.printStackTrace();
				} finally {
					if (c != null)
					{
						c.close();
					}
				}
				return resultBundle;
			} catch (MalformedURLException e) {
				throw new ConnectionException(e.getMessage());
			} catch (InvalidProtocolBufferMicroException e) {
				e.printStackTrace();
			}
		}	
		return resultBundle;
	}
}

package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import org.json.JSONObject;

/**
 * One pool entry. status defaults to 0 (DOWNLOAD) until Pool sets it.
 */
public class Pool$PoolItem extends AbstractEntity {

	public static final String DOWNLOAD_INFO = "downloadInfo";
	public static final String ACTION = "action";
	private DownloadInfo downloadInfo;
	private JSONObject jsonObject;


	private int status;

	public static final int DOWNLOAD = 0;
	public static final int INSTALL = 1;
	public static final int UPGRADE = 2;
	public static final int INSTALLED = 3;


	final Pool pool;

	public Pool$PoolItem(final Pool pool) {
		this.pool = pool;
	}

	/**
	 * The given JSON is kept as-is and returned by getJSONObject, so status is never serialized.
	 */
	public Pool$PoolItem(final Pool pool, JSONObject jsonObject) {
		this.pool = pool;
		downloadInfo = null;
		this.jsonObject = jsonObject;

		parseJson(jsonObject);
	}

	/**
	 * If downloadInfo is absent, DownloadInfo gets null. A failure leaves downloadInfo null, and
	 * Pool's status check on it then throws.
	 */
	public Pool$PoolItem parseJson(JSONObject jsonObject) {
		try {
			downloadInfo = new DownloadInfo(
					jsonObject.optJSONObject(DOWNLOAD_INFO));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return this;
	}

	public JSONObject getJSONObject() {
		return jsonObject;
	}

	public String toString() {
		return jsonObject.toString();
	}

	public DownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}

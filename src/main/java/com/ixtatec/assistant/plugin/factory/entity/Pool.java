/*
 * Holds a list of downloadable items parsed from JSON and labels each one DOWNLOAD, UPGRADE or
 * INSTALLED. The label comes from matching the item's filter package names, exact or with
 * wildcards, against a map from installed package name to PackageInfo. When rmInstalled is set,
 * the items are sorted with PoolStatusComparator after labelling. Callers then take items from the
 * front with getAvailableItem, which removes each one as it is handed out.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.pm.PackageInfo;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pool extends AbstractEntity {

	public static final String POOL_ID = "poolId";
	public static final String POOL_ITEMS = "poolItems";
	public static final String RM_INSTALLED = "rmInstalled";
	/**
	 * Package name to PackageInfo, supplied by the caller and only read here.
	 */
	private HashMap installedPackages;
	private String poolId;
	private List poolItems;
	private boolean rmInstalled;
	private Comparator comparator;

	public Pool() {
		comparator = new PoolStatusComparator(this);
	}

	public Pool(HashMap installedPackages, JSONObject jsonObject) {

		comparator = new PoolStatusComparator(this);
		poolId = null;
		poolItems = new ArrayList();
		rmInstalled = false;
		this.installedPackages = installedPackages;
		parseJson(jsonObject);
	}

	public Pool parseJson(JSONObject jsonObject) {

		try {
			int i = 0;
			poolId = jsonObject.optString(POOL_ID, null);

			// A missing poolItems array leaves array null; the resulting NullPointerException is
			// caught, so rmInstalled and the statuses stay unset.
			for (JSONArray array = jsonObject.optJSONArray(POOL_ITEMS); i < array
					.length(); i++) {
				Pool.PoolItem poolItem = new Pool.PoolItem(this,
						array.optJSONObject(i));
				poolItems.add(poolItem);
			}

			rmInstalled = jsonObject.optBoolean(RM_INSTALLED, false);
			// Every item is labelled before the optional sort below.
			for (Iterator iterator = poolItems.iterator(); iterator.hasNext();) {
				Pool.PoolItem poolItem = (Pool.PoolItem) iterator.next();
				poolItem.setStatus(getStatusByPackageFilter(poolItem.getDownloadInfo(), installedPackages));
			}

			if (rmInstalled) {
				Collections.sort(poolItems, comparator);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	// An installed package is an upgrade candidate unless both its versionCode
	// and its "ggvercode" meta-data are at least those of the download.
	private int getStatusByVersion(DownloadInfo downloadInfo,
			PackageInfo packageInfo) {
		// 2 is PoolItem.UPGRADE. Download verCode 6 against installed versionCode 5 skips the
		// inner check and stays UPGRADE; verCode 5 against 5, with meta ggvercode 3 and download
		// ggVerCode 4, also stays UPGRADE.
		int status = 2;
		if (downloadInfo.getVerCode().intValue() <= packageInfo.versionCode) {
			int ggVerCode;
			try {
				ggVerCode = Integer
						.parseInt(String.valueOf(packageInfo.applicationInfo.metaData
								.get("ggvercode")));
			} catch (Exception ex) {
				// Missing or non-numeric ggvercode meta-data, including a null metaData bundle,
				// counts as installed.
				return Pool.PoolItem.INSTALLED;
			}
			if (downloadInfo.getGgVerCode().intValue() <= ggVerCode) {
				status = Pool.PoolItem.INSTALLED;
			}
		}
		return status;
	}

	private int getStatusByPackageFilter(DownloadInfo downloadInfo, HashMap installedPackages) {
		// An empty filter list falls through to DOWNLOAD.
		for (Iterator iterator = downloadInfo.getFilterPkgNames().iterator(); iterator.hasNext();) {
			String packageName = (String) iterator.next();
			// The first exact name decides alone: if installed it goes to the version check,
			// otherwise DOWNLOAD, and later filter names are not tried.
			if (!packageName.contains("*")) {
				if (installedPackages.containsKey(packageName)) {
					return getStatusByVersion(downloadInfo, (PackageInfo) installedPackages.get(packageName));
				}
				return Pool.PoolItem.DOWNLOAD;
			}
			// A wildcard name scans installed packages in HashMap order and the first match
			// decides; with no match the loop moves on to the next filter name.
			for (Iterator iterator1 = installedPackages.keySet().iterator(); iterator1.hasNext();) {
				String installedPkgName = (String) iterator1.next();
				if (matchesWildcard(packageName, installedPkgName)) {
					return getStatusByVersion(downloadInfo, (PackageInfo) installedPackages.get(installedPkgName));
				}
			}

		}

		return Pool.PoolItem.DOWNLOAD;
	}

	// Pattern match where '*' stands for any run of characters and '.' for any
	// single character; both strings get a '\0' terminator so they must end together.
	public static boolean matchesWildcard(String s, String s1) {
		// tmp marks the pattern positions live before text char j and flag those live after it. A
		// '*' at a live position makes the next position live at once, and also stays live while
		// consuming the char. Example: pattern a* against ab ends with flag[3] true, reached when
		// the pattern's terminator meets the text's.
		s1 += '\0';
		s += '\0';

		int i = s.length();
		boolean flag[] = new boolean[i + 1];
		boolean tmp[] = new boolean[i + 1];
		tmp[0] = true;
		int j = 0;
		do {
			if (j >= s1.length()) {
				break;
			}
			char c1 = s1.charAt(j);
			flag = new boolean[i + 1];
			for (int k = 0; k < i; k++) {
				char c2 = s.charAt(k);
				if (tmp[k] && c2 == '*') {
					tmp[k + 1] = true;
				}
				if (tmp[k] && c2 == c1) {
					flag[k + 1] = true;
				}
				if (tmp[k] && c2 == '.') {
					flag[k + 1] = true;
				}
				if (tmp[k] && c2 == '*') {
					flag[k] = true;
				}
				if (tmp[k] && c2 == '*') {
					flag[k + 1] = true;
				}
			}

			j++;
			tmp = flag;
		} while (true);
		// True only when the whole pattern, terminator included, was consumed by the last text
		// character.
		return flag[i];
	}

	/**
	 * Takes the head item and removes it, so each item is handed out once; returns null once the
	 * pool is empty.
	 */
	public Pool.PoolItem getAvailableItem() {
		Pool.PoolItem poolItem = null;
		if (poolItems.size() > 0) {
			poolItem = (Pool.PoolItem) poolItems.get(0);
			poolItems.remove(poolItem);
		}
		return poolItem;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(POOL_ID, poolId);
			JSONArray array = new JSONArray();
			// Items are written from the JSON they were parsed from, in their current order, so
			// statuses are not included and items already handed out are gone.
			for (Iterator iterator = poolItems.iterator(); iterator.hasNext(); array
					.put(((Pool.PoolItem) iterator.next()).getJSONObject())) {
			}
			jsonObject.put(POOL_ITEMS, array);
			jsonObject.put(RM_INSTALLED, rmInstalled);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonObject;
	}

	public String toString() {
		return getJSONObject().toString();
	}

	public String getPoolId() {
		return poolId;
	}

	public List getPoolItems() {
		return poolItems;
	}

	public boolean isRmInstalled() {
		return rmInstalled;
	}

	public static class PoolItem extends AbstractEntity {

		public static final String DOWNLOAD_INFO = "downloadInfo";
		public static final String ACTION = "action";
		private DownloadInfo downloadInfo;
		/**
		 * The item's original JSON, returned as is by getJSONObject and toString.
		 */
		private JSONObject jsonObject;


		/**
		 * Stays 0 (DOWNLOAD) until the owning Pool calls setStatus during parseJson.
		 */
		private int status;

		public static final int DOWNLOAD = 0;
		public static final int INSTALL = 1;
		public static final int UPGRADE = 2;
		public static final int INSTALLED = 3;


		final Pool pool;

		public PoolItem(final Pool pool) {
			this.pool = pool;
		}

		public PoolItem(final Pool pool, JSONObject jsonObject) {
			this.pool = pool;
			downloadInfo = null;
			this.jsonObject = jsonObject;

			parseJson(jsonObject);
		}

		public PoolItem parseJson(JSONObject jsonObject) {
			try {
				// A missing downloadInfo key passes null to DownloadInfo; any exception is printed
				// and downloadInfo stays null.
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
}

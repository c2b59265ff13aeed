/*
 * Builds the app and device headers that every request message in these operations carries, and
 * turns parsed server replies into rows saved through ResourceStore. The header builders read the
 * package manager, Build constants, display metrics, and values held by IPlayApplication and
 * SystemInfo. The save helpers convert protobuf messages into GamePackageItem, GameLabelItem or
 * ResourceItem objects, collect them in lists, and hand each list to ResourceStore. After a topic
 * or search reply, saveTopicResources and saveTopicResourceItems are called together: packages and
 * labels first, then articles and their package links.
 */
package com.ixtatec.assistant.crack.operation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.ixtatec.assistant.crack.AppHeader;
import com.ixtatec.assistant.crack.AppInfo;
import com.ixtatec.assistant.crack.AppInfoMessage;
import com.ixtatec.assistant.crack.ArticleInfo;
import com.ixtatec.assistant.crack.Entry;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.ItemEntry;
import com.ixtatec.assistant.crack.provider.resource.GameLabelItem;
import com.ixtatec.assistant.crack.provider.resource.GamePackageItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.util.DeviceUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperationUtils {

	/**
	 * Collects device identity and screen data: the global device id, Build fingerprint, model,
	 * product, SDK level and manufacturer, the GPU renderer string, display density and pixel
	 * size, and the MAC address kept on IPlayApplication.
	 */
	public static AppHeader buildDeviceInfo(Context context) {
		AppHeader header = new AppHeader();
		header.setDeviceId(SystemInfo.getGlobalDeviceId(context));
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		header.setFingerprint(Build.FINGERPRINT);
		header.setModel(Build.MODEL);		
		header.setProduct(Build.PRODUCT);
		header.setSdkInt(Build.VERSION.SDK_INT);
		header.setManufacturer(Build.MANUFACTURER);
		header.setGpuRenderer(DeviceUtils.getGpuRendererString());
		header.setDensity(dm.density);
		header.setScreenWidth(dm.widthPixels);        
		header.setScreenHeight(dm.heightPixels);
		header.setMacAddress(IPlayApplication.macAddress);
		return header;
	}

	/**
	 * Packs app identity into a generic Entry. The channel goes in the hash field, the package
	 * name in the name field, the APK source path in the path field and the version code in the
	 * count field.
	 */
	public static Entry buildAppInfo(Context context) {
		Entry entry = new Entry();
		entry.setHash(IPlayApplication.channel);
		entry.setName(context.getPackageName());
		entry.setPath(context.getApplicationInfo().sourceDir);
		entry.setCount(getVersionCode(context));
		return entry;
	}
	
	/**
	 * Returns the versionCode of this app's own package, or 0 if the package manager cannot find
	 * it.
	 */
	private static int getVersionCode(Context context) {
		int version = 0; 
        try {
			PackageInfo i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = i.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * For each item, every AppInfoMessage becomes a package row and the item's own AppInfo becomes
	 * one label row. Packages are bulk-inserted before labels are saved, and an empty list still
	 * makes both store calls with empty lists.
	 */
	public static void saveTopicResources(Context context, List<ItemEntry> itemList)
	{
		List<GamePackageItem> packageItems = new ArrayList<GamePackageItem>();
		List<GameLabelItem> labelItems = new ArrayList<GameLabelItem>();

		for (ItemEntry item : itemList) {
			for (AppInfoMessage appInfo : item.getAppInfoMessages()) {
				packageItems.add(new GamePackageItem(appInfo));
			}
			labelItems.add(new GameLabelItem(item.getAppInfo()));
		}

		ResourceStore.bulkInsertPackages(context, packageItems);
		ResourceStore.saveLabels(context, labelItems);
	}

	/**
	 * Only labels are saved here; no package rows are written.
	 */
	public static void saveLikeResources(Context context, List<AppInfo> likeItems)
	{
		List<GameLabelItem> labelItems = new ArrayList<GameLabelItem>();
		for (AppInfo item : likeItems) {
			labelItems.add(new GameLabelItem(item));
		}		
		ResourceStore.saveLabels(context, labelItems);
	}

	/**
	 * Each message is parsed again from its own serialized bytes, giving a new message object to
	 * wrap. A message that fails to parse is skipped silently, and the rest are bulk-inserted.
	 */
	public static void saveParsedResources(Context context, List<AppInfoMessage> appInfoList)
	{
		List<GamePackageItem> packageItems = new ArrayList<GamePackageItem>();
		for (AppInfoMessage appInfoMessage : appInfoList) {
			try {
				AppInfoMessage appInfoMsg = AppInfoMessage.parseFrom(appInfoMessage.toByteArray());
				packageItems.add(new GamePackageItem(appInfoMsg));
			} catch (InvalidProtocolBufferMicroException e) {
			}
		}

		ResourceStore.bulkInsertPackages(context, packageItems);
	}
	
	/**
	 * Uses the same conversion as saveParsedResources, but the items go to
	 * ResourceStore.updatePackages instead of a bulk insert.
	 */
	public static void saveParsedResourceEntries(Context context, List<AppInfoMessage> appInfoList)
	{
		List<GamePackageItem> packageItems = new ArrayList<GamePackageItem>();
		for (AppInfoMessage appInfoMessage : appInfoList) {
			try {
				AppInfoMessage appInfoMsg = AppInfoMessage.parseFrom(appInfoMessage.toByteArray());
				packageItems.add(new GamePackageItem(appInfoMsg));
			} catch (InvalidProtocolBufferMicroException e) {
			}
		}

		ResourceStore.updatePackages(context, packageItems);
	}


	/**
	 * Articles are keyed by timestamp so savePackageRelations can link each package to its
	 * article, and two articles with the same timestamp leave only the later one in the map. Flag
	 * bit 7 of every item follows mergeRefreshOp. When it is true, the store is cleared before
	 * saving, so the new list replaces the old; when false, the items are added to what is stored.
	 */
	public static void saveResourceItems(Context context, List<ArticleInfo> articleList, List<AppInfoMessage> appInfoList, boolean mergeRefreshOp)
	{
		List<ResourceItem> resourceItems = new ArrayList<ResourceItem>();
		HashMap<Long, ArticleInfo> articleInfoMap = new HashMap<Long, ArticleInfo>();

		for (ArticleInfo article : articleList) {
			ResourceItem resourceItem = new ResourceItem(article);
			resourceItem.setFlagBit7(mergeRefreshOp);
			resourceItems.add(resourceItem);
			articleInfoMap.put(article.getTimestamp(), article);
		}

		if (mergeRefreshOp) {
			ResourceStore.clearResources(context);
		}
		ResourceStore.saveResourceItems(context, resourceItems);

		for (AppInfoMessage appInfoMessage : appInfoList) {
			ResourceStore.savePackageRelations(context, appInfoMessage, articleInfoMap);
		}
	}
	
	/**
	 * Flattens the package messages of all items into one list and saves the articles without
	 * clearing earlier resources.
	 */
	public static void saveTopicResourceItems(Context context, List<ArticleInfo> articleList, List<ItemEntry> itemList) 
	{
		List<AppInfoMessage> appInfoList = new ArrayList<AppInfoMessage>();
		for (ItemEntry item : itemList) {
			appInfoList.addAll(item.getAppInfoMessages());
		}

		saveResourceItems(context, articleList, appInfoList, false);
	}  
    
    /**
     * Round-trips one message through its bytes and saves it as a single package; a parse failure
     * only prints the stack trace.
     */
    public static void saveResource(Context context, AppInfoMessage appInfoMessage)
	{
		try {
			AppInfoMessage appInfoMsg = AppInfoMessage.parseFrom(appInfoMessage.toByteArray());
			ResourceStore.savePackage(context, new GamePackageItem(appInfoMsg));
		} catch (InvalidProtocolBufferMicroException e) {
			e.printStackTrace();
		}
	}	
}

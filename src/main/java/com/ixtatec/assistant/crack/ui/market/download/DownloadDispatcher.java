/*
 * Routes download requests for market games and controls existing download tasks. startDownload
 * stores the caller's context and listener in static fields, then checks device compatibility and
 * either starts at once or shows one or two warning dialogs first. startNewDownload adds a pending
 * entry keyed by game id, which blocks duplicate requests. It then either starts a direct download
 * or shows a link-choice dialog. Every exit of the direct path removes the pending entry again,
 * and so does cancelling the choice dialog. The dialogs need the context set by startDownload, so
 * startDownload must run before any of them.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.installer.InstallHelper;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.util.DeviceUtils;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.ixtatec.assistant.plugin.entity.DownloadLink;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadDispatcher {
	
	 /**
	  * Runs one control action on an existing task: 1 pauses, 2 resumes, 3 restarts and 4 installs
	  * the downloaded file. Actions 1 to 3 act only when the queried status matches the expected
	  * value, so a repeated tap does nothing. Any exception is printed and swallowed.
	  */
	 public static void dispatchAction(Context context, String gameId, String packageName, DownloadTaskInfo info, int action) {
		 try {
			 switch(action) {
			 case 1: {
				 if(null == info) return;
				 if(DownloadHelper.queryDownloadStatus(info.getDownloadId()) == 2) {
					 DownloadHelper.getDownloadManager().pauseDownload(info.getDownloadId());
				 }
			 }break;
			 case 2: {
				 if(null == info) return;
				 if(DownloadHelper.queryDownloadStatus(info.getDownloadId()) == 4) {
					 DownloadHelper.getDownloadManager().resumeDownload(info.getDownloadId());
				 }
			 }break;
			 // Example: restart goes ahead only when the status query returns 16. The event is
			 // reported before restartDownload is called.
			 case 3: {
				 if(null == info) return;
				 if(DownloadHelper.queryDownloadStatus(info.getDownloadId()) == 16) {
					 PageRouter.reportEvent(context, 103, info.getGameId(), packageName);
					 DownloadHelper.getDownloadManager().restartDownload(info.getDownloadId());
				 }
			 }break;
			 case 4: {
				// Installs from the local path stored for this download id. The -1L and the
				// trailing 1 are passed through to InstallHelper unchanged.
				InstallHelper.installGameFile(context, DownloadHelper.getDownloadLocalPath(info.getDownloadId()), -1L, gameId, 1);
			 }break;
			 }
		 } catch(Exception e) {
			 e.printStackTrace();
		 }
	 }
	
	/**
	 * Per-request state shared by every dialog and listener in this package. Each call to
	 * startDownload overwrites it, so the latest caller wins.
	 */
	private static String sourceTag;
	private static int fromType;
	static Context context;
	/**
	 * Maps game id to the GameDownloadInfo whose request is in flight; isPending reads it to
	 * refuse duplicates.
	 */
	public static Map pendingDownloads = new HashMap();
	private static DownloadResultListener2 statusListener;

	public static void startDownload(Context context, GameDownloadInfo info, DownloadResultListener2 listener) {
		statusListener = listener;
		DownloadDispatcher.context = context;
		sourceTag = "";
		fromType = info.getFromType();
		// Result 0 starts at once and 2 shows only the incompatibility dialog. Any other value
		// shows the softer "may run" dialog, which can chain into the incompatibility dialog.
		int compatibility = DeviceUtils.checkCompatibility(info.getMinSdk(), info.getGpuRendererList());
		if(compatibility == 0) {
			startNewDownload(info);
		} else if(compatibility == 2) {
			showIncompatibleDialog(info);
		} else {
			showCompatibilityDialog(info, compatibility, new DownloadContinueAction(info));
		}
		
	}
	
	/**
	 * The negative button does nothing, because no pending entry has been created yet at this
	 * stage.
	 */
	private static void showCompatibilityDialog(GameDownloadInfo item, int compatibility, Callback callback) {
		new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog))
		.setTitle(R.string.tips).setMessage(R.string.download_game_mayberun)
		.setPositiveButton(R.string.continue_download, new CompatibilityDialogClickListener(compatibility, item, callback))
		.setNegativeButton(R.string.cancel, null).show();
	}
	
	static void showIncompatibleDialog(GameDownloadInfo gameItem) {
		new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog))
		.setTitle(R.string.tips).setMessage(R.string.download_game_unsupport)
		.setPositiveButton(R.string.continue_download, new DownloadConfirmClickListener(gameItem))
		.setNegativeButton(R.string.cancel, null).show();
	}
	
	public static void removePending(String gameId) {
		pendingDownloads.remove(gameId);
	}
	
	/**
	 * Only this method adds pending entries. The pending check comes first, so a second tap for
	 * the same game shows a toast instead of starting a second download.
	 */
	static void startNewDownload(GameDownloadInfo gameItem) {
		if (isPending(gameItem))
			ToastHelper.show("正在请求下载，请稍后再试", true);
		else {
			pendingDownloads.put(gameItem.getGameId(), gameItem);
			DownloadInfoBuilder builder = new DownloadInfoBuilder()
	                .setTitle(gameItem.getGameName())
	                .setFromType(gameItem.getFromType())
	                .setIconUrl(gameItem.getIconUrl())
	                .setGameId(gameItem.getGameId())
	                .setPackageName(gameItem.getPkgName());
			// Download type 1 uses the first direct link straight away; any other type lets the
			// user pick a link from the adapter's list.
			if (gameItem.getDownloadType() == 1)
				startDirectDownload(builder.build(), gameItem);
			else
				showDownloadChoiceDialog(builder.build(), gameItem);
		}
	}
	
	/**
	 * Scans the keys with the null-safe TextUtils.equals. Example: keys {"7","9"} and id "9" give
	 * true; an empty map returns false at once.
	 */
	private static boolean isPending(GameDownloadInfo gameItem) {
		if (!pendingDownloads.isEmpty()) {
			Iterator it = pendingDownloads.keySet().iterator();
			do {
				if (!it.hasNext())
					return false;
			} while (!TextUtils.equals((String) it.next(), gameItem.getGameId()));
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The dialog is cancelable and also cancels on an outside touch. Both routes reach
	 * DownloadDialogCancelListener, which clears the pending entry; the item click listener takes
	 * over the started request.
	 */
	private static void showDownloadChoiceDialog(DownloadExtras extras, GameDownloadInfo gameItem) {
		ListView listView = new ListView(context);
		listView.setDivider(null);
		DownloadLinkAdapter listAdapter = new DownloadLinkAdapter(context, gameItem);
		listView.addHeaderView(LayoutInflater.from(context).inflate(R.layout.view_downloadlink_header, null));
		listView.setAdapter(listAdapter);
		AlertDialog dialog = (new android.app.AlertDialog.Builder(context))
				.setView(listView)
				.setCancelable(true).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new DownloadDialogDismissListener());
		dialog.setOnCancelListener(new DownloadDialogCancelListener(gameItem));
		listView.setOnItemClickListener(new DownloadLinkClickListener(listAdapter, gameItem, extras, dialog));
	}

	private static void startDirectDownload(DownloadExtras extras, GameDownloadInfo gameItem) {
		String name = gameItem.getGameName();
		String ext = gameItem.getGameId();
		String pkgName = gameItem.getPkgName();
		// Null fields are replaced with the text "null" before they go to the analytics call.
		if(name == null) {
			name = "null";
		} 
		if(ext == null) {
			ext = "null";
		}
		if(pkgName == null) {
			pkgName = "null";
		}
		TalkingDataUtils.getTDDownloadTotalDot(context, name, ext, pkgName);
		// If there are no direct links, the request fails early and the pending entry is removed,
		// so the user can retry later.
		if (gameItem.getDownloadLinks().getDirectDownload() == null
				|| gameItem.getDownloadLinks().getDirectDownload().getDownloadLinks().size() == 0) {
			removePending(gameItem.getGameId());
			if (statusListener != null)
				statusListener.onFailed("无下载信息");
			return;
		}
		String url = ((DownloadLink) gameItem.getDownloadLinks()
				.getDirectDownload().getDownloadLinks().get(0)).getUrl();
		// A URL that already has a download record is reported as a failure rather than downloaded
		// twice.
		if (DownloadHelper.hasDownloadUri(url)) {
			removePending(gameItem.getGameId());
			if (statusListener != null)
				statusListener.onFailed("已存在下载记录");
		} else {
			long id = DownloadHelper.startTrackedDownload(url, 1, extras);
			PageRouter.reportEvent(context, 101, gameItem.getGameId(), gameItem.getPkgName());
			Intent t = new Intent("downloadjsinterface.download.started");
			t.putExtra("extra_gameid", gameItem.getGameId());
			t.putExtra("extra_pkgname", gameItem.getPkgName());
			IPlayApplication.getApplication().sendBroadcast(t);
			Map map = TalkingDataUtils.getTDDataMap(gameItem.getGameName(), gameItem.getGameId(), gameItem.getPkgName());
			String eventId = "直接下载";
			String label = "下载";
			TCAgent.onEvent(context, eventId, label, map);
			// The item is marked with the new id, status 2 and type 2, then saved, so the
			// repository reflects the started download before listeners hear of it.
			gameItem.setDownloadId(id);
			gameItem.setDownloadStatus(2);
			gameItem.setDownloadType(2);
			DownloadRepository.getInstance(context).saveDownload(gameItem);
			if (statusListener != null)
				statusListener.onStarted(id);
			// The pending entry is removed last, after the save and the callback.
			removePending(gameItem.getGameId());
		}
	}
}

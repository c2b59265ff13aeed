/*
 * Builds string maps of game and device details and sends them as analytics events through
 * TCAgent.onEvent. Game details come either straight from the caller or from a LocalGameDao lookup
 * by game id, and each dot method pairs a fixed event name and label with such a map. The integer
 * constants select event names: getInstallEventName turns an install source into its label, and
 * logForGameFlow uses a FLOW_ value as a direct index into flowKeys.
 */
package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.os.Build;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.CarouselAdapter;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.plugin.GameCard;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TalkingDataUtils {

	public final static int INSTALL_FROM_GAME_LIST = 0;
	public final static int INSTALL_FROM_DETAIL = 1;
	public final static int INSTALL_FROM_DOWNLOAD_LIST = 2;
	public final static int INSTALL_FROM_LOCAL_LIST = 3;
	public final static int INSTALL_FROM_COPY = 4;
	public final static int INSTALL_FROM_AUTO = 5;
	public final static int INSTALL_FROM_FILE_LIST = 6;
	public final static int INSTALL_FROM_WEB_LIST = 7;

	public static final int FLOW_ENTER_DETAIL_PAGE = 0;
	public static final int FLOW_DOWNLOAD_START = 1;
	public static final int FLOW_DOWNLOAD_FAIL = 2;
	public static final int FLOW_DOWNLOAD_SUCCESS = 3;
	public static final int FLOW_INSTALL_START = 4;
	public static final int FLOW_INSTALL_FAIL = 5;
	public static final int FLOW_INSTALL_SUCCESS = 6;

	/**
	 * Ordered to match FLOW_ENTER_DETAIL_PAGE (0) through FLOW_INSTALL_SUCCESS (6); a new flow
	 * constant needs its name at the same position, because logForGameFlow indexes this array
	 * directly.
	 */
	public static String[] flowKeys = {"详情页","下载开始","下载失败","下载成功","安装开始","安装失败","安装成功"};


	public static Map getTDDataMap(String gameName, String gameId, String pkgName) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("游戏名称", gameName);
		map.put("GameId", gameId);
		map.put("PkgName", pkgName);
		return map;
	}

	/**
	 * Returns an empty map when the id is not found by LocalGameDao or the lookup throws, so the
	 * event is still sent, only without game fields.
	 */
	public static Map getTDDataMap(Context context, String gameId) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			LocalGameDao dao = LocalGameDao.getInstance(context);
			GameCard game = dao.getByGameId(gameId);
			if (game != null) {
				String gameName = game.getGameName();
				String pkgName = game.getPkgName();
				map.put("游戏名称", gameName);
				map.put("GameId", gameId);
				map.put("PkgName", pkgName);
			}
		} catch (Exception e) {

		}

		return map;
	}

	/**
	 * Any unknown value and INSTALL_FROM_FILE_LIST both give an empty string.
	 */
	public static String getInstallEventName(int arg) {

		String result = "";
		switch (arg) {
			case INSTALL_FROM_GAME_LIST:
				result = "列表页点击安装";
				break;
			case INSTALL_FROM_DETAIL:
				result = "详情页点击安装";
				break;
			case INSTALL_FROM_DOWNLOAD_LIST:
				result = "下载管理页点击安装";
				break;
			case INSTALL_FROM_LOCAL_LIST:
				result = "本地安装包页点击安装";
				break;
			case INSTALL_FROM_COPY:
				result = "拷贝到SD卡安装";
				break;
			case INSTALL_FROM_AUTO:
				result = "下载完成自动安装";
				break;
			case INSTALL_FROM_FILE_LIST:
				result = "";
				break;
			case INSTALL_FROM_WEB_LIST:
				result = "HTML页面点击安装";
				break;
		}
		return result;
	}

	/**
	 * The time is turned into text by CarouselAdapter.formatTime, so every value in the map is a
	 * String; this version differs from getTimeCalcMap(long) only by the added request address
	 * entry.
	 */
	public static Map getTimeCalcMap(String url, long time) {
		String ip = NetworkUtils.getLocalIpAddress();
		String netinfo = NetworkUtils.getNetWorkSubType();
		Map<String, String> result = new HashMap<>();
		result.put("请求地址", url);
		result.put("时间(毫秒)", CarouselAdapter.formatTime(time));
		result.put("ip地址", ip);
		result.put("网络信息", netinfo);
		result.put("品牌", Build.BRAND);
		result.put("设备信息", Build.MODEL);
		result.put("FingerPrint", Build.FINGERPRINT);
		result.put("Android版本", Integer.toString(Build.VERSION.SDK_INT));
		return result;
	}

	public static Map getTimeCalcMap(long time) {
		String ip = NetworkUtils.getLocalIpAddress();
		String netinfo = NetworkUtils.getNetWorkSubType();
		Map<String, String> result = new HashMap<>();
		result.put("时间(毫秒)", CarouselAdapter.formatTime(time));
		result.put("ip地址", ip);
		result.put("网络信息", netinfo);
		result.put("品牌", Build.BRAND);
		result.put("设备信息", Build.MODEL);
		result.put("FingerPrint", Build.FINGERPRINT);
		result.put("Android版本", Integer.toString(Build.VERSION.SDK_INT));
		return result;
	}

	public static void getTDDownloadTotalDot(Context context, String gameName, String gameId, String pkgName) {
		Map map = getTDDataMap(gameName, gameId, pkgName);
		TCAgent.onEvent(context, "下载总数打点", "下载", map);
	}

	public static void getTDDownloadFinishTotalDot(Context context, String gameName, String gameId, String pkgName) {
		Map map = getTDDataMap(gameName, gameId, pkgName);
		TCAgent.onEvent(context, "下载完成总数打点", "下载", map);
	}

	public static void getTDInstallTotalDot(Context context, String gameName, String gameId, String pkgName) {
		Map map = getTDDataMap(gameName, gameId, pkgName);
		TCAgent.onEvent(context, "安装总数打点", "安装游戏", map);
	}

	/**
	 * Uses the DAO lookup, so an unknown gameId still sends the install event, with an empty map.
	 */
	public static void getTDInstallTotalDot(Context context, String gameId) {
		Map map = getTDDataMap(context, gameId);
		TCAgent.onEvent(context, "安装总数打点", "安装游戏", map);
	}

	public static void getTDInstallFinishTotalDot(Context context, String gameName, String gameId, String pkgName) {
		Map map = getTDDataMap(gameName, gameId, pkgName);
		TCAgent.onEvent(context, "安装完成总数打点", "安装游戏", map);
	}

	/**
	 * A dotNumber outside 0 to 6 throws ArrayIndexOutOfBoundsException before any event is sent;
	 * the event is always sent with the application object as context.
	 */
	public static void logForGameFlow(int dotNumber, Map map) {
		TCAgent.onEvent(IPlayApplication.getApplication(), flowKeys[dotNumber], "下载", map);
	}
}

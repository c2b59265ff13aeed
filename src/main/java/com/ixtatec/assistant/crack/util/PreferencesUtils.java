/*
 * Wraps Android SharedPreferences behind static getters and setters, so callers never handle keys
 * or file names directly. Most values live in the default preferences of the application object.
 * Some groups use their own private file reached through the passed Context: wanted games, ignored
 * upgrades, upgrade notification values, version and click states, and several on/off switches.
 * Structured data such as download extras, hot search words and the feed are kept as JSON text in
 * a single string entry, so each update reads, parses, changes and rewrites the whole string.
 * Setters using commit write synchronously, while those using apply write in the background.
 */
package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lantevik.download.providers.downloads.DownloadExtras;
import com.ixtatec.assistant.crack.IPlayApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreferencesUtils {

    /**
     * Values stored per game id in the wanted_game file; GAME_UNWANTED is also what getWantState
     * reports for an id never stored.
     */
    public static final int GAME_UNWANTED = -1;
    public static final int GAME_WANTED = 1;

    /**
     * Returns true only while the first_run key is absent, as after a fresh install or cleared
     * data, and the same call flips it, so later calls return false.
     */
    public static boolean isFirstRun() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        boolean isFirst = prefs.getBoolean("first_run", true);
        if (isFirst) {
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // a second call in the same process already sees false.
            prefs.edit().putBoolean("first_run", false).apply();
        }
        return isFirst;
    }

    /**
     * Returns GAME_UNWANTED (-1) for ids never stored or dropped by removeWant, so a missing id
     * looks the same as one stored as -1.
     */
    public static int getWantState(Context context, String gameId) {
        SharedPreferences prefs = context.getSharedPreferences("wanted_game", Context.MODE_PRIVATE);
        return prefs.getInt(gameId, GAME_UNWANTED);
    }

    public static void setWantState(Context context, String gameId, int state) {
        SharedPreferences prefs = context.getSharedPreferences("wanted_game", Context.MODE_PRIVATE);
        // commit blocks until the value is written, unlike the apply calls used by most setters in
        // this class.
        prefs.edit().putInt(gameId, state).commit();
    }

    public static void removeWant(Context context, String gameId) {
        SharedPreferences prefs = context.getSharedPreferences("wanted_game", Context.MODE_PRIVATE);
        prefs.edit().remove(gameId).commit();
    }

    /**
     * Collects every key in the wanted_game file whatever its stored state, so an id set to
     * GAME_UNWANTED through setWantState is still listed; only removeWant takes an id out of this
     * list.
     */
    public static ArrayList getAllWantedGameList(Context context) {
        ArrayList idList = new ArrayList();
        SharedPreferences prefs = context.getSharedPreferences("wanted_game", Context.MODE_PRIVATE);
        // The cast assumes getAll hands back a HashMap, and the ids come out in that map's
        // iteration order, not in the order they were stored.
        HashMap<String, ?> map = (HashMap<String, ?>) prefs.getAll();
        for (String id : map.keySet()) {
            idList.add(id);
        }
        return idList;
    }

    /**
     * Absent ids count as not ignored; cancelIgnoreUpgrade removes the key instead of storing
     * false, which gives the same result here.
     */
    public static boolean isUpgradeIgnored(Context context, String gameId) {
        return context.getSharedPreferences("ignored_upgrades", Context.MODE_PRIVATE).getBoolean(gameId, false);
    }

    public static void ignoreUpgrade(Context context, String gameId) {
        context.getSharedPreferences("ignored_upgrades", Context.MODE_PRIVATE).edit().putBoolean(gameId, true).apply();
    }

    public static void cancelIgnoreUpgrade(Context context, String gameId) {
        context.getSharedPreferences("ignored_upgrades", Context.MODE_PRIVATE).edit().remove(gameId).apply();
    }

    /**
     * Stores an int per game id in upgradable_game_notification; getUpgradeNotificationShowedTime
     * returns -1 for ids never stored.
     */
    public static void setUpgradeNotificationShowed(Context context, String gameid, int value) {
        context.getSharedPreferences("upgradable_game_notification", Context.MODE_PRIVATE).edit().putInt(gameid, value).apply();
    }

    public static int getUpgradeNotificationShowedTime(Context context, String gameid) {
        return context.getSharedPreferences("upgradable_game_notification", Context.MODE_PRIVATE).getInt(gameid, -1);
    }

    /**
     * Wipes every game's entry in the file, not only gameid, then stores 0 for gameid; both apply
     * calls take effect in memory in order, so the file ends up holding only gameid with value 0.
     */
    public static void clearUpgradeNotification(Context context, String gameid) {
        context.getSharedPreferences("upgradable_game_notification", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("upgradable_game_notification", Context.MODE_PRIVATE).edit().putInt(gameid, 0).apply();
    }

    /**
     * Sets has_shown to true in the default preferences; nothing in this class resets it.
     */
    public static void setInstallerPopupShown() {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putBoolean("has_shown", true).apply();
    }

    /**
     * Returns 0 when last_update_time was never written; this class has no setter for that key.
     */
    public static long getLastUpdateTimeStamp(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong("last_update_time", 0);
    }

    public static void saveUninstalledCnt(int value) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putInt("uninstalledCnt", value).apply();
    }

    public static int getUninstalledCnt() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        return prefs.getInt("uninstalledCnt", 0);
    }

    /**
     * Registers on the whole default preferences, so the listener fires for a change to any key
     * there, not just upgradableCount, and must check the key it receives. SharedPreferences keeps
     * listeners only weakly, so the caller has to hold a strong reference for callbacks to keep
     * arriving.
     */
    public static void setUpgradableGamesCountChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Returns 0 until setUpgradableGamesCount stores a value; that setter's write is what
     * listeners registered above are notified of.
     */
    public static int getUpgradableGamesCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        return prefs.getInt("upgradableCount", 0);
    }

    public static void setUpgradableGamesCount(int count) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putInt("upgradableCount", count).apply();
    }

    /**
     * Returns 0 until setTabBarHeight has stored a value.
     */
    public static int getTabBarHeight() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        return prefs.getInt("tabBarHeight", 0);
    }

    public static void setTabBarHeight(int height) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putInt("tabBarHeight", height).apply();
    }

    /**
     * Falls back to a fixed built-in word until setHotSearchWord stores one.
     */
    public static String getHotSearchWord() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        return prefs.getString("hotSearchWord", "炉石传说");
    }

    public static void setHotSearchWord(String word) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putString("hotSearchWord", word).apply();
    }

    /**
     * The caller's name is used as-is as a key in the default preferences, sharing that namespace
     * with every other key in this class, so a name equal to one of them would overwrite it.
     */
    public static void putAdDownloadId(String name, long value) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putLong(name, value).commit();
    }

    /**
     * Returns -1 when no id was stored under name.
     */
    public static long findAdDownloadId(String name) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        return prefs.getLong(name, -1);
    }

	/**
	 * Every extra keyed by download id lives in one JSON object string under
	 * download_engine_extra, looked up by the id's decimal text, so id 42 reads the property "42".
	 * Returns null when the id is absent or when the stored text or the entry fails to parse,
	 * because every exception is swallowed.
	 */
	public static DownloadExtras getDownloadEngineExtra(long id) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
		// Defaults to the text of an empty JSON object, so a fresh install parses cleanly and
		// simply has no entries.
		String jsonStr = prefs.getString("download_engine_extra", new JSONObject().toString());
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has(Long.toString(id))) {
				return DownloadExtras.fromJson(jsonObject.optString(Long.toString(id)));
			}

		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Adds or replaces the entry for urlString by reparsing the whole JSON object under
	 * download_engine_extra_by_url and writing it back. A null extraString throws inside the try
	 * before the edit, leaving the stored string as it was.
	 */
	public static void putDownloadEngineExtraByUrl(String urlString, DownloadExtras extraString) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
		String jsonStr = prefs.getString("download_engine_extra_by_url", new JSONObject().toString());
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Stores whatever toJson returns; both readers fetch it with optString, which yields
			// its text form, and pass that to DownloadExtras.fromJson.
			jsonObject.put(urlString,extraString.toJson());
			prefs.edit().putString("download_engine_extra_by_url", jsonObject.toString()).apply();
		} catch (Exception e) {

		}
	}

	/**
	 * Returns null for an unknown url or any parse failure.
	 */
	public static DownloadExtras getDownloadEngineExtraByUrl(String url) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
		String jsonStr = prefs.getString("download_engine_extra_by_url", new JSONObject().toString());

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has(url)) {
				return DownloadExtras.fromJson(jsonObject.optString(url));
			}

		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Takes an int id while the getter and remover take a long; all three use the decimal text as
	 * the property name, so id 7 is "7" in each, which matches only while the long id fits in int
	 * range.
	 */
	public static void setDownloadEngineExtra(int id, DownloadExtras value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
		String jsonStr = prefs.getString("download_engine_extra", new JSONObject().toString());
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			jsonObject.put(Integer.toString(id), value.toJson());
			prefs.edit().putString("download_engine_extra", jsonObject.toString()).apply();
		} catch (Exception e) {

		}
	}

	/**
	 * Writes the object back whether or not the id was present, so an absent id still rewrites the
	 * unchanged string.
	 */
	public static void removeDownloadEngineExtra(long id) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
		String jsonStr = prefs.getString("download_engine_extra", new JSONObject().toString());
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has(Long.toString(id)))
				jsonObject.remove(Long.toString(id));
			prefs.edit().putString("download_engine_extra", jsonObject.toString()).apply();
		} catch (Exception e) {

		}
	}

    /**
     * Stays false until setHasRequestedHotSearchWordsOnce is called; nothing in this class clears
     * it.
     */
    public static boolean hasRequestedHotSearchWordsOnce() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        return prefs.getBoolean("hasRequestedHotSearchWordsOnce", false);
    }

    public static void setHasRequestedHotSearchWordsOnce() {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putBoolean("hasRequestedHotSearchWordsOnce", true).apply();
    }

    /**
     * Each element must be a String: a non-String makes the cast throw, the catch ends the loop,
     * and only the earlier elements are saved, so ["a", 5, "b"] saves ["a"]. A null list also
     * throws inside the try, and an empty array is saved.
     */
    public static void saveHotSearchWordList(List words) {
        JSONArray arr = new JSONArray();
        try {
            for (Object str : words) {
                arr.put((String)str);
            }
        } catch (Exception e) {

        }
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putString("hot_search_word_list", arr.toString()).apply();
    }

    /**
     * Never returns null: an absent or unparsable entry gives an empty list.
     */
    public static List getHotSearchWordList() {
        List id = new ArrayList();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        String str = prefs.getString("hot_search_word_list", (new JSONArray()).toString());
        try {
            JSONArray arr = new JSONArray(str);
            for (int i = 0; i < arr.length(); i++) {
                id.add(arr.optString(i));
            }
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * Replaces the whole stored feed with the array's text; a null feed throws to the caller
     * before anything is written.
     */
    public static void saveFeed(JSONArray feed) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putString("feed", feed.toString()).apply();
    }

    /**
     * Never returns null: missing or corrupt text yields a new empty array, which the caller can
     * fill and hand back to saveFeed.
     */
    public static JSONArray getFeed() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        String jsonStr = prefs.getString("feed", (new JSONArray()).toString());
        JSONArray result;
        try {
            result = new JSONArray(jsonStr);
        } catch (Exception e) {
            result = new JSONArray();
        }
        return result;
    }

    public static void removeFeed() {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().remove("feed").apply();
    }

    /**
     * Returns -1 when no upload time was recorded; the unit is whatever the caller passed to
     * setLastFeedUploadTime.
     */
    public static long getLastFeedUploadTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        return prefs.getLong("last_feed_upload", -1);
    }

    public static void setLastFeedUploadTime(long time) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putLong("last_feed_upload", time).apply();
    }

    /**
     * Defaults to 24 when no period was stored; the unit is whatever callers use when they set it.
     */
    public static int getFeedUploadPeriod() {
        return PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).getInt("feed_upload_period", 24);
    }

    public static void setFeedUploadPeriod(int period) {
        PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putInt("feed_upload_period", period).apply();
    }

	public static void saveDownloadID(Context context, Set value) {
		context.getSharedPreferences("manul", Context.MODE_PRIVATE).edit().putStringSet("game_id", value).commit();
	}

	/**
	 * Returns null when nothing was stored; the returned set belongs to the preferences and must
	 * not be modified, so copy it before changing it.
	 */
	public static Set getDownloadID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("manul", Context.MODE_PRIVATE);
		return prefs.getStringSet("game_id",null);
	}

	/**
	 * A null Boolean throws on unboxing before anything is written; getUpdata reports false until
	 * a value is saved.
	 */
	public static void saveUpdata(Context context, Boolean value) {
		context.getSharedPreferences("isUpdata", Context.MODE_PRIVATE).edit().putBoolean("have?", value).commit();
	}

	public static boolean getUpdata(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("isUpdata", Context.MODE_PRIVATE);
		return prefs.getBoolean("have?", false);
	}

    /**
     * Remote and local version codes share the version file with the three click states, each
     * under its own key, and all default to 0.
     */
    public static void saveRemoteVersion(Context context, int value) {
        context.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putInt("remoteVerCode", value).commit();
    }

    public static int getRemoteVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("version", Context.MODE_PRIVATE);
        return prefs.getInt("remoteVerCode", 0);
    }

    public static void saveLocalVersion(Context context, int value) {
        context.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putInt("LocalVerCode", value).commit();
    }

    public static int getLocalVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("version", Context.MODE_PRIVATE);
        return prefs.getInt("LocalVerCode", 0);
    }

	/**
	 * Each click state is a separate int in the version file, default 0, saved with a blocking
	 * commit.
	 */
	public static void saveClickState1(Context context, int value) {
		context.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putInt("clickVersion1", value).commit();
	}

	public static int getClickState1(Context context) {
		// context.MODE_PRIVATE reads the static constant through an instance and is the same value
		// as Context.MODE_PRIVATE.
		SharedPreferences prefs = context.getSharedPreferences("version", context.MODE_PRIVATE);
		return prefs.getInt("clickVersion1" , 0);
	}

	public static void saveClickState2(Context context, int value) {
		context.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putInt("clickVersion2", value).commit();
	}

	public static int getClickState2(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("version", context.MODE_PRIVATE);
		return prefs.getInt("clickVersion2" , 0);
	}

	public static void saveClickState3(Context context, int value) {
		context.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putInt("clickVersion3", value).commit();
	}

	public static int getClickState3(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("version", context.MODE_PRIVATE);
		return prefs.getInt("clickVersion3" , 0);
	}

	/**
	 * Null or empty ids are skipped, so a stored splash id survives a blank update.
	 */
	public static void saveGDTSplashID(Context context, String id) {
		if (!TextUtils.isEmpty(id))
			context.getSharedPreferences("GDTID", Context.MODE_PRIVATE).edit().putString("splash", id).commit();
	}

	/**
	 * Reads only the first line of the channel.ini asset, parses it as a JSON object and returns
	 * the string under key. A missing asset, an unparsable line or an absent key all give an empty
	 * string.
	 */
	private static String getDefaultId(String key) {
		String result = "";
		try {
			String str = new BufferedReader(new InputStreamReader(IPlayApplication.getApplication().getAssets().open("channel.ini"), "UTF-8")).readLine();
			JSONObject object = new JSONObject(str);
			result = object.optString(key);
		} catch (Exception e){}
		return result;
	}

	/**
	 * The recommend and push switches both default to true, so they read as on until saved as
	 * false; a null Boolean throws on unboxing.
	 */
	public static void saveRecommend(Context context, Boolean value) {
		context.getSharedPreferences("recommend", Context.MODE_PRIVATE).edit().putBoolean("yes?", value).commit();
	}

	public static boolean getRecommend(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
		return prefs.getBoolean("yes?", true);
	}

	public static void savePush(Context context, Boolean value) {
		context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("yes?", value).commit();
	}

	public static boolean getPush(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
		return prefs.getBoolean("yes?", true);
	}

	public static void saveInstallGameInfo(Context context, String value) {
		context.getSharedPreferences("install", Context.MODE_PRIVATE).edit().putString("gameinfo", value).commit();
	}

	/**
	 * Returns null until saveInstallGameInfo has stored a value.
	 */
	public static String getInstallGameInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE);
		return prefs.getString("gameinfo", null);
	}

	/**
	 * Overwrites the stored time with the current clock on every call, so the first run time is
	 * kept only if this is called once, on first launch.
	 */
	public static void saveFirstRunTime(Context context) {
		context.getSharedPreferences("first_run", Context.MODE_PRIVATE).edit().putLong("firstRunTime", System.currentTimeMillis()).commit();
	}

	/**
	 * When nothing was saved the current time is returned instead, so an unset value looks as if
	 * the app first ran just now.
	 */
	public static Long getFirstRunTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("first_run", Context.MODE_PRIVATE);
		return prefs.getLong("firstRunTime", System.currentTimeMillis());
	}

	/**
	 * Stays false until setHasShownEggs is called; nothing in this class clears it.
	 */
	public static boolean hasShownEggs() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
		return prefs.getBoolean("eggs", false);
	}

	public static void setHasShownEggs() {
		PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).edit().putBoolean("eggs", true).apply();
	}
}

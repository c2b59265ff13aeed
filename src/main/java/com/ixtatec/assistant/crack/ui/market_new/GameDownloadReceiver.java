/*
 * Handles download-button broadcasts by parsing the game JSON in the "gameDownloadInfo" extra.
 * When the intent action matches the receiving context's class name, it either cancels or reports
 * a download already in DownloadRepository, or logs analytics and starts a new one. The page ids
 * it reports come from the "PAGE" preferences that MarketPageFragment writes while a tab is
 * visible.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class GameDownloadReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    GameDownloadReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        GameDownloadInfo gameDownloadInfo;
        String gameInfoStr = intent.getStringExtra("gameDownloadInfo");
        JSONObject gameObj = null;
        // A missing extra makes new JSONObject(null) throw NullPointerException, which is caught
        // here, so gameObj stays null.
        try {
            gameObj = new JSONObject(gameInfoStr);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Any failure while building the info, including one caused by a null gameObj, becomes
        // null, so the toast branch below handles it.
        try {
            gameDownloadInfo = new GameDownloadInfo(gameObj);
        } catch (Exception e2) {
            gameDownloadInfo = null;
        }
        if (gameDownloadInfo == null) {
            Toast.makeText(context, "无下载信息", Toast.LENGTH_SHORT).show();
        } else if (context.getClass().getName().equals(intent.getAction())) {
            GameDownloadInfo info = DownloadRepository.getInstance(this.activity).findByGameId(gameDownloadInfo.getGameId());
            // A record already exists for this game id: status 16 cancels it, status 1 shows a
            // toast, and any other status does nothing.
            if (info != null) {
                if (info.getDownloadStatus() == 16) {
                    DownloadRepository.getInstance(this.activity).cancelDownload(gameDownloadInfo.getGameId());
                } else if (info.getDownloadStatus() == 1) {
                    ToastHelper.showRes(R.string.game_downloading, true);
                }
            } else {
                Map<String, String> map2 = new HashMap();
                map2.put("游戏名称", gameDownloadInfo.getGameName());
                map2.put("GameId", gameDownloadInfo.getGameId());
                map2.put("PkgName", gameDownloadInfo.getPkgName());
                TCAgent.onEvent(this.activity, "列表页点击下载", "下载", map2);
                Set<String> reset = this.activity.getApplicationContext().getSharedPreferences("PAGE", Context.MODE_PRIVATE).getStringSet("PAGEID", null);
                Map<String, String> map = new HashMap();
                if (reset != null) {
                    // Every id goes under the same "pageID" key, so the map keeps only the last id
                    // the set yields.
                    for (String pageId : reset) {
                        map.put("pageID", pageId);
                    }
                }
                TCAgent.onEvent(this.activity, "点击下载按钮", null, map);
                DownloadRepository.getInstance(this.activity).startDownload(gameDownloadInfo);
            }
        }
    }
}

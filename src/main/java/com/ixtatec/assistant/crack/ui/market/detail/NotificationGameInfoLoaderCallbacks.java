/*
 * Runs the notification detail activity's JSON request through a support Loader. onCreateLoader
 * records statTimeStart and builds a RequestJsonLoader for the bundle's game id, and
 * onLoadFinished passes the reply to onGameDetailLoaded. On code 0 that method fills gameDetail
 * and a new downloadInfo, logs the request time, shows compatibility and loads the detail page.
 * Any other reply leaves the activity untouched.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import com.ixtatec.assistant.crack.CarouselAdapter;
import com.ixtatec.assistant.crack.RequestJsonLoader;
import com.ixtatec.assistant.crack.entity.GameDetail;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

import org.json.JSONObject;

class NotificationGameInfoLoaderCallbacks implements LoaderManager.LoaderCallbacks<JSONObject> {
    NotificationGameInfoLoaderCallbacks(LabelDetailsForNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished(Loader<JSONObject> loader, JSONObject jo) {
        onGameDetailLoaded(loader, jo);
    }

    @Override
    public void onLoaderReset(Loader<JSONObject> loader) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<JSONObject> onCreateLoader(int id, Bundle bundle) {
        // Stored statically so it can be logged with statTimeEnd once the reply is parsed.
        LabelDetailsForNotificationActivity.statTimeStart = System.currentTimeMillis();
        String gameId = bundle.getString("extra_gameid");
        return new RequestJsonLoader(activity, activity.buildPageRequest(gameId));
    }

    public void onGameDetailLoaded(Loader<JSONObject> loader, JSONObject json) {
        // A null reply returns quietly and shows no error state, unlike
        // GameDetailJsonLoaderCallbacks.
        if (json == null) {
            return;
        }
        JSONObject detailJson = json.optJSONObject("result");
        // A missing result object maps to -1, so only an explicit code 0 proceeds. For example, a
        // reply whose result code is 2 changes nothing.
        int code = detailJson != null ? detailJson.optInt("code") : -1;
        if (code == 0) {
            activity.gameDetail = new GameDetail(json.optJSONObject("page"));
            activity.downloadInfo = new GameDownloadInfo();
            activity.downloadInfo.setDownloadLinks(activity.gameDetail.getDownloadLinks());
            // The game id comes from the activity, not from the parsed page.
            activity.downloadInfo.setGameId(activity.gameId);
            activity.downloadInfo.setIconUrl(activity.gameDetail.getIconUrl());
            activity.downloadInfo.setGameName(activity.gameDetail.getName());
            activity.downloadInfo.setPkgName(activity.gameDetail.getPkgName());
            activity.downloadInfo.setDownloadType(activity.gameDetail.getDownloadType());
            activity.downloadInfo.setMinSdk(activity.gameDetail.getMinSdk());
            activity.downloadInfo.setGpuRendererList(activity.gameDetail.getGpuVender());
            activity.downloadInfo.setTitle(activity.gameDetail.getName());
            LabelDetailsForNotificationActivity.statTimeEnd = System.currentTimeMillis();
            CarouselAdapter.logRequestTime(activity, "详情页请求数据", LabelDetailsForNotificationActivity.localIpAddress, LabelDetailsForNotificationActivity.networkType, LabelDetailsForNotificationActivity.statTimeStart, LabelDetailsForNotificationActivity.statTimeEnd);
            activity.showCompatibility(activity.gameDetail.getCompatibility());
            // The detail page loads last, after gameDetail and downloadInfo have been set.
            activity.loadDetailPage();
        }
    }

    final LabelDetailsForNotificationActivity activity;
}

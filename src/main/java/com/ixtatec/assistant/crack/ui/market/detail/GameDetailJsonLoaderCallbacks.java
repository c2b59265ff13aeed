/*
 * Runs the detail request for LabelDetailsActivity through a support Loader. onCreateLoader
 * records the start time and builds a RequestJsonLoader for the game id in the args bundle, and
 * onLoadFinished passes the reply to onGameDetailLoaded. On success that method fills
 * activity.gameDetail and a fresh downloadInfo, logs the request time, shows compatibility and
 * prepares the detail intent. A null reply shows the error state. RetryLoadClickListener restarts
 * this loader with the same bundle key.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import com.ixtatec.assistant.crack.CarouselAdapter;
import com.ixtatec.assistant.crack.RequestJsonLoader;
import com.ixtatec.assistant.crack.entity.GameDetail;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

import org.json.JSONObject;

class GameDetailJsonLoaderCallbacks implements LoaderManager.LoaderCallbacks<JSONObject> {
    GameDetailJsonLoaderCallbacks(LabelDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished(Loader<JSONObject> loader, JSONObject jo) {
        onGameDetailLoaded(loader, jo);
    }

    @Override
    public void onLoaderReset(Loader<JSONObject> loader) {
        // A reset shows the loading view again.
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<JSONObject> onCreateLoader(int id, Bundle bundle) {
        // Stored statically so that onGameDetailLoaded can log it together with requestEndTime.
        LabelDetailsActivity.requestStartTime = System.currentTimeMillis();
        // The args bundle must be non-null and carry extra_gameid, or this lookup fails.
        String gameId = bundle.getString("extra_gameid");
        return new RequestJsonLoader(activity, activity.buildPageRequest(gameId));
    }

    public void onGameDetailLoaded(Loader<JSONObject> loader, JSONObject json) {
        if (json == null) {
            activity.showErrorState();
        } else {
            JSONObject detailJson = json.optJSONObject("result");
            // A missing result object maps to code -1, so only an explicit code 0 counts as
            // success. For example, a reply whose result code is 3 leaves the activity unchanged
            // and shows no error state.
            int code = detailJson != null ? detailJson.optInt("code") : -1;
            if (code == 0) {
                // The page object is parsed into gameDetail, and the download fields below are
                // copied from it.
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
                // Marks the end of the request, paired with requestStartTime for the timing log.
                LabelDetailsActivity.requestEndTime = System.currentTimeMillis();
                CarouselAdapter.logRequestTime(activity, "详情页请求数据", LabelDetailsActivity.localIp, LabelDetailsActivity.networkType, LabelDetailsActivity.requestStartTime, LabelDetailsActivity.requestEndTime);
                // Compatibility display and intent preparation run only on a successful reply,
                // after the timing log.
                activity.showCompatibility(activity.gameDetail.getCompatibility());
                activity.prepareDetailIntent();
                // Records game-flow step 0 with the game's name, id and package name.
                TalkingDataUtils.logForGameFlow(0,
                        TalkingDataUtils.getTDDataMap(activity.gameDetail.getName(), activity.gameDetail.getGameId(), activity.gameDetail.getPkgName()));
            }
        }
    }

    final LabelDetailsActivity activity;
}

/*
 * Loader callbacks that fill the fragment's game list from an InstalledGameLoader. On each
 * delivery they rebuild gameList from scratch, keeping only entries with hasUpgrade. Entries that
 * are not ignored in preferences are counted into upgradableCount, and the adapter is refreshed
 * and the count stored through PreferencesUtils. On reset the list and the count are cleared
 * without storing anything.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ixtatec.assistant.crack.CarouselClickListener;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.ui.lantevik.internal.InstalledGameLoader;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;

import java.util.List;

/**
 * 游戏列表加载的回调函数
 */
class GameListLoaderCallbacks implements LoaderManager.LoaderCallbacks{
    final LanteVikFragment2 fragment;

    GameListLoaderCallbacks(LanteVikFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader listLoader, Object data) {
        onGamesLoaded(listLoader, (List) data);
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        return new InstalledGameLoader(fragment
                .getActivity());
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The adapter shares gameList, so clearing it and then notifying empties the visible list.
        fragment.upgradableCount = 0;
        fragment.gameList.clear();
        fragment.gameAdapter.notifyDataSetChanged();
    }

    public void onGamesLoaded(Loader listLoader, List data) {
        fragment.upgradableCount = 0;
        fragment.gameList.clear();
        // With no data, the loading screen is hidden when offline, or when online only once
        // CarouselClickListener reports no load in progress. In this branch the stored count is
        // left unchanged.
        if(data.size() == 0){
            if (!SystemInfo.checkConnectivity(fragment.getActivity())){
                fragment.gameAdapter.notifyDataSetChanged();
                fragment.gameListView.hideLoadingScreen();    //隐藏loading
            }else {
                fragment.gameAdapter.notifyDataSetChanged();
                if (!CarouselClickListener.isLoading()){
                    fragment.gameAdapter.notifyDataSetChanged();
                    fragment.gameListView.hideLoadingScreen();    //隐藏loading
                }
            }
        }else {
            // Example: three entries, two with hasUpgrade and one of those ignored, give a list of
            // two and an upgradableCount of 1.
            for (GameEntry entry : (List<GameEntry>) data) {
                if (entry.hasUpgrade){
                    fragment.gameList.add(entry);
                    if(!PreferencesUtils.isUpgradeIgnored(fragment.getActivity(), entry.gameId)){
                        fragment.upgradableCount++;
                    }
                }
            }
            fragment.gameAdapter.notifyDataSetChanged();
            fragment.gameListView.hideLoadingScreen();    //隐藏loading
            PreferencesUtils.setUpgradableGamesCount(fragment.upgradableCount);
        }
    }
}

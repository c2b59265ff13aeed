package com.ixtatec.assistant.crack.ui.market_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.widget.Toast;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.RequestDataLoader;
import com.ixtatec.assistant.crack.ResponseHolder;
import com.ixtatec.assistant.crack.StringListMessage;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestManager;
import com.ixtatec.assistant.crack.util.PreferencesUtils;

import java.util.List;

/**
 * Loader 0 of the main screen: asks which of the forecast games the user wants are out now. Those
 * are no longer wanted (the forecast cards are told), and the user is told how many came out.
 */
class WantedLoaderCallbacks implements LoaderCallbacks {
    final GGMarketActivity activity;

    WantedLoaderCallbacks(GGMarketActivity marketActivity) {
        this.activity = marketActivity;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        Request request = new Request(RequestManager.COMMAND_FORECAST_RELEASED);
        request.addParam("extra_game_ids", PreferencesUtils.getAllWantedGameList(this.activity));
        return new RequestDataLoader(this.activity, request);
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        ResponseHolder holder = (ResponseHolder) obj;
        if (holder == null || holder.data == null || holder.data.getByteArray("message") == null) {
            return;
        }
        List released = StringListMessage.parseFrom(holder.data.getByteArray("message")).getItems();
        if (released.isEmpty()) {
            return;
        }
        for (Object gameId : released) {
            PreferencesUtils.removeWant(this.activity, (String) gameId);
        }
        this.activity.sendBroadcast(new Intent("com.lantevik.forecast.state.changed"));
        Toast.makeText(this.activity, this.activity.getString(R.string.wanted_games_released, released.size()),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}

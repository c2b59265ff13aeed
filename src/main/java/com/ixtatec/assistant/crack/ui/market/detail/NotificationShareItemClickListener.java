/*
 * Shares the game from the notification detail activity. Positions 0 to 2 send the prepared WeChat
 * request to a chat, the timeline or favorites by setting its scene. Position 3 builds text from
 * the game's name and detail link and opens the system share chooser. Other positions do nothing.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class NotificationShareItemClickListener implements AdapterView.OnItemClickListener {
    NotificationShareItemClickListener(LabelDetailsForNotificationActivity activity, SendMessageToWX.Req request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        String url;
        Intent intent;
        switch (position) {
            case 0:
                // The same request object is reused and only its scene changes. No check is made
                // here that the WeChat package is installed.
                request.scene = SendMessageToWX.Req.WXSceneSession;
                IPlayApplication.wxApi.sendReq(request);
                break;
            case 1:
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                IPlayApplication.wxApi.sendReq(request);
                break;
            case 2:
                request.scene = SendMessageToWX.Req.WXSceneFavorite;
                IPlayApplication.wxApi.sendReq(request);
                break;
            case 3:
                // The link is built from the game id, so gameDetail must be loaded before this
                // choice.
                url = "http://m.game-share.example/game/detail/" + activity.gameDetail.getGameId() + ".html";

                // The template receives the game name and the link, in that order.
                String shareText = String.format(activity.getResources().getString(R.string.share_string_template), activity.gameDetail.getName(), url);

                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.putExtra(Intent.EXTRA_SUBJECT, "GG分享");
                activity.startActivity(Intent.createChooser(intent, "发送到.."));

                break;
        }

    }

    final LabelDetailsForNotificationActivity activity;
    final SendMessageToWX.Req request;
}

/*
 * Shares the game from the detail activity. Positions 0 to 2 send the prepared WeChat request to a
 * chat, the timeline or favorites; each first checks that the WeChat package is installed and
 * shows a hint toast if it is not. Position 3 opens the system share chooser with text built from
 * the game's name and detail link. Other positions do nothing.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    ShareItemClickListener(LabelDetailsActivity activity, SendMessageToWX.Req request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        String url;
        Intent intent;
        switch (position) {
            case 0:
                // The scene on the shared request is set only when the check passes, so a failed
                // check leaves the request unchanged.
                if (activity.isPackageInstalled(activity, "com.tencent.mm")) {
                    request.scene = SendMessageToWX.Req.WXSceneSession;
                    IPlayApplication.wxApi.sendReq(request);
                } else {
                    ToastHelper.show("您未安装微信，请选择其他方式分享", true);
                }
                break;
            case 1:

                if (activity.isPackageInstalled(activity, "com.tencent.mm")) {
                    request.scene = SendMessageToWX.Req.WXSceneTimeline;
                    IPlayApplication.wxApi.sendReq(request);
                } else {
                    ToastHelper.show("您未安装微信，请选择其他方式分享", true);
                }

                break;
            case 2:

                if (activity.isPackageInstalled(activity, "com.tencent.mm")) {
                    request.scene = SendMessageToWX.Req.WXSceneFavorite;
                    IPlayApplication.wxApi.sendReq(request);
                } else {
                    ToastHelper.show("您未安装微信，请选择其他方式分享", true);
                }

                break;
            case 3:

                // gameDetail must be loaded, because its id builds the link and its name goes into
                // the text.
                url = "http://m.game-share.example/game/detail/" + activity.gameDetail.getGameId() + ".html";

                // The template receives the game name and the link, in that order.
                String shareText = String.format(activity.getResources().getString(R.string.share_string_template), activity.gameDetail.getName(), url);

                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.putExtra(Intent.EXTRA_SUBJECT, "GG分享");
                // createChooser shows the app picker each time instead of using a saved default.
                activity.startActivity(Intent.createChooser(intent, "发送到.."));

                break;

        }
    }

    final LabelDetailsActivity activity;
    final SendMessageToWX.Req request;
}

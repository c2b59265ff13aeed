/*
 * Turns a tap in the share dialog's grid into a send. Positions 0, 1 and 2 set the WeChat scene
 * (chat, timeline, favorites) on the shared request and send it through the application-wide
 * WeChat API. They do this only when the package "com.tencent.mm" is installed; otherwise a toast
 * asks the user to pick another way. Position 3 opens the system chooser with plain text, and any
 * other position does nothing.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.entity.GameDetail;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;
    final SendMessageToWX.Req request;
    final GameDetail detail;

    /**
     * request is the one built in ShareHelper.shareGame and is kept as is, so a scene written by
     * one tap stays on it until the next tap.
     */
    ShareItemClickListener(Context context, SendMessageToWX.Req request, GameDetail
            detail) {
        this.context = context;
        this.request = request;
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0: // 微信好友
                if (ShareHelper.isPackageInstalled(context, "com.tencent.mm")) {
                    // The scene is written right before sendReq, so each send uses the tapped
                    // target even after an earlier tap set a different one.
                    request.scene = SendMessageToWX.Req.WXSceneSession;
                    IPlayApplication.wxApi.sendReq(request);
                } else {
                    ToastHelper.show("您未安装微信，请选择其他方式分享", true);
                }
                break;
            case 1:  // 朋友圈
                if (ShareHelper.isPackageInstalled(context, "com.tencent.mm")) {
                    request.scene = SendMessageToWX.Req.WXSceneTimeline;
                    IPlayApplication.wxApi.sendReq(request);
                } else {
                    ToastHelper.show("您未安装微信，请选择其他方式分享", true);
                }
                break;
            case 2: // 微信收藏
                if (ShareHelper.isPackageInstalled(context, "com.tencent.mm")) {
                    request.scene = SendMessageToWX.Req.WXSceneFavorite;
                    IPlayApplication.wxApi.sendReq(request);
                } else {
                    ToastHelper.show("您未安装微信，请选择其他方式分享", true);
                }
                break;
            case 3: // 系统分享
                // Rebuilds the same link that ShareHelper puts in the WeChat page object; the two
                // must be changed together.
                String gameDetailUrl = "http://m.gamehub.example/game/detail/" + detail
                        .getGameId() + ".html";
                // The hint resource must take the game name first and the link second, matching
                // the argument order here.
                String gameShareMsg = String.format(context.getResources().getString(R.string.game_detail_share_hint),
                        detail.getName(), gameDetailUrl);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, gameShareMsg);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "GG分享");
                context.startActivity(Intent.createChooser(sendIntent, "发送到.."));
                break;
        }
    }
}

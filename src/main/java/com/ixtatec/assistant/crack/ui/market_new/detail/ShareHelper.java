/*
 * Builds a WeChat webpage share for a game and shows a dialog where the user picks where to send
 * it. shareGame fills one SendMessageToWX.Req with the page link, title, text and a launcher-icon
 * thumbnail. It then hands that single request to a ShareItemClickListener on a two-column grid,
 * and the listener sets the scene on each tap. isPackageInstalled is the check that listener runs
 * before each WeChat send.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.entity.GameDetail;
import com.ixtatec.assistant.crack.ui.market.detail.FeatureGridAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分享的帮助类
 */
public class ShareHelper {
    /**
     * 分享游戏的方法
     */
    public static void shareGame(Context context, final GameDetail gameDetail) {
        // A null detail, or an empty id or name, returns before any dialog is built, since the id
        // goes into the link and the name into the text.
        if (gameDetail == null ||
                TextUtils.isEmpty(gameDetail.getGameId()) ||
                TextUtils.isEmpty(gameDetail.getName()))
            return;
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://m.gamehub.example/game/detail/" +
                gameDetail.getGameId() + ".html";
        final WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = gameDetail.getName();
        message.description = "我在GG助手发现了一款好玩的游戏 - " + gameDetail.getName()
                + "一起来玩吧！快来下载～";

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // bitmapToBytes recycles bmp after compressing it, so the decoded icon must not be used
        // past this line.
        message.thumbData = bitmapToBytes(bmp, true);

        final SendMessageToWX.Req request = new SendMessageToWX.Req();
        // Gives each share its own transaction string, made of "webpage" followed by the current
        // milliseconds.
        request.transaction = appendTimestamp("webpage");
        request.message = message;
        //微信分享弹出窗
        GridView gridView = new GridView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setNumColumns(2);
        gridView.setAdapter(new FeatureGridAdapter(context));
        // The listener holds this same request object and changes its scene on every tap; it acts
        // only on grid positions 0 to 3.
        gridView.setOnItemClickListener(new ShareItemClickListener(context, request, gameDetail));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.game_detail_share)
                .setView(gridView)
                .create();
        dialog.show();
    }

    /**
     * 判断应用是已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Fetches the full installed-package list and scans it linearly, so each call costs time
        // in proportion to the number of installed apps.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<String> pkgName = new ArrayList<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                pkgName.add(packageInfo.packageName);
            }
        }
        // Exact, case-sensitive match; an empty or null package list yields false.
        return pkgName.contains(packageName);
    }

    private static byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compression has to come before recycle, because a recycled bitmap can no longer be
        // compressed; PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle)
            bmp.recycle();

        // The bytes already sit in baos, so this copy is valid even though the bitmap was recycled
        // above.
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String appendTimestamp(String str) {
        // A null prefix gives just the milliseconds; otherwise the prefix comes first, so
        // "webpage" and 12345 give "webpage12345".
        return str == null ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
    }
}

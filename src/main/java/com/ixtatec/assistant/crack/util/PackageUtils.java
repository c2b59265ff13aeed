package com.ixtatec.assistant.crack.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtatec.assistant.crack.ui.app.ComplaintActivity;
import com.ixtatec.assistant.crack.ui.app.ComplaintFromAssistantActivity;
import com.ixtatec.assistant.crack.ui.market.detail.GameCommentActivity;
import com.ixtatec.assistant.crack.ui.market.detail.ForecastDetailsActivity;
import com.ixtatec.assistant.crack.ui.market.detail.GameFilterActivity;
import com.ixtatec.assistant.crack.ui.market.detail.LabelDetailsActivity;
import com.ixtatec.assistant.crack.ui.market.gallery.GalleryActivity;
import com.ixtatec.assistant.crack.ui.market.gallery.PositionData;
import com.ixtatec.assistant.crack.ui.market_new.CustomPageActivity;

import java.util.ArrayList;

/**
 * Launchers of the app's screens (launchLabelDetail, launchGalleryActivity, ...). Each launcher is
 * added here together with its activity, when that activity is in the build.
 */
public class PackageUtils {

    /**
     * A server page (CustomPageActivity) for the url, such as the necessary-apps page.
     */
    public static void launchCustomActivity(Context context, String requestUrl) {
        Intent intent = new Intent(context, CustomPageActivity.class);
        intent.putExtra("requestUrl", requestUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The game detail of a game id (cards, rankings, the developer's games).
     */
    public static void launchLabelDetail(Context context, String gameId) {
        Intent intent = new Intent(context, LabelDetailsActivity.class);
        intent.putExtra("extra_gameid", gameId);
        start(context, intent);
    }

    /**
     * The detail of card action 9: the game detail screen (LabelDetailsActivity) of the game id.
     */
    public static void launchGameDetail(Context context, String gameId) {
        launchLabelDetail(context, gameId);
    }

    /**
     * The detail of a coming game (card action 7).
     */
    public static void launchForecastDetailFrom(Context context, String gameId) {
        Intent intent = new Intent(context, ForecastDetailsActivity.class);
        intent.putExtra("extra_gameid", gameId);
        start(context, intent);
    }

    /**
     * The developer's games: the server's game list of that developer, as a server page. The game
     * the list was opened from stays in it.
     */
    public static void launchDeveloperGamesActivity(Context context, int developerId, String gameId) {
        launchCustomActivity(context, "/view/v1/page?id=10&developerId=" + developerId);
    }

    /**
     * The screenshot gallery, opened at position; fromPage names the page it was opened from.
     */
    public static void launchGalleryActivity(Context context, ArrayList<PositionData> images, int position, String fromPage) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putParcelableArrayListExtra("extra_images_list", images);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_from_page", fromPage);
        start(context, intent);
    }

    /**
     * The game filter with a colour label chosen; the filter reads the label as a string.
     */
    public static void launchGameFilterActivity(Context context, int colorLabel) {
        Intent intent = new Intent(context, GameFilterActivity.class);
        intent.putExtra("extra_color_label", String.valueOf(colorLabel));
        start(context, intent);
    }

    /**
     * The complaint form: of a game (the detail screen's report) or, with the id of a downloaded
     * package (the download list), of that package.
     */
    public static void launchComplaintActivity(Context context, String gameId, String gameName, String pkgName, String apkId) {
        Intent intent = new Intent(context, apkId == null ? ComplaintActivity.class : ComplaintFromAssistantActivity.class);
        intent.putExtra("extra_game_id", gameId);
        intent.putExtra("extra_game_name", gameName);
        intent.putExtra("extra_pkgname", pkgName);
        intent.putExtra("extra_apk_id", apkId);
        start(context, intent);
    }

    /**
     * A web page (card action 2) in the app's browser screen.
     */
    public static void launchWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, GameCommentActivity.class);
        intent.putExtra("comment_url", url);
        start(context, intent);
    }

    /**
     * A game's video (card action 10): the app has no player screen, so the video's address goes to
     * the player apps, under the title given.
     */
    public static void launchVideoActivity(Context context, String gameId, String url, String fromInfo, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        start(context, Intent.createChooser(intent, title));
    }

    /**
     * A context that is not an activity (a web page's script interface, a service) starts the
     * screen in a new task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

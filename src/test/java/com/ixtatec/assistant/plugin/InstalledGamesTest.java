package com.ixtatec.assistant.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.plugin.entity.DownloadLinks;
import com.ixtatec.assistant.plugin.factory.page.NormalPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.Pages;

/**
 * An installed game shows Open, or the upgrade when the server has a newer version of that very
 * game (its "gameid" meta-data); a finished download shows Install; pools hand their items out in
 * order, installed ones last.
 */
@RunWith(RobolectricTestRunner.class)
public class InstalledGamesTest extends CardsHost {

    @Test
    public void installedGameShowsOpenOrUpgrade() throws Exception {
        install("com.standin.starminer", 10, "1001");  // the server's version
        install("com.standin.riverracer", 10, "1002"); // older than the server's 11
        install("com.standin.pixelfarm", 10, "9999");  // older, but not the server's game
        View page = show("/view/v1/page?id=2");

        TextView open = button(page, "Star Miner");
        assertEquals(app.getString(R.string.card_action_open), open.getText().toString());
        assertEquals(app.getString(R.string.card_action_upgrade), button(page, "River Racer").getText().toString());
        assertEquals(app.getString(R.string.card_action_open), button(page, "Pixel Farm").getText().toString());
        assertEquals(app.getString(R.string.card_action_download), button(page, "Castle Keeper").getText().toString());

        open.performClick();
        assertEquals("com.standin.starminer", last(2008).action().getActionData().getString("pkgName"));
    }

    @Test
    public void finishedDownloadShowsInstall() throws Exception {
        View page = show("/view/v1/page?id=6&topic=201");
        assertEquals(app.getString(R.string.card_action_download), button(page, "Star Miner").getText().toString());

        // what the downloads leave when one finishes: the saved record at 100 %, and the broadcast
        GameDownloadInfo done = new GameDownloadInfo();
        done.setGameId("1001");
        done.setProgress(100);
        done.setFileName("/sdcard/com.standin.starminer.apk");
        done.setDownloadId(7L);
        done.setDownloadLinks(new DownloadLinks(new JSONObject()));
        app.getSharedPreferences("sp_download_repository", 0).edit()
                .putString("sp_download_repository_data", GameDownloadInfo.toJSONArrayStr(Arrays.asList(done))).commit();
        app.sendBroadcast(new Intent("com.lantevik.download.intent.action.EXTCUTING_DOWNLOAD"));
        idle();

        TextView button = button(page, "Star Miner");
        assertEquals(app.getString(R.string.card_action_install), button.getText().toString());
        button.performClick();
        JSONObject data = last(2004).action().getActionData();
        assertEquals("1001", data.getString("gameId"));
        assertEquals("/sdcard/com.standin.starminer.apk", data.getString("fileName"));
        assertEquals(7, data.getInt("did"));
    }

    @Test
    public void multiGameCardsShowInstallUntilTheFinishedDownloadIsDeleted() throws Exception {
        // the featured page's double game, hub, triple banner and banner with download, and the
        // home page's horizontal scroll of games
        saveDownloads(finished("1003"), finished("1009"), finished("1008"), finished("1004"), finished("1010"));
        JSONObject featured = Pages.page(server, "/view/v1/page?id=30");
        featured.getJSONArray("cards").put(Pages.page(server, "/view/v1/page?id=1").getJSONArray("cards").get(4));
        View page = show(featured);
        for (String title : Arrays.asList("Castle Keeper", "Word Garden", "Tank Duel", "Pixel Farm", "Metro Builder")) {
            assertEquals(title, app.getString(R.string.card_action_install), itemButton(page, title));
        }

        saveDownloads();
        for (String gameId : Arrays.asList("1003", "1004")) {
            app.sendBroadcast(new Intent("com.lantevik.download.intent.action.DELETE_DOWNLOAD").putExtra("game_id", gameId));
        }
        idle();
        assertEquals(app.getString(R.string.card_action_download), itemButton(page, "Castle Keeper"));
        assertEquals(app.getString(R.string.card_action_download), itemButton(page, "Pixel Farm"));
    }

    @Test
    public void poolCardsTakeTheItemsInOrderInstalledOnesLast() throws Exception {
        // the home page's sixth and seventh cards come from the pool of the four best games
        NormalPage list = (NormalPage) show("/view/v1/page?id=1");
        assertTrue(texts(list.getAdapter().getView(5, null, list)).contains("Castle Keeper"));
        assertTrue(texts(list.getAdapter().getView(6, null, list)).contains("Dungeon Run"));

        install("com.standin.castlekeeper", 12, "1003");
        startPlugin();
        list = (NormalPage) show("/view/v1/page?id=1");
        assertTrue(texts(list.getAdapter().getView(5, null, list)).contains("Dungeon Run"));
        assertTrue(texts(list.getAdapter().getView(6, null, list)).contains("Word Garden"));
    }

    private void install(String packageName, int versionCode, String gameId) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("gameid", gameId);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The label of the button beside the game's title on a card of several games. */
    private static String itemButton(View page, String title) {
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.progress_button, R.id.download_button, R.id.action};
        for (View view = withText(page, title); ; view = (View) view.getParent()) {
            for (int id : buttons) {
                if (view.findViewById(id) != null) {
                    return ((TextView) view.findViewById(id)).getText().toString();
                }
            }
        }
    }

    private static TextView button(View page, String title) {
        return (TextView) TapsTest.cardOf(withText(page, title)).findViewById(R.id.action_button);
    }
}

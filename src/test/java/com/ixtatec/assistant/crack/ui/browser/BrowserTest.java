package com.ixtatec.assistant.crack.ui.browser;

import static com.ixtatec.assistant.crack.ui.market.detail.GameDetailTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market.detail.CommentFragment;
import com.ixtatec.assistant.crack.ui.market.forum.ForumActivity;
import com.ixtatec.assistant.crack.ui.market.gallery.GalleryActivity;
import com.ixtatec.assistant.crack.ui.market.gallery.PositionData;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;
import com.ixtatec.assistant.crack.util.PackageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import standin.StandInServer;

/**
 * The browser pages: the forum from the drawer, pages opened at the address they are given, the
 * page's script objects, the error view and links for other apps. The WebView loads nothing here,
 * so a page is checked by the address it is given and its script by calling the objects it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String FORUM = "http://www.forum-portal.example/forum/";
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void forumOpensFromTheDrawerWithTheAppUserAgent() throws Exception {
        Activity market = Robolectric.buildActivity(GGMarketActivity.class).setup().get();
        idle();
        market.findViewById(R.id.drawer_forum).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), next.getComponent().getClassName());

        WebView web = webViewOf(start(next));
        assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" GGModel:" + Build.MANUFACTURER + "/" + Build.MODEL));
    }

    @Test
    public void backWalksTheWebHistoryBeforeLeavingTheForum() throws Exception {
        Activity forum = start(new Intent(app, ForumActivity.class));
        ShadowWebView web = shadowOf(webViewOf(forum));
        web.pushEntryToHistory(FORUM);
        web.pushEntryToHistory(FORUM + "thread/7");

        forum.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(forum.isFinishing());
        forum.onBackPressed();
        assertTrue(forum.isFinishing());
    }

    @Test
    public void pagesOpenTheAddressTheyAreGiven() throws Exception {
        PackageUtils.launchWebViewActivity(app, "http://pages.example/event/3");
        assertEquals("http://pages.example/event/3", shadowOf(webViewOf(start(shadowOf(app).getNextStartedActivity()))).getLastLoadedUrl());

        Intent detail = new Intent(app, FragmentActivity.class).putExtra("extra_comment_url", "http://pages.example/comments/1001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, detail).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommentFragment.newInstance(null)).commitNow();
        idle();
        assertEquals("http://pages.example/comments/1001", shadowOf(webViewOf(host)).getLastLoadedUrl());
    }

    @Test
    public void pageScriptToastsAndOpensTheGallery() throws Exception {
        PackageUtils.launchWebViewActivity(app, "http://pages.example/event/3");
        WebView web = webViewOf(start(shadowOf(app).getNextStartedActivity()));
        ShadowWebView shadow = shadowOf(web);

        JsPlugin lantevik = (JsPlugin) shadow.getJavascriptInterface("lantevik");
        assertEquals(PageLocation.GAME_PACKAGE_COMMIT_COMMENT.getValue(), lantevik.getPageLocation());
        lantevik.toast("已加入");
        idle();
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());

        ImageJSInterface images = (ImageJSInterface) shadow.getJavascriptInterface("imagelist");
        images.initList("http://pages.example/a.png,http://pages.example/b.png");
        images.imageClick("1");
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<PositionData> list = gallery.getParcelableArrayListExtra("extra_images_list");
        assertEquals("http://pages.example/b.png", list.get(1).getImageUrl());
        assertEquals(1, gallery.getIntExtra("extra_position", -1));
    }

    @Test
    public void forumPageHearsItsDownloadStartedThenFinishedWhileTheForumIsOnTop() throws Exception {
        ShadowWebView web = shadowOf(webViewOf(start(new Intent(app, ForumActivity.class)))); // no market screen syncs under it

        ((JsPlugin) web.getJavascriptInterface("lantevik")).enqueueDownload("1101", "lantern-forum.apk", "1",
                server.baseUrl() + "/files/com.standin.starminer.apk");
        while (FORUM.equals(web.getLastLoadedUrl())) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // one at a time: the download may finish within an idle()
        }
        assertEquals("javascript:updateGameDownloadStatus('1101', 'lantern-forum.apk', '2')", web.getLastLoadedUrl());
        settleUntil(() -> "javascript:updateGameDownloadStatus('1101', 'lantern-forum.apk', '3')".equals(web.getLastLoadedUrl()));
    }

    @Test
    public void loadErrorShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        Activity forum = start(new Intent(app, ForumActivity.class));
        WebView web = webViewOf(forum);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", FORUM);
        assertEquals("file:///android_asset/webview/error.html", shadowOf(web).getLastLoadedUrl());
        View error = forum.findViewById(R.id.browser_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());

        forum.findViewById(R.id.browser_retry_button).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void otherLinksGoToOtherAppsAndAlertsAreDialogs() throws Exception {
        Activity forum = start(new Intent(app, ForumActivity.class));
        WebView web = webViewOf(forum);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.standin.starminer"));
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.standin.starminer", other.getDataString());
        assertTrue(other.hasCategory(Intent.CATEGORY_BROWSABLE));

        final boolean[] confirmed = new boolean[1];
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                confirmed[0] = true;
            }
        });
        shadowOf(web).getWebChromeClient().onJsAlert(web, FORUM, "签到成功", result);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("签到成功", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(confirmed[0]);
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static WebView webViewOf(Activity activity) {
        return (WebView) activity.findViewById(R.id.browser_web_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.ixtatec.assistant.crack.ui.market.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.entity.GameCompatibility;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The detail's rules: the download button's action and text per download status, the compatibility block per result. */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest {
    private StandInServer server;
    private LabelDetailsActivity detail;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelDetailsActivity.class).putExtra("extra_gameid", "1001");
        detail = Robolectric.buildActivity(LabelDetailsActivity.class, intent).setup().get();
        GameDetailTest.settleUntil(() -> detail.gameDetail != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadButtonFollowsTheStatus() {
        assertButton(null, 0, R.string.game_download);
        assertButton(2, 1, R.string.game_pause);
        assertButton(1, 1, R.string.game_pause);
        assertButton(4, 2, R.string.game_resume);
        assertButton(16, 3, R.string.retry);
        assertButton(8, 4, R.string.game_install);

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.standin.starminer";
        shadowOf(detail.getPackageManager()).installPackage(installed);
        assertButton(2, 7, R.string.game_open);
    }

    @Test
    public void compatibilityResultPicksTheIconOrHidesTheBlock() throws Exception {
        ImageView icon = (ImageView) detail.findViewById(R.id.compatibility_icon);
        detail.showCompatibility(compatibility(1));
        assertEquals(R.drawable.icon_compatibility_unsuitable, shadowOf(icon.getDrawable()).getCreatedFromResId());
        detail.showCompatibility(compatibility(0));
        assertEquals(R.drawable.icon_compatibility_suitable, shadowOf(icon.getDrawable()).getCreatedFromResId());
        detail.showCompatibility(compatibility(3));
        assertEquals(View.GONE, detail.findViewById(R.id.compatibility_layout).getVisibility());
    }

    private void assertButton(Integer status, int tag, int text) {
        DownloadTaskInfo task = null;
        if (status != null) {
            task = new DownloadTaskInfo();
            task.setStatus(status);
        }
        detail.updateDownloadButton(task);
        assertEquals(tag, detail.downloadButton.getTag());
        assertEquals(detail.getString(text), ((TextView) detail.findViewById(R.id.txt_download)).getText().toString());
    }

    private static GameCompatibility compatibility(int result) throws Exception {
        return new GameCompatibility(new JSONObject().put("result", result).put("summary", "model").put("detail", "detail"));
    }
}

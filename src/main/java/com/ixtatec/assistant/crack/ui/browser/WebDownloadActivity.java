package com.ixtatec.assistant.crack.ui.browser;

import android.os.Bundle;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

/**
 * The web download screen (UIHelper.openWebViewDownload): a BrowserFragment at a game's download
 * link, its extras the fragment's arguments, under the game's name.
 */
public class WebDownloadActivity extends BaseActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_commit_comment_layout);
        GameDownloadInfo gameInfo = (GameDownloadInfo) getIntent().getSerializableExtra("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_GAME_INFO");
        setActionBarTitle(gameInfo.getGameName());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, BrowserFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}

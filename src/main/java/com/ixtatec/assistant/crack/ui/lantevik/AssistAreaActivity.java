package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;

/**
 * The assist area, the games that have assists, shown by LanteVikFragment; opened from the main
 * screen's drawer.
 */
public class AssistAreaActivity extends BaseActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_resource);
        setActionBarTitle(getString(R.string.assist_area));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.game_resource_container, new LanteVikFragment())
                    .commit();
        }
    }
}

package com.ixtatec.assistant.crack.ui.lantevik;

import android.os.Bundle;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;

/**
 * The resources of one installed game (extras extra_pkgname, extra_apkid, extra_game_name), shown
 * by LanteVikFragment3, which reads the extras from this activity's intent.
 */
public class GameResourceActivity extends BaseActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_resource);
        setActionBarTitle(getIntent().getStringExtra("extra_game_name"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.game_resource_container, LanteVikFragment3.newInstance(null))
                    .commit();
        }
    }
}

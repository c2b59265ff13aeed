package com.ixtatec.assistant.crack.ui.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.ixtatec.assistant.crack.R;

/**
 * The complaint form of a game, opened from the detail screen's menu: six problem boxes, a message
 * and a contact. ComplaintSubmitListener checks the form and sends it as a feedback request.
 */
public class ComplaintActivity extends BaseActionBarActivity {
    String gameName;
    String gameId;
    String pkgName;
    String apkId;
    EditText contactEdit;
    SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        Intent intent = getIntent();
        gameId = intent.getStringExtra("extra_game_id");
        gameName = intent.getStringExtra("extra_game_name");
        pkgName = intent.getStringExtra("extra_pkgname");
        apkId = intent.getStringExtra("extra_apk_id");
        setActionBarTitle(gameName == null ? getString(R.string.menu_report) : gameName);

        // The contact given last time is offered again.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        contactEdit = (EditText) findViewById(R.id.et_contact);
        contactEdit.setText(preferences.getString("user_contact", ""));
        findViewById(R.id.btn_submit).setOnClickListener(new ComplaintSubmitListener(this));
    }
}

package com.ixtatec.assistant.crack.ui.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ixtatec.assistant.crack.R;

/**
 * The complaint form of a downloaded package, opened from the download list: two questions whose
 * answers stand in rows of radio groups (groups one to three answer the first, four to six the
 * second; a choice in a row clears the other rows of its question), a message and a contact.
 * ComplaintRadioSubmitListener checks the form and sends it as a feedback request.
 */
public class ComplaintFromAssistantActivity extends BaseActionBarActivity {
    String gameId;
    String apkId;
    EditText contactEdit;
    SharedPreferences preferences;
    RadioGroup radioGroupOne;
    RadioGroup radioGroupTwo;
    RadioGroup radioGroupThree;
    RadioGroup radioGroupFour;
    RadioGroup radioGroupFive;
    RadioGroup radioGroupSix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_from_assistant);
        Intent intent = getIntent();
        gameId = intent.getStringExtra("extra_game_id");
        apkId = intent.getStringExtra("extra_apk_id");
        setActionBarTitle(getString(R.string.menu_report));

        radioGroupOne = bindGroup(R.id.radio_group_one, new GroupOneClickListener(this));
        radioGroupTwo = bindGroup(R.id.radio_group_two, new GroupTwoClickListener(this));
        radioGroupThree = bindGroup(R.id.radio_group_three, new GroupThreeClickListener(this));
        radioGroupFour = bindGroup(R.id.radio_group_four, new GroupFourClickListener(this));
        radioGroupFive = bindGroup(R.id.radio_group_five, new GroupFiveClickListener(this));
        radioGroupSix = bindGroup(R.id.radio_group_six, new GroupSixClickListener(this));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        contactEdit = (EditText) findViewById(R.id.et_contact);
        contactEdit.setText(preferences.getString("user_contact", ""));
        findViewById(R.id.btn_submit).setOnClickListener(new ComplaintRadioSubmitListener(this));
    }

    /**
     * Each button of the group gets the listener that clears the group's sibling rows.
     */
    private RadioGroup bindGroup(int id, View.OnClickListener listener) {
        RadioGroup group = (RadioGroup) findViewById(id);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setOnClickListener(listener);
        }
        return group;
    }
}

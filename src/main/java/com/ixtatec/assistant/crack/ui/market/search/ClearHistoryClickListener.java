/*
 * Handles a tap on GameSearchActivity's clear-history control. It records a TCAgent event, then
 * asks for confirmation in an AlertDialog whose positive button runs ClearHistoryConfirmListener,
 * so nothing is cleared until the user confirms.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.app.AlertDialog;
import android.view.View;

import com.ixtatec.assistant.crack.R;
import com.tendcloud.tenddata.TCAgent;

class ClearHistoryClickListener implements View.OnClickListener {
	final GameSearchActivity activity;
	
	ClearHistoryClickListener(GameSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		TCAgent.onEvent(activity.getApplicationContext(), "点击清除历史记录");
		
		new AlertDialog.Builder(activity)
			.setTitle(R.string.prompt)
			.setMessage(R.string.message_clear_history)
			.setPositiveButton(R.string.ok, new ClearHistoryConfirmListener(this))
			.setNegativeButton(R.string.cancel, null) // 取消分支无动作
			.create()
			.show();
	}
}

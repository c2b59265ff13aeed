/*
 * Keeps the search screen's clear-input button in step with the field. After each change the
 * button is visible when the text is non-empty and gone when it is empty: typing "a" shows it and
 * deleting it hides it again. The other two callbacks do nothing.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

class SearchTextWatcher implements TextWatcher {
	final GameSearchActivity activity;
	final ImageButton clearButton;
	
	SearchTextWatcher(GameSearchActivity activity, ImageButton clearButton) {
		this.activity = activity;
		this.clearButton = clearButton;
	}

    @Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
	    if (editable.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
	}
}

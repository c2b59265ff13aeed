package com.ixtatec.assistant.crack.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixtatec.assistant.crack.R;

/**
 * A title bar with a back button on the left and an action button on the right. A click asks the
 * listener first (isAllowed with the button's index); when allowed, the back button closes the
 * activity.
 */
public class ActionBar extends RelativeLayout implements View.OnClickListener {

	public static final int INDEX_LEFT = 1;
	public static final int INDEX_RIGHT = 16;

	int defaultTextColor = Color.WHITE;
	int prsssTextColor = Color.LTGRAY;

	private final ActionBarTextView leftButton;
	private final ActionBarTextView rightButton;
	private IndexPredicate listener;

	public ActionBar(Context context) {
		this(context, null);
	}

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		leftButton = addButton(context, R.string.action_bar_back, ALIGN_PARENT_LEFT);
		rightButton = addButton(context, R.string.action_bar_save, ALIGN_PARENT_RIGHT);
	}

	private ActionBarTextView addButton(Context context, int text, int align) {
		ActionBarTextView button = new ActionBarTextView(this, context);
		button.setText(text);
		button.setTextColor(defaultTextColor);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		button.setPadding(padding, 0, padding, 0);
		button.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		lp.addRule(align);
		addView(button, lp);
		return button;
	}

	public void setOnActionBarClickListerner(IndexPredicate listener) {
		this.listener = listener;
	}

	public View getLeftButton() {
		return leftButton;
	}

	public View getRightButton() {
		return rightButton;
	}

	@Override
	public void onClick(View v) {
		int index = v == leftButton ? INDEX_LEFT : INDEX_RIGHT;
		boolean allowed = listener == null || listener.isAllowed(index);
		if (allowed && index == INDEX_LEFT && getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}
}

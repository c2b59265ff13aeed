package com.ixtatec.assistant.crack.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The sub-views of a ListItemEx row and its expand state. A row fills only the parts it has; the
 * others stay null.
 */
class ListItemParts {

	View contentView;
	ImageView iconView;
	TextView topLeftView;
	TextView topRightView;
	TextView bottomLeftView;
	TextView bottomRightView;
	CompoundButton checkBox;
	CompoundButton switchView;
	Button compoundButton;
	ListItemEx.ImagePosition imagePosition;
	ImageButton imageButton;
	ImageButton imageButton2;
	ProgressBar progressBar;

	LinearLayout expandContainer;
	View expandView;
	ExpandViewController expandController;
	View autoExpandTrigger;
	boolean autoExpand;
	boolean autoCheckable = true;
}

/*
 * Inflates a row layout and keeps its title, icon and action button views so bind can fill them
 * from an ItemData. The six-argument constructor finds all three views. The title-only constructor
 * leaves the icon and button null, so rows built with it must not be given a drawable, button text
 * or an action listener.
 */
package com.ixtatec.assistant.crack.widgets;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

	public void bind(ItemData data){
		// This method only ever shows views and never hides them. A reused holder therefore keeps
		// a view visible from earlier data, even when the new data has nothing for it.
		if(data.text != null){
			titleView.setText(data.text);
			titleView.setVisibility(View.VISIBLE);
		}
		if(data.drawable != null){
			iconView.setImageDrawable(data.drawable);
			iconView.setVisibility(View.VISIBLE);
		}
		// TextUtils.isEmpty treats null and empty text alike, so the button appears only when the
		// text is non-empty.
		if(!TextUtils.isEmpty(data.buttonText)){
			actionButton.setText(data.buttonText);
			actionButton.setOnClickListener(data.buttonListener);
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	public void setActionListener(View.OnClickListener listener){
		actionButton.setOnClickListener(listener);
	}

	public void setTextStyle(int sizeInSP, int colorResId){
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSP);
		// colorResId is a resource id, resolved through the container's context.
		int color = container.mContext.getResources().getColor(colorResId);
		titleView.setTextColor(color);
	}

	private View rootView;
	public View getRootView(){
		return rootView;
	}

	final AbsListViewContainer container;

	public ImageView iconView;
	private TextView titleView;
	private Button  actionButton;

	public ItemViewHolder(AbsListViewContainer container, LayoutInflater inflater,int layout, int titleId){
		this.container = container;
		// The layout is inflated with a null parent, so the root is not attached to any view.
		this.rootView = inflater.inflate(layout, null);
		this.titleView = (TextView)rootView.findViewById(titleId);
	}

	public ItemViewHolder(AbsListViewContainer container, LayoutInflater inflater,int layout,int iconId,int titleId,int actionId){
		this.container = container;
		this.rootView = inflater.inflate(layout, null);
		this.iconView = (ImageView) rootView.findViewById(iconId);
		this.titleView = (TextView)rootView.findViewById(titleId);
		this.actionButton = (Button)rootView.findViewById(actionId);
	}
}

/*
 * View holder for a forecast entrance card, holding the card it renders and a public LinearLayout
 * container field, which the constructor leaves null.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.LinearLayout;

public class ForecastEntranceViewHolder extends CardViewHolder {
    public LinearLayout container;
    
    final ForecastEntrance entrance;

    public ForecastEntranceViewHolder(ForecastEntrance entrance){
    	super();
    	this.entrance = entrance;
    }
}

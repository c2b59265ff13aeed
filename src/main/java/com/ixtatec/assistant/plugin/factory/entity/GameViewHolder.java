/*
 * View holder for a game card: it keeps the game and exposes public widget fields, including an
 * HTML description, a flow layout of tags and a progress download button; the constructor sets
 * only the game, so every widget field starts null until assigned.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.plugin.factory.htmltextview.HtmlTextView;
import com.ixtatec.assistant.crack.widgets.FlowLayout;
import com.ixtatec.assistant.plugin.factory.widgets.ProgressButton;

public class GameViewHolder
        extends CardViewHolder {
    public ImageView badge;
    public View container;
    public HtmlTextView description;
    public ImageView icon;
    public ProgressButton downloadButton;
    public TextView size;
    public TextView title;
    public FlowLayout tags;
    final Game game;

    public GameViewHolder(Game game){
    	super();
    	this.game = game;
    }
}

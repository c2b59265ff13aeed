/*
 * View holder keeping the picture card and a public image view that starts null.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.ImageView;

public class PictureViewHolder extends CardViewHolder {
    public ImageView image;
    final Picture picture;

    public PictureViewHolder(Picture picture) {
    	super();
    	this.picture = picture;
    }
}

package com.ixtatec.assistant.crack.ui.market_new;

import android.content.Context;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

/**
 * The menu icon of the main screen: three bars that turn into an arrow as the drawer opens.
 */
class MenuIconDrawable extends DrawerArrowDrawable {

    MenuIconDrawable(Context context) {
        super(context);
        setColor(0xffffffff);
    }

    void setDrawerOpen(boolean open) {
        setVerticalMirror(open);
    }

    void setSlideOffset(float slideOffset) {
        setProgress(slideOffset);
    }
}

package com.ixtatec.assistant.plugin.factory.widgets.ParallaxHorizontalScrollView;

/**
 * Told each time a ParallaxHorizontalScrollView scrolls.
 */
public interface OnScrollChangedListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}

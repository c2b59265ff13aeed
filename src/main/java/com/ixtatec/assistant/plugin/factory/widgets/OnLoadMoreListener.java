package com.ixtatec.assistant.plugin.factory.widgets;

/**
 * Told when a list has been scrolled to its end.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}

package com.ixtatec.assistant.plugin.factory.widgets;

/**
 * Told which page a pager indicator now marks.
 */
public interface OnPageSelectedListener {

    void onPageSelected(int position);
}

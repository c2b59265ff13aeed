/*
 * Click handler for the footer's find button: it logs an analytics event through TCAgent, then
 * opens FileListActivity from the fragment.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

class FindFilesClickListener implements View.OnClickListener {
    final LocalFilesFragment fragment;

    FindFilesClickListener(LocalFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TCAgent.onEvent(fragment.getActivity(), "本地安装包点击查找");
        Intent it = new Intent(fragment.getActivity(), FileListActivity.class);
        fragment.startActivity(it);
    }
}

/*
 * Keeps a pager scrolling on its own. Each message with what 0 advances the pager one step and
 * then asks it to send the next message, so the loop keeps itself going.
 */
package com.ixtatec.assistant.crack.widgets;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
	
	final AutoScrollViewPager pager;

	AutoScrollHandler(AutoScrollViewPager pager){
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0:
			pager.scroll();
			pager.sendScrollMessage();
			break;
		}
	}


}

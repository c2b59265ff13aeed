/*
 * OK handler for JavaScript alert dialogs; confirming the JsResult lets the page's alert call
 * return so the script continues.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient parent;
    final JsResult result;

    JsAlertClickListener(BrowserChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}

/*
 * When run, shows the download_starting string resource as a toast, passing true as the second
 * argument.
 */
package com.ixtatec.assistant.crack.ui.market.download;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.widgets.ToastHelper;

final class ShowNoticeRunnable implements Runnable
{
    @Override
    public void run()
    {
        ToastHelper.show(R.string.download_starting, true);
    }
}

package com.ixtatec.assistant.crack.ui.market.download;

import com.ixtatec.assistant.crack.widgets.ToastHelper;

final class ShowWarningRunnable implements Runnable
{
    @Override
    public void run()
    {
        ToastHelper.show(2131230868, true);
    }
}

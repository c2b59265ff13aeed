package com.ixtatec.assistant.crack;

import java.util.TimerTask;

/**
 * Runs once when the app has stayed 5 minutes in the background (IPlayApplication.startUpdateTimer):
 * checks the server's latest version again, so a version published meanwhile is known when the
 * user comes back.
 */
class UpdateTimerTask extends TimerTask {

    @Override
    public void run() {
        IPlayApplication.updateEnabled = true;
        new LatestVersionChecker(IPlayApplication.getApplication()).run();
    }
}

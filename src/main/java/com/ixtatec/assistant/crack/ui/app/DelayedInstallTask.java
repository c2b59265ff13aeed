/*
 * Runnable that, when run, shows the upgrade dialog again on the current active upgrade activity,
 * reached through the listener's activity.
 */
package com.ixtatec.assistant.crack.ui.app;

class DelayedInstallTask implements Runnable {
    final UpgradeDialogListener clickListener;

    DelayedInstallTask(UpgradeDialogListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.showUpgradeDialog(SelfUpgradeActivity.activeInstance);
    }
}

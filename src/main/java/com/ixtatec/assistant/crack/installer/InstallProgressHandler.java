/*
 * Relays install progress for one InstallConfig to the service. A text update goes to the UI
 * handler only when the percentage rises, and every callback goes to notifyProgress. At completion
 * it keeps reporting 99 until five seconds after the start time, then opens
 * InstallHelperPromptActivity.installFinished. Errors go to notifyError.
 */
package com.ixtatec.assistant.crack.installer;

import com.ixtatec.assistant.crack.ProgressListener;

class InstallProgressHandler implements ProgressListener {
    final InstallService service;
    final InstallConfig config;
    final long startTime;
    long lastPercent;

    InstallProgressHandler(InstallService service, InstallConfig config, long startTime) {
        this.service = service;
        this.config = config;
        this.startTime = startTime;
        lastPercent = 0L;
    }

    @Override
    public void onProgress(String name, long current, long total, int percent) {
        // After 40, another 40 posts nothing, while 41 posts 41%(name).
        if (percent > lastPercent) {
            service.uiHandler.obtainMessage(0, percent + "%(" + name + ")").sendToTarget();
        }

        lastPercent = percent;
        service.notifyProgress(config, name, current, total, percent);

        // keep reporting 99% until at least five seconds have passed since the start
        if (percent > 99) {
            long currentTimeMillis = System.currentTimeMillis();
            for (; currentTimeMillis - startTime <= 5000L; currentTimeMillis = System.currentTimeMillis()) {
                service.notifyProgress(config, name, current, total, 99);
            }
            InstallHelperPromptActivity.installFinished.open();
        }
    }

    @Override
    public void onError(String message) {
        service.notifyError(message);
    }
}

/*
 * Finishes the activity owned by the given PromptStatusHandler, which posts this runnable 10
 * seconds after a what-1 message.
 */
package com.ixtatec.assistant.crack.installer;

class PromptFinishRunnable implements Runnable
{
    final PromptStatusHandler handler;

    PromptFinishRunnable(PromptStatusHandler promptstatushandler)
    {
        handler = promptstatushandler;
    }

    public void run()
    {
        handler.activity.finish();
    }
}

/*
 * Declares a single no-argument callback, onFinished, which returns nothing.
 */
package com.ixtatec.assistant.crack.ui.market.download;

interface Callback
{
    public void onFinished();
}

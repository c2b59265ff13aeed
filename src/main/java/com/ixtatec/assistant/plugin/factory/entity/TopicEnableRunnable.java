/*
 * Re-enables the view stored in a TopicClickListener after its delay ends.
 */
package com.ixtatec.assistant.plugin.factory.entity;

class TopicEnableRunnable implements Runnable {
   final TopicClickListener listener;

   TopicEnableRunnable(TopicClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.view.setEnabled(true);
   }
}

package com.ixtatec.assistant.plugin.factory.entity;

class HorizontalScrollRestoreTask implements Runnable {
    final HorizontalScrollGames games;

    HorizontalScrollRestoreTask(HorizontalScrollGames paramHorizontalScrollGames) {
        this.games = paramHorizontalScrollGames;
    }

    // Restores the last remembered horizontal scroll offset
    @Override
    public void run() {
        // instanceCount is static, so every horizontal scroll card restores the same remembered
        // offset.
        this.games.viewHolder.scrollView.scrollTo(HorizontalScrollGames.instanceCount, 0);
    }
}

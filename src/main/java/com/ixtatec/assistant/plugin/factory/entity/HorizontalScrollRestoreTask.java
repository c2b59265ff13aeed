package com.ixtatec.assistant.plugin.factory.entity;

class HorizontalScrollRestoreTask implements Runnable {
    final BannerWithGame games;

    HorizontalScrollRestoreTask(BannerWithGame bannerWithGame) {
        this.games = bannerWithGame;
    }

    // Restores the last remembered horizontal scroll offset
    @Override
    public void run() {
        // savedScrollX is static, so every horizontal scroll card restores the same remembered
        // offset.
        this.games.viewHolder.scrollView.scrollTo(BannerWithGame.savedScrollX, 0);
    }
}

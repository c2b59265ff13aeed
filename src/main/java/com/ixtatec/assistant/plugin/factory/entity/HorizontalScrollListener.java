package com.ixtatec.assistant.plugin.factory.entity;

class HorizontalScrollListener
implements com.ixtatec.assistant.plugin.factory.widgets.ParallaxHorizontalScrollView.OnScrollChangedListener {
  final BannerWithGame games;

  HorizontalScrollListener(BannerWithGame bannerWithGame) {
    this.games = bannerWithGame;
  }
  
  // Remembers the horizontal scroll offset so it can be restored later
  @Override
  public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // Only the new x offset is kept. The y offset and the old values are ignored.
    BannerWithGame.savedScrollX = scrollX;
  }
}

package com.ixtatec.assistant.plugin.factory.entity;

class HorizontalScrollListener
implements com.ixtatec.assistant.plugin.factory.widgets.ParallaxHorizontalScrollView.OnScrollChangedListener {
  final BannerWithGame games;

  HorizontalScrollListener(BannerWithGame paramBannerWithGame) {
    this.games = paramBannerWithGame;
  }
  
  // Remembers the horizontal scroll offset so it can be restored later
  @Override
  public void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    // Only the new x offset is kept. The y offset and the old values are ignored.
    BannerWithGame.instanceCount = paramInt1;
  }
}

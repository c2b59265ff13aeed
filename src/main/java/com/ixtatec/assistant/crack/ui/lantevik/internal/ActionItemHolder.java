/*
 * Caches the four text views of an action row, kept as the row's tag, plus the renderer that built
 * it.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.TextView;

class ActionItemHolder {
  TextView nameView;
  TextView descView;
  TextView authorView;
  TextView actionView;

  final ActionItemRenderer renderer;

  ActionItemHolder(ActionItemRenderer renderer) {
    this.renderer = renderer;
  }
}

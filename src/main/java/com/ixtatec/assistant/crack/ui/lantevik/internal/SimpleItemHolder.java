/*
 * Caches the three text views of a simple resource row, stored as its tag, plus the renderer that
 * made it.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import android.widget.TextView;

class SimpleItemHolder {
  TextView nameView;
  TextView authorView;
  TextView descView;

  final SimpleResourceItemRenderer renderer;

  SimpleItemHolder(SimpleResourceItemRenderer renderer) {
    this.renderer = renderer;
  }
}

/*
 * Gives the same card backgrounds as CardHelperCompat, but prepare installs NativeRoundRectPainter
 * so corners come from a single canvas call.
 */
package com.ixtatec.assistant.crack.widgets;

class CardHelperLegacy extends CardHelperCompat {

	@Override
	public void prepare() {
		ResourceRoundRectDrawable.painter = new NativeRoundRectPainter(this);
	}

}

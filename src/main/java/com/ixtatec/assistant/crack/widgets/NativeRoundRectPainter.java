/*
 * Draws a round rect with a single Canvas.drawRoundRect call, using the same radius r on both the
 * x and y axes.
 */
package com.ixtatec.assistant.crack.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

class NativeRoundRectPainter implements RoundRectPainterBase {

	final CardHelperLegacy helper;

	NativeRoundRectPainter(CardHelperLegacy helper){
		this.helper = helper;
	}

	@Override
	public void drawRoundRectShape(Canvas canvas, RectF bound, float r, Paint paint) {
		canvas.drawRoundRect(bound, r, r, paint);
	}

}

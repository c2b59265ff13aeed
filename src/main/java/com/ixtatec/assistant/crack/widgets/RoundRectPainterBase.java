package com.ixtatec.assistant.crack.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a filled rounded rectangle; the card helpers install the one that suits the platform.
 */
interface RoundRectPainterBase {

	void drawRoundRectShape(Canvas canvas, RectF bounds, float radius, Paint paint);
}

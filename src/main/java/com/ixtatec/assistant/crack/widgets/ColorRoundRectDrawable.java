package com.ixtatec.assistant.crack.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle of one colour over the whole bounds.
 */
class ColorRoundRectDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	private final RectF bounds = new RectF();
	private float radius;

	ColorRoundRectDrawable(int color, float radius) {
		this.radius = radius;
		paint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRoundRect(bounds, radius, radius, paint);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		this.bounds.set(bounds);
	}

	void setRadius(float radius) {
		this.radius = radius;
		invalidateSelf();
	}

	float getRadius() {
		return radius;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}

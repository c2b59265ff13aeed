/*
 * Paints a filled round rect from four quarter-circle wedges plus three rectangles: a top strip
 * and a bottom strip inset by r, and a full-width middle band. It moves the helper's shared
 * scratch rect clockwise from corner to corner.
 */
package com.ixtatec.assistant.crack.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

class RoundRectPainter implements  RoundRectPainterBase {

	final CardHelperCompat helper;

	RoundRectPainter(CardHelperCompat helper){
		this.helper = helper;
	}

	@Override
	public void drawRoundRectShape(Canvas canvas, RectF bounds, float r,Paint paint) {
		// For example, bounds of 100 by 60 with r 10 give a 20 by 20 corner box, which then moves
		// 80 across and 40 down.
		final float twor = r *2.0f;
		final float width = bounds.width() - twor;
		final float height = bounds.height() - twor;

		/** 左上角 */
		helper.rect.set(bounds.left, bounds.top, bounds.left + twor, bounds.top + twor);
		// A start angle of 180 with a 90 degree sweep covers the top-left quarter, and useCenter
		// true fills it as a wedge.
		canvas.drawArc(helper.rect, 180, 90.0f, true, paint);

		/** 右上角 */
		helper.rect.offset(width,0);
		canvas.drawArc(helper.rect, 270.0F, 90.0F, true, paint);

		/** 右下角 */
		helper.rect.offset(0.0F, height);
		canvas.drawArc(helper.rect, 0.0F, 90.0F, true, paint);

		/** 左下角 */
		helper.rect.offset(-width, 0.0F);
		canvas.drawArc(helper.rect, 90.0F, 90.0F, true, paint);

		/** 两畔加上中央 */
		/** 上边 */
		canvas.drawRect(bounds.left + r, bounds.top, bounds.right-r, bounds.top + r, paint);
		/** 下边 */
		canvas.drawRect(bounds.left + r, bounds.bottom - r, bounds.right - r, bounds.bottom, paint);
		/** 中间 */
		canvas.drawRect(bounds.left, bounds.top + r, bounds.right, bounds.bottom - r, paint);
	}

}

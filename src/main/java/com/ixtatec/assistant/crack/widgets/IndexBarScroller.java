package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The index bar of an IndexableListView: the adapter's sections (SectionIndexer) in a column at
 * the right edge. Touching a section jumps the list to it. The bar shows on a fling or a touch.
 */
class IndexBarScroller {

	private final ListView listView;
	private final float density;
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF barRect = new RectF();
	private SectionIndexer indexer;
	private Object[] sections;
	private boolean shown;
	private boolean touching;

	IndexBarScroller(Context context, ListView listView) {
		this.listView = listView;
		density = context.getResources().getDisplayMetrics().density;
		barPaint.setColor(Color.argb(64, 0, 0, 0));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setAdapter(listView.getAdapter());
	}

	void setAdapter(Adapter adapter) {
		if (adapter instanceof SectionIndexer) {
			indexer = (SectionIndexer) adapter;
			sections = indexer.getSections();
		} else {
			indexer = null;
			sections = null;
		}
	}

	void onSizeChanged(int w, int h, int oldw, int oldh) {
		float margin = 8 * density;
		barRect.set(w - margin - 20 * density, margin, w - margin, h - margin);
	}

	void show() {
		shown = true;
		listView.invalidate();
	}

	void hide() {
		shown = false;
		listView.invalidate();
	}

	void draw(Canvas canvas) {
		if (!shown || sections == null || sections.length == 0) {
			return;
		}
		canvas.drawRoundRect(barRect, 5 * density, 5 * density, barPaint);
		float step = barRect.height() / sections.length;
		for (int i = 0; i < sections.length; i++) {
			canvas.drawText(String.valueOf(sections[i]), barRect.centerX(),
					barRect.top + step * i + (step + textPaint.getTextSize()) / 2, textPaint);
		}
	}

	/**
	 * True when the touch is the bar's.
	 */
	boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (shown && barRect.contains(ev.getX(), ev.getY())) {
				touching = true;
				jumpTo(ev.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touching) {
				jumpTo(ev.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touching) {
				touching = false;
				return true;
			}
			break;
		}
		return false;
	}

	private void jumpTo(float y) {
		if (indexer == null || sections == null || sections.length == 0) {
			return;
		}
		int section = (int) ((y - barRect.top) / barRect.height() * sections.length);
		section = Math.max(0, Math.min(sections.length - 1, section));
		listView.setSelection(indexer.getPositionForSection(section));
	}
}

/*
 * Movement method that turns touches on ClickableSpan text into link actions: a press selects the
 * span under the finger, a release fires its onClick, and moves or touches away from any link go
 * to the framework's Touch scrolling. When a link is hit on an HtmlTextView, its mLinkHit flag is
 * set. getInstance lazily creates one shared instance and returns it on every call.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
	static ClickableLinkMovementMethod instance;

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		boolean linkClicked = true;

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Padding is subtracted and scroll is added so that view coordinates become layout
			// coordinates for the line and offset lookup.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					link[0].onClick(widget);
				} else if (action == MotionEvent.ACTION_DOWN) {
					Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
				}

				if (widget instanceof HtmlTextView) {
					((HtmlTextView) widget).mLinkHit = true;
				}
			} else {
				// With no link under the touch, any selection from an earlier press is cleared and
				// Touch may scroll, but false is returned either way.
				Selection.removeSelection(buffer);
				Touch.onTouchEvent(widget, buffer, event);
				linkClicked = false;
			}
		} else {
			linkClicked = Touch.onTouchEvent(widget, buffer, event);
		}

		return linkClicked;
	}

	public static ClickableLinkMovementMethod getInstance() {
		if (instance == null) {
			instance = new ClickableLinkMovementMethod();
		}

		return instance;
	}

}

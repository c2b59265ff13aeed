/*
 * Extends Android's Html parsing with list, code, center and strike tags. Opening a tag drops an
 * empty marker object as a zero-length SPAN_MARK_MARK span at the current end of the text. Closing
 * the tag finds the newest such marker of that class, removes it, and spans the real styling from
 * the marker's position to the end. Two stacks track nesting: listTypes holds the names of open ul
 * and ol tags, and orderedCounters holds the next number for each open ol. Nested lists therefore
 * indent by depth and number independently.
 */
package com.ixtatec.assistant.plugin.factory.htmltextview;

import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
	Stack listTypes = new Stack();
	Stack orderedCounters = new Stack();
	/**
	 * Only read for its leading margin in the nested indent math; it is never attached to text.
	 */
	private static final BulletSpan bulletSpan = new BulletSpan(10);

	@Override
	public void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader) {
		if (opening) {
			if (tag.equalsIgnoreCase("ul")) {
				listTypes.push(tag);
			} else if (tag.equalsIgnoreCase("ol")) {
				listTypes.push(tag);
				orderedCounters.push(1);
			} else if (tag.equalsIgnoreCase("li")) {
				// Each item starts on its own line; no newline is added at the very start of the
				// text or right after an existing break.
				if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
					output.append("\n");
				}
				String parentList = (String) listTypes.peek();
				if (parentList.equalsIgnoreCase("ol")) {
					applySpan(output, new OrderedItemTag());
					// The marker is set before the number is written, so the item's indent covers
					// the number. The top counter is then replaced by itself plus one: the second
					// li prints 2 and leaves 3.
					output.append(((Integer) orderedCounters.peek()).toString()).append(" ");
					orderedCounters.push(((Integer) orderedCounters.pop()).intValue() + 1);
				} else if (parentList.equalsIgnoreCase("ul")) {
					applySpan(output, new UnorderedItemTag());
				}
			} else if (tag.equalsIgnoreCase("code")) {
				applySpan(output, new CodeTag());
			} else if (tag.equalsIgnoreCase("center")) {
				applySpan(output, new CenterTag());
			} else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike")) {
				applySpan(output, new StrikeTag());
			}
		} else {
			if (tag.equalsIgnoreCase("ul")) {
				listTypes.pop();
			} else if (tag.equalsIgnoreCase("ol")) {
				listTypes.pop();
				orderedCounters.pop();
			} else if (tag.equalsIgnoreCase("li")) {
				if (((String) listTypes.peek()).equalsIgnoreCase("ul")) {
					if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
						output.append("\n");
					}

					// The bullet gap shrinks with depth. At depth 3 it is 10 minus the static
					// bullet's margin, minus 20, and the indent span below is (3-1)*20 = 40.
					int bulletMargin = 10;
					if (listTypes.size() > 1) {
						bulletMargin = 10 - bulletSpan.getLeadingMargin(true);
						if (listTypes.size() > 2) {
							bulletMargin -= (listTypes.size() - 2) * 20;
						}
					}
					BulletSpan newBullet = new BulletSpan(bulletMargin);
					endSpan(output, UnorderedItemTag.class, false, new LeadingMarginSpan.Standard(
							(listTypes.size() - 1) * 20),
					newBullet);
				} else if (((String) listTypes.peek()).equalsIgnoreCase("ol")) {
					if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
						output.append("\n");
					}
					// Number indent: depth 1 gives 0, depth 2 gives 20, and any deeper depth d
					// gives (d-1)*20-(d-2)*20 = 20.
					int numMargin = (listTypes.size() - 1) * 20;
					if (listTypes.size() > 2) {
						numMargin -= (listTypes.size() - 2) * 20;
					}
					endSpan(output, OrderedItemTag.class, false, new LeadingMarginSpan.Standard(numMargin));
				}
			} else if (tag.equalsIgnoreCase("code")) {
				endSpan(output, CodeTag.class, false, new TypefaceSpan("monospace"));
			} else if (tag.equalsIgnoreCase("center")) {
				endSpan(output, CenterTag.class, true, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER));
			} else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike")) {
				endSpan(output, StrikeTag.class, false, new StrikethroughSpan());
			}
		}
	}

	/**
	 * A zero-length SPAN_MARK_MARK span keeps its start while text is appended after it, so that
	 * start records where the tag opened.
	 */
	private void applySpan(Editable text, Object obj) {
		int len = text.length();
		text.setSpan(obj, len, len, Spanned.SPAN_MARK_MARK);
	}

	/**
	 * If the tag enclosed no text (start equals length), the marker is removed and no styling is
	 * added. Otherwise every repl span covers the same range.
	 */
	private void endSpan(Editable text, Class kind, boolean newLine, Object... repl) {
		Object obj = findSpan(text, kind);
		int where = text.getSpanStart(obj);
		int len = text.length();

		text.removeSpan(obj);

		if (where != len) {
			if (newLine) {
				text.append("\n");
				len++;
			}
			for (Object replacement : repl) {
				text.setSpan(replacement, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * Scans the getSpans results backwards and returns the last one still flagged SPAN_MARK_MARK,
	 * so nested tags of one kind close the latest opening first; returns null if none is found.
	 */
	private static Object findSpan(Editable text, Class kind) {
		Object[] spans = text.getSpans(0, text.length(), kind);
		if (spans.length == 0) {
			return null;
		}
		for (int i = spans.length; i > 0; i--) {
			if (text.getSpanFlags(spans[i - 1]) == Spanned.SPAN_MARK_MARK) {
				return spans[i - 1];
			}
		}
		return null;
	}

}

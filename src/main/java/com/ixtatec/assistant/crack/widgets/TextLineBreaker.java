/*
 * Splits text into lines that fit a pixel width and draws them for its view. splitLines runs in
 * the constructor and again on every setText, measuring one character at a time. draw then paints
 * up to maxLines lines, starting at the view's top-left padding, and ends the last shown line with
 * dots when text is cut off.
 */
package com.ixtatec.assistant.crack.widgets;

import android.graphics.Canvas;
import android.text.TextPaint;

import java.util.ArrayList;

class TextLineBreaker {

	int maxWidth;
	/**
	 * A value of 0 or less means draw applies no line limit.
	 */
	int maxLines;
	/**
	 * This is added once per line index to the y position, so it is the full distance between
	 * baselines, not an extra gap.
	 */
	int lineSpacing;
	private String text;
	private TextPaint paint;
	ArrayList<String>  lines;
	final AdaptableTextView view;

	public TextLineBreaker(AdaptableTextView view, String text, TextPaint paint, int maxWidth, int lineSpace){
		this.view = view;
		lines = new ArrayList<String>();
		lineSpacing = lineSpace;
		this.maxWidth = maxWidth;
		this.paint = paint;
		this.text = text;
		splitLines();
	}

	private void splitLines(){
		lines.clear();
		int lineStart = 0;
		int lineWidth = 0;

		for(int i=0;i<text.length(); i++){
			char ch = text.charAt(i);
			float[] widths = new float[1];
			String srt = String.valueOf(ch);
			paint.getTextWidths(srt, widths);
			// A newline ends the line without being included in it, so two newlines in a row give
			// an empty line. A trailing newline adds no empty last line.
			if(ch == '\n'){
				lines.add(text.substring(lineStart, i));
				lineStart = i+1;
				lineWidth = 0;
			}else{
				// Each character's width is rounded up, so the running total can slightly exceed
				// the real text width.
				lineWidth += (int) Math.ceil(widths[0]) ;
				// The i > lineStart check keeps at least one character on each line, so a glyph
				// wider than maxWidth still gets its own line. For example, with maxWidth 20 and
				// four chars 8 wide in "abcd", c brings the width to 24, giving line "ab", and the
				// loop revisits c to start "cd".
				if(lineWidth > maxWidth && i > lineStart){
					lines.add(text.substring(lineStart, i));
					lineStart = i;
					lineWidth = 0;
					/**  back trace */
					i = i -1;
				}else if( i == (text.length() -1 )){
					// The final chunk is only added on reaching the last character, so empty text
					// gives no lines.
					lines.add(text.substring(lineStart, text.length()));
				}
			}
		}
	}

	public void draw(Canvas canvas){
		// Dots are added only when lines exceed the limit. The test here also lets through exactly
		// maxLines lines, but the i < lines.size() - 1 check below then skips the dots.
		boolean withEllipsize = (maxLines > 0 && maxLines <= lines.size() );
		int lineCount = withEllipsize ? maxLines : lines.size();
		for(int i=0; i<lineCount; i++){
			String line = lines.get(i);
			if(withEllipsize && i == lineCount -1 && i < lines.size() -1){
				// The last three characters are replaced by dots, so the line keeps its length in
				// characters, though not always its width in pixels.
				line = line.substring(0, Math.max(0, line.length() -3)) + "...";
			}
			canvas.drawText(line, view.getPaddingLeft(), view.getPaddingTop() + paint.getTextSize() + (lineSpacing * i),paint);
		}
	}


	public void setText(String text){
		this.text = text;
		splitLines();
	}

	public String getText(){
		return text;
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public int getMaxLines(){
		return maxLines;
	}

	public int getLineCount(){
		return lines.size();
	}

}

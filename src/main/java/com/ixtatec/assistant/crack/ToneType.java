/*
 * Defines three fixed tone-format constants, for numbered tones, no tones and tone marks, each
 * holding a name string set through setName; the constructor is protected, so only this package or
 * subclasses can add others.
 */
package com.ixtatec.assistant.crack;

/**
 * 汉语拼音的声调格式。
 *
 * @see PinyinOutputFormat
 */
public class ToneType {
	protected void setName(String name) {
		this.name = name;
	}

	protected String name;

	/**
	 * 输出数字声调格式。
	 */
	public final static ToneType withToneNumber = new ToneType(
			"WITH_TONE_NUMBER");

	/**
	 * 不输出声调。
	 */
	public final static ToneType withoutTone = new ToneType("WITHOUT_TONE");

	/**
	 * 输出声调表示符。
	 */
	public final static ToneType withToneMark = new ToneType("WITH_TONE_MARK");

	protected ToneType(String name) {
		setName(name);
	}
}

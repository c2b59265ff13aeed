package com.ixtatec.assistant.crack;

/**
 * 汉语拼音字母 ü 的输出格式。
 *
 * @see PinyinOutputFormat
 */
public class VCharType {
	protected void setName(String name) {
		this.name = name;
	}

	protected String name;

	/**
	 * 输出 ü 的格式为"u:"。
	 */
	public final static VCharType withUAndColon = new VCharType(
			"WITH_U_AND_COLON");

	/**
	 * 输出 ü 的格式为"v"。
	 */
	public final static VCharType withV = new VCharType("WITH_V");

	/**
	 * 输出 ü 的格式为"ü"。
	 */
	public final static VCharType withUUnicode = new VCharType("WITH_U_UNICODE");

	/**
	 * Protected, so callers outside the package pick one of the three ü forms above; name is only
	 * a label.
	 */
	protected VCharType(String name) {
		setName(name);
	}
}

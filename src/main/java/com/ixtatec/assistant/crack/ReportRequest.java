/*
 * Defines a four-field message for the protobuf micro runtime: two nested messages followed by two
 * strings. The setters raise has-flags that writeTo and getSerializedSize both consult, which
 * keeps the written bytes and the reported size in step. mergeFrom feeds decoded values back
 * through the same setters, so a parsed instance reports the fields it saw.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Apply-tester request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 name (the contact),
 * 4 tag (the nickname). Each has a has-flag, and only flagged fields are written or sized.
 */
public final class ReportRequest extends MessageMicro {
	private boolean hasDeviceInfo;
	private AppHeader deviceInfo = null;
	private boolean hasAppInfo;
	private Entry appInfo = null;
	private boolean hasName;
	private String name = "";
	private boolean hasTag;
	private String tag = "";
	/**
	 * Starts at -1 so getCachedSize can tell that no size has been computed yet.
	 */
	private int cachedSize = -1;

	public boolean hasDeviceInfo() {
		return hasDeviceInfo;
	}

	public AppHeader getDeviceInfo() {
		return deviceInfo;
	}

	/**
	 * Null is rejected before the flag is set, so a failed call leaves the previous value and flag
	 * untouched.
	 */
	public ReportRequest setDeviceInfo(AppHeader requestType) {
		if (requestType == null) {
			throw new NullPointerException();
		}
		hasDeviceInfo = true;
		this.deviceInfo = requestType;
		return this;
	}

	public boolean hasAppInfo() {
		return hasAppInfo;
	}

	public Entry getAppInfo() {
		return appInfo;
	}

	public ReportRequest setAppInfo(Entry extra) {
		if (extra == null) {
			throw new NullPointerException();
		}
		hasAppInfo = true;
		this.appInfo = extra;
		return this;
	}

	public String getName() {
		return name;
	}

	public boolean hasName() {
		return hasName;
	}

	/**
	 * Any string, even one equal to the default, marks the field present, so it is still written.
	 */
	public ReportRequest setName(String name) {
		hasName = true;
		this.name = name;
		return this;
	}

	public String getTag() {
		return tag;
	}

	public boolean hasTag() {
		return hasTag;
	}

	public ReportRequest setTag(String tag) {
		hasTag = true;
		this.tag = tag;
		return this;
	}

	public void writeTo(CodedOutputStreamMicro output)
			throws IOException {
		if (hasDeviceInfo()) {
			output.writeMessage(1, getDeviceInfo());
		}
		if (hasAppInfo()) {
			output.writeMessage(2, getAppInfo());
		}
		if (hasName()) {
			output.writeString(3, getName());
		}
		if (hasTag()) {
			output.writeString(4, getTag());
		}
	}

	public int getCachedSize() {
		// The size is computed on first call and reused after that. Call getSerializedSize() after later setter
		// calls to refresh it.
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	public int getSerializedSize() {
		int size = 0;
		if (hasDeviceInfo()) {
			size += CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
		}
		if (hasAppInfo()) {
			size += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
		}
		if (hasName()) {
			size += CodedOutputStreamMicro.computeStringSize(3, getName());
		}
		if (hasTag()) {
			size += CodedOutputStreamMicro.computeStringSize(4, getTag());
		}
		cachedSize = size;
		return size;
	}

	public ReportRequest mergeFrom(CodedInputStreamMicro input) {
		while (true) {
			// Tag 0 ends parsing. Unknown tags go to parseUnknownField(input, tag), and a false result from it
			// also ends parsing.
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				default: {
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// 10 is field 1 with wire type 2 (1*8+2); 18, 26 and 34 are fields 2, 3 and 4,
				// built the same way.
				case 10: {
					// Each occurrence builds a new nested message, so a later duplicate replaces
					// the earlier one.
					AppHeader value = new AppHeader();
					input.readMessage(value);
					setDeviceInfo(value);
					break;
				}
				case 18: {
					Entry value = new Entry();
					input.readMessage(value);
					setAppInfo(value);
					break;
				}
				case 26: {
					setName(input.readString());
					break;
				}
				case 34: {
					setTag(input.readString());
					break;
				}
			}
		}
	}
}

/*
 * Carries a message of three strings and one int32 for the protobuf micro runtime. Each setter
 * stores its value and raises a has-flag. writeTo and getSerializedSize both emit only the flagged
 * fields, in field-number order. mergeFrom decodes tags back through the same setters, so fields
 * missing from the input keep their defaults of an empty string or zero.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ResourceInfo extends MessageMicro {
	private boolean hasName;
	private String name = "";
	private boolean hasDescription;
	private String description = "";
	private boolean hasCount;
	private int count = 0;
	private boolean hasUrl;
	private String url = "";
	/**
	 * -1 means not yet computed; getSerializedSize fills it in.
	 */
	private int cachedSize = -1;

	public String getName() {
		return name;
	}

	public boolean hasName() {
		return hasName;
	}

	public ResourceInfo setName(String name) {
		hasName = true;
		this.name = name;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public boolean hasDescription() {
		return hasDescription;
	}

	public ResourceInfo setDescription(String description) {
		hasDescription = true;
		this.description = description;
		return this;
	}

	public boolean hasCount() {
		return hasCount;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Setting zero still raises the flag, so the field is written even though it matches the
	 * default.
	 */
	public ResourceInfo setCount(int count) {
		hasCount = true;
		this.count = count;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public boolean hasUrl() {
		return hasUrl;
	}

	public ResourceInfo setUrl(String url) {
		hasUrl = true;
		this.url = url;
		return this;
	}

	public void writeTo(CodedOutputStreamMicro output) throws IOException {
		if (hasName()) {
			output.writeString(1, getName());
		}
		if (hasDescription()) {
			output.writeString(2, getDescription());
		}
		if (hasCount()) {
			output.writeInt32(3, getCount());
		}
		if (hasUrl()) {
			output.writeString(4, getUrl());
		}
	}

	public int getCachedSize() {
		// The size is cached after the first computation; getSerializedSize() recomputes it.
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	public int getSerializedSize() {
		int size = 0;
		if (hasName()) {
			size += CodedOutputStreamMicro.computeStringSize(1, getName());
		}
		if (hasDescription()) {
			size += CodedOutputStreamMicro.computeStringSize(2, getDescription());
		}
		if (hasCount()) {
			// Counts the tag plus the varint: a count of 5 takes 2 bytes, while a negative count
			// takes ten value bytes under protobuf's int32 encoding.
			size += CodedOutputStreamMicro.computeInt32Size(3, getCount());
		}
		if (hasUrl()) {
			size += CodedOutputStreamMicro.computeStringSize(4, getUrl());
		}
		cachedSize = size;
		return size;
	}

	public ResourceInfo mergeFrom(CodedInputStreamMicro input) {
		while (true) {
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
				case 10: {
					setName(input.readString());
					break;
				}
				case 18: {
					setDescription(input.readString());
					break;
				}
				// 24 is field 3 as a varint (3*8+0), which matches writeInt32; the string fields
				// use wire type 2, giving tags 10, 18 and 34.
				case 24: {
					setCount(input.readInt32());
					break;
				}
				case 34: {
					setUrl(input.readString());
					break;
				}
			}
		}
	}
}

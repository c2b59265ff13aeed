/*
 * Wraps a single nested ProfileInfo message as field 1 for the protobuf micro runtime. Its
 * has-flag, raised only by setValue, decides whether writeTo and getSerializedSize include the
 * field. mergeFrom and parseFrom rebuild the message from bytes, and setValue rejects null before
 * changing any state.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ValueWrapper extends MessageMicro {
	private boolean hasValue;
	private ProfileInfo value = null;
	private int cachedSize = -1;

	public boolean hasValue() {
		return hasValue;
	}

	public ProfileInfo getValue() {
		return value;
	}

	public ValueWrapper setValue(ProfileInfo value) {
		if (value == null) {
			throw new NullPointerException();
		}
		hasValue = true;
		this.value = value;
		return this;
	}

	public void writeTo(CodedOutputStreamMicro output)
			throws IOException {
		if (hasValue()) {
			output.writeMessage(1, getValue());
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
		if (hasValue()) {
			size += CodedOutputStreamMicro.computeMessageSize(1, getValue());
		}
		cachedSize = size;
		return size;
	}

	public ValueWrapper mergeFrom(CodedInputStreamMicro input) {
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
				// 10 is field 1, length-delimited (1*8+2); each occurrence replaces the earlier
				// value with a freshly parsed one.
				case 10: {
					ProfileInfo value = new ProfileInfo();
					input.readMessage(value);
					setValue(value);
					break;
				}
			}
		}
	}

	/**
	 * Parses into a new instance; the cast is needed because the inherited byte-array mergeFrom
	 * returns the base message type.
	 */
	public static ValueWrapper parseFrom(byte[] data) {
		return (ValueWrapper) new ValueWrapper().mergeFrom(data);
	}
}

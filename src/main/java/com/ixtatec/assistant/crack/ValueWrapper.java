package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;

import java.io.IOException;

/**
 * Wraps one ProfileInfo in field 1; the has-flag alone decides whether it is written.
 */
public final class ValueWrapper extends b {
	private boolean hasValue;
	private ProfileInfo value = null;
	private int cachedSize = -1;

	public  b a(a input) {
		return mergeFrom(input);
	}
	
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

	public void a(CodedOutputStreamMicro output)
			throws IOException {
		if (hasValue()) {
			output.a(1, getValue());
		}
	}

	public int a() {
		// The size is cached after the first computation; b() recomputes it.
		if (cachedSize < 0) {
			b();
		}
		return cachedSize;
	}

	public int b() {
		int size = 0;
		if (hasValue()) {
			size += CodedOutputStreamMicro.b(1, getValue());
		}
		cachedSize = size;
		return size;
	}

	/**
	 * Tag 10 = 1 << 3 | 2. A repeated field 1 builds a new ProfileInfo each time and replaces the
	 * earlier value.
	 */
	public ValueWrapper mergeFrom(a input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
				case 0:
					return this;
				default: {
					if (!a(input, tag)) {
						return this;
					}
					break;
				}
				case 10: {
					ProfileInfo value = new ProfileInfo();
					input.a(value);
					setValue(value);
					break;
				}
			}
		}
	}

	public static ValueWrapper parseFrom(byte[] data) {
		return (ValueWrapper) new ValueWrapper().a(data);
	}
}

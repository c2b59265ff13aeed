package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;

import java.io.IOException;

/**
 * Fields are 1, 2, 3, 5 and 6; there is no field 4, so tag 34 falls to the default branch.
 */
public final class EventRecord extends b {
	private boolean hasTimestamp;
	private long timestamp = 0L;
	private boolean hasKey;
	private String key = "";
	private boolean hasLabel;
	private String label = "";
	private boolean hasPayload;
	private PayloadInfo payload = null;
	private boolean hasDetail;
	private ItemEntry detail = null;
	private int cachedSize = -1;

	public  b a(a input) {
		return mergeFrom(input);
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	public boolean hasTimestamp() {
		return hasTimestamp;
	}

	/**
	 * The has-flag, not the value, decides output, so a timestamp of 0 is still written once set.
	 */
	public EventRecord setTimestamp(long timestamp) {
		hasTimestamp = true;
		this.timestamp = timestamp;
		return this;
	}

	public String getKey() {
		return key;
	}

	public boolean hasKey() {
		return hasKey;
	}

	public EventRecord setKey(String key) {
		hasKey = true;
		this.key = key;
		return this;
	}

	public String getLabel() {
		return label;
	}

	public boolean hasLabel() {
		return hasLabel;
	}

	public EventRecord setLabel(String label) {
		hasLabel = true;
		this.label = label;
		return this;
	}

	public boolean hasPayload() {
		return hasPayload;
	}

	public PayloadInfo getPayload() {
		return payload;
	}

	public EventRecord setPayload(PayloadInfo payload) {
		if (payload == null) {
			throw new NullPointerException();
		}
		hasPayload = true;
		this.payload = payload;
		return this;
	}

	public boolean hasDetail() {
		return hasDetail;
	}

	public ItemEntry getDetail() {
		return detail;
	}

	public EventRecord setDetail(ItemEntry detail) {
		if (detail == null) {
			throw new NullPointerException();
		}
		hasDetail = true;
		this.detail = detail;
		return this;
	}

	public void a(CodedOutputStreamMicro output)
			throws IOException {
		if (hasTimestamp()) {
			output.a(1, getTimestamp());
		}
		if (hasKey()) {
			output.a(2, getKey());
		}
		if (hasLabel()) {
			output.a(3, getLabel());
		}
		if (hasPayload()) {
			output.a(5, getPayload());
		}
		if (hasDetail()) {
			output.a(6, getDetail());
		}
	}

	public int a() {
		// The size is cached after the first computation; b() recomputes it after later changes.
		if (cachedSize < 0) {
			b();
		}
		return cachedSize;
	}

	public int b() {
		int size = 0;
		if (hasTimestamp()) {
			size += CodedOutputStreamMicro.b(1, getTimestamp());
		}
		if (hasKey()) {
			size += CodedOutputStreamMicro.b(2, getKey());
		}
		if (hasLabel()) {
			size += CodedOutputStreamMicro.b(3, getLabel());
		}
		if (hasPayload()) {
			size += CodedOutputStreamMicro.b(5, getPayload());
		}
		if (hasDetail()) {
			size += CodedOutputStreamMicro.b(6, getDetail());
		}
		cachedSize = size;
		return size;
	}

	public EventRecord mergeFrom(a input) {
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
				// Tag 8 = 1 << 3 | 0, a varint. 18 and 26 are length-delimited fields 2 and 3. 42
				// = 5 << 3 | 2 and 50 = 6 << 3 | 2 hold the nested messages.
				case 8: {
					setTimestamp(input.d());
					break;
				}
				case 18: {
					setKey(input.g());
					break;
				}
				case 26: {
					setLabel(input.g());
					break;
				}
				case 42: {
					PayloadInfo value = new PayloadInfo();
					input.a(value);
					setPayload(value);
					break;
				}
				case 50: {
					ItemEntry value = new ItemEntry();
					input.a(value);
					setDetail(value);
					break;
				}
			}
		}
	}
}

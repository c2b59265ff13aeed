/*
 * Holds one event message for the protobuf micro runtime: a timestamp, two strings and two nested
 * messages, each paired with a has-flag that only its setter raises. writeTo and getSerializedSize
 * visit the same flagged fields in the order 1, 2, 3, 5, 6, so the reported byte count matches
 * what is written. mergeFrom reads tags back through the same setters, so a parsed instance
 * reports exactly the fields it saw.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class EventRecord extends MessageMicro {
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
	/**
	 * -1 marks the size as not yet computed; getSerializedSize overwrites it on every call.
	 */
	private int cachedSize = -1;

	public long getTimestamp() {
		return timestamp;
	}

	public boolean hasTimestamp() {
		return hasTimestamp;
	}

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

	/**
	 * Nested-message setters reject null with a NullPointerException before touching the flag,
	 * while the string setters store whatever they are given.
	 */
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

	public void writeTo(CodedOutputStreamMicro output)
			throws IOException {
		if (hasTimestamp()) {
			output.writeInt64(1, getTimestamp());
		}
		if (hasKey()) {
			output.writeString(2, getKey());
		}
		if (hasLabel()) {
			output.writeString(3, getLabel());
		}
		// Field 4 is never written; a field-4 tag on input falls to the default branch in
		// mergeFrom.
		if (hasPayload()) {
			output.writeMessage(5, getPayload());
		}
		if (hasDetail()) {
			output.writeMessage(6, getDetail());
		}
	}

	public int getCachedSize() {
		// The size is cached after the first computation; getSerializedSize() recomputes it after later changes.
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	public int getSerializedSize() {
		int size = 0;
		if (hasTimestamp()) {
			size += CodedOutputStreamMicro.computeInt64Size(1, getTimestamp());
		}
		if (hasKey()) {
			size += CodedOutputStreamMicro.computeStringSize(2, getKey());
		}
		if (hasLabel()) {
			size += CodedOutputStreamMicro.computeStringSize(3, getLabel());
		}
		if (hasPayload()) {
			size += CodedOutputStreamMicro.computeMessageSize(5, getPayload());
		}
		if (hasDetail()) {
			size += CodedOutputStreamMicro.computeMessageSize(6, getDetail());
		}
		cachedSize = size;
		return size;
	}

	public EventRecord mergeFrom(CodedInputStreamMicro input) {
		while (true) {
			// Each tag is the field number times eight plus the wire type: 8 is field 1 as a
			// varint (1*8+0), 18 is field 2 length-delimited (2*8+2), and 42 is field 5 (5*8+2).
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
				case 8: {
					setTimestamp(input.readInt64());
					break;
				}
				case 18: {
					setKey(input.readString());
					break;
				}
				case 26: {
					setLabel(input.readString());
					break;
				}
				case 42: {
					// A fresh instance is filled and then stored, so a repeated field 5 replaces
					// the earlier value instead of merging into it.
					PayloadInfo value = new PayloadInfo();
					input.readMessage(value);
					setPayload(value);
					break;
				}
				case 50: {
					ItemEntry value = new ItemEntry();
					input.readMessage(value);
					setDetail(value);
					break;
				}
			}
		}
	}
}

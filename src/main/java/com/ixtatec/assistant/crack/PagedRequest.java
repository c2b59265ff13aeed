/*
 * Holds a protobuf-micro request with an AppHeader in field 1, an Entry in field 2 and two int32
 * fields, limit (3) and offset (4), each gated by a has-flag. Setters mark a field present, and
 * writeTo emits only present fields. getSerializedSize sums the same fields and stores the result
 * for getCachedSize. mergeFields reads wire tags back into the same setters, so a parsed object
 * marks as present exactly the fields found in the input.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class PagedRequest extends MessageMicro {
    private boolean extraSet;
    private Entry extra;
    private boolean headerSet;
    private AppHeader header;
    private boolean limitSet;
    private int limit;
    private boolean offsetSet;
    private int offset;
    /**
     * -1 marks the size as not yet computed. Setters do not touch it, so after a change only a
     * fresh getSerializedSize call updates it.
     */
    private int cachedSize;

    public PagedRequest() {
        this.header = null;
        this.extra = null;
        this.limit = 0;
        this.offset = 0;
        this.cachedSize = -1;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFields(input);
    }

    public final boolean hasHeader() {
        return this.headerSet;
    }

    public final AppHeader getHeader() {
        return this.header;
    }

    /**
     * Refusing null keeps headerSet true only when there is a message to encode.
     */
    public final PagedRequest setHeader(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.headerSet = true;
        this.header = value;
        return this;
    }

    public final boolean hasExtra() {
        return this.extraSet;
    }

    public final Entry getExtra() {
        return this.extra;
    }

    public final PagedRequest setExtra(Entry categoryListExtra) {
        if (categoryListExtra == null) {
            throw new NullPointerException();
        }
        this.extraSet = true;
        this.extra = categoryListExtra;
        return this;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final boolean hasLimit() {
        return this.limitSet;
    }

    /**
     * The flag alone decides whether field 3 is sent, so setLimit(0) still puts a 2-byte record on
     * the wire.
     */
    public final PagedRequest setLimit(int value) {
        this.limitSet = true;
        this.limit = value;
        return this;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final boolean hasOffset() {
        return this.offsetSet;
    }

    /**
     * The same rule holds for field 4: an offset of 0 set through here is written, while an
     * untouched offset is not.
     */
    public final PagedRequest setOffset(int value) {
        this.offsetSet = true;
        this.offset = value;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasHeader()) {
            output.writeMessage(1, getHeader());
        }
        if (hasExtra()) {
            output.writeMessage(2, getExtra());
        }
        if (hasLimit()) {
            output.writeInt32(3, getLimit());
        }
        // Offset is written last to keep field-number order; getSerializedSize() must cover the same four fields
        // or the cached size is wrong.
        if (hasOffset()) {
            output.writeInt32(4, getOffset());
        }
    }

    @Override
    public final int getCachedSize() {
        // getSerializedSize writes cachedSize itself, so the value returned below is the freshly
        // stored one.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasHeader()) {
            size = 0 + CodedOutputStreamMicro.computeMessageSize(1, getHeader());
        }
        if (hasExtra()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getExtra());
        }
        if (hasLimit()) {
            size += CodedOutputStreamMicro.computeInt32Size(3, getLimit());
        }
        if (hasOffset()) {
            // Example: an offset of 20 costs tag byte 32 plus one varint byte, 2 bytes; an offset
            // of 200 needs two varint bytes, 3 bytes in total.
            size += CodedOutputStreamMicro.computeInt32Size(4, getOffset());
        }
        this.cachedSize = size;
        return size;
    }

    public final PagedRequest mergeFields(CodedInputStreamMicro input) {
        // Reads tagged fields until the end marker (tag 0) or an unparsable unknown field.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    AppHeader value = new AppHeader();
                    input.readMessage(value);
                    setHeader(value);
                    break;
                case 18:
                    Entry value2 = new Entry();
                    input.readMessage(value2);
                    setExtra(value2);
                    break;
                // Tags 24 and 32 are fields 3 and 4 with varint wire type 0. A repeated occurrence
                // overwrites the earlier value, so the last one wins.
                case 24:
                    setLimit(input.readInt32());
                    break;
                case 32:
                    setOffset(input.readInt32());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}

/*
 * Holds a protobuf-micro request with three fields: an AppHeader as field 1, an Entry as field 2
 * and an int32 limit as field 3. Each field is paired with a has-flag, so only fields set through
 * a setter or read from input are written. mergeFields turns each wire tag into a setter call, and
 * writeTo emits the set fields in ascending field order. getSerializedSize computes the matching
 * byte count and stores it in cachedSize for getCachedSize.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ChannelRequest extends MessageMicro {
    private boolean extraSet;
    private Entry extra;
    private boolean headerSet;
    private AppHeader header;
    private boolean limitSet;
    private int limit;
    /**
     * Starts at -1 to mean "not yet computed". Every getSerializedSize call overwrites it, but the
     * setters do not reset it, so a size cached before a later setter call stays as it was until
     * getSerializedSize runs again.
     */
    private int cachedSize;

    public ChannelRequest() {
        this.header = null;
        this.extra = null;
        this.limit = 0;
        this.cachedSize = -1;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        // Delegates to mergeFields, so the generic MessageMicro entry point fills this same
        // instance and returns it.
        return mergeFields(input);
    }

    public final boolean hasHeader() {
        return this.headerSet;
    }

    public final AppHeader getHeader() {
        return this.header;
    }

    /**
     * Rejecting null keeps the rule that a set has-flag always comes with a non-null value, which
     * writeTo and getSerializedSize() depend on.
     */
    public final ChannelRequest setHeader(AppHeader value) {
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

    /**
     * Like setHeader, this refuses null, so a true extraSet always has an object behind it.
     */
    public final ChannelRequest setExtra(Entry latestRecord) {
        if (latestRecord == null) {
            throw new NullPointerException();
        }
        this.extraSet = true;
        this.extra = latestRecord;
        return this;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final boolean hasLimit() {
        return this.limitSet;
    }

    /**
     * Any int is accepted, including 0 and negatives; the flag, not the value, decides whether
     * field 3 is written.
     */
    public final ChannelRequest setLimit(int value) {
        this.limitSet = true;
        this.limit = value;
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
    }

    @Override
    public final int getCachedSize() {
        // A negative value means no size has been stored yet; getSerializedSize fills cachedSize
        // as a side effect.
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
            // Example: a limit of 5 costs one tag byte plus one varint byte, 2 bytes in total; a
            // negative limit is sign-extended to a 10-byte varint, 11 bytes in total.
            size += CodedOutputStreamMicro.computeInt32Size(3, getLimit());
        }
        this.cachedSize = size;
        return size;
    }

    public final ChannelRequest mergeFields(CodedInputStreamMicro input) {
        // Reads tagged fields until the end marker (tag 0) or an unparsable unknown field.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A repeated field-1 record
                // replaces the earlier header instead of merging into it.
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
                // Tag 24 is field 3 with varint wire type 0 (3 << 3).
                case 24:
                    setLimit(input.readInt32());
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

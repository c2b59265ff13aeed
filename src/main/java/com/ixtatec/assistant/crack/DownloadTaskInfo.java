package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Message with optional header (1), extra (2), size (3), offset (4), timestamp (5), count (7) and
 * name (8); field 6 is not used here. Offset and timestamp are stored as long, the others as int.
 */
public final class DownloadTaskInfo extends MessageMicro {
    private boolean countSet;
    private int count;
    private boolean extraSet;
    private Entry extra;
    private boolean headerSet;
    private AppHeader header;
    private boolean nameSet;
    private String name;
    private boolean offsetSet;
    private long offset;
    private boolean sizeSet;
    private int size;
    private boolean timestampSet;
    private long timestamp;
    private int cachedSize;

    public DownloadTaskInfo() {
        this.header = null;
        this.extra = null;
        this.timestamp = 0;
        this.size = 0;
        this.offset = 0;
        this.count = 0;
        // name defaults to "" but hasName stays false until setName runs, so the default alone is
        // never written.
        this.name = "";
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

    public final DownloadTaskInfo setHeader(AppHeader value) {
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

    public final DownloadTaskInfo setExtra(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.extraSet = true;
        this.extra = value;
        return this;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        return this.timestampSet;
    }

    public final DownloadTaskInfo setTimestamp(long value) {
        this.timestampSet = true;
        this.timestamp = value;
        return this;
    }

    public final int getSize() {
        return this.size;
    }

    public final boolean hasSize() {
        return this.sizeSet;
    }

    public final DownloadTaskInfo setSize(int value) {
        this.sizeSet = true;
        this.size = value;
        return this;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final boolean hasOffset() {
        return this.offsetSet;
    }

    public final DownloadTaskInfo setOffset(long value) {
        this.offsetSet = true;
        this.offset = value;
        return this;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasCount() {
        return this.countSet;
    }

    public final DownloadTaskInfo setCount(int value) {
        this.countSet = true;
        this.count = value;
        return this;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasName() {
        return this.nameSet;
    }

    public final DownloadTaskInfo setName(String value) {
        this.nameSet = true;
        this.name = value;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasHeader()) {
            output.a(1, getHeader());
        }
        if (hasExtra()) {
            output.a(2, getExtra());
        }
        // Fields are written in ascending field number; b() checks the same has-flags in the same
        // order so the cached size matches the output.
        if (hasSize()) {
            output.a(3, getSize());
        }
        if (hasOffset()) {
            output.a(4, getOffset());
        }
        if (hasTimestamp()) {
            output.a(5, getTimestamp());
        }
        // Field 7 follows field 5 directly; nothing is written for 6.
        if (hasCount()) {
            output.a(7, getCount());
        }
        if (hasName()) {
            output.writeString(8, getName());
        }
    }

    @Override
    public final int a() {
        if (this.cachedSize < 0) {
            b();
        }
        return this.cachedSize;
    }

    @Override
    public final int b() {
        int size = 0;
        if (hasHeader()) {
            size = 0 + CodedOutputStreamMicro.b(1, getHeader());
        }
        if (hasExtra()) {
            size += CodedOutputStreamMicro.b(2, getExtra());
        }
        if (hasSize()) {
            size += CodedOutputStreamMicro.b(3, getSize());
        }
        if (hasOffset()) {
            size += CodedOutputStreamMicro.b(4, getOffset());
        }
        if (hasTimestamp()) {
            size += CodedOutputStreamMicro.b(5, getTimestamp());
        }
        if (hasCount()) {
            size += CodedOutputStreamMicro.b(7, getCount());
        }
        if (hasName()) {
            size += CodedOutputStreamMicro.computeStringSize(8, getName());
        }
        this.cachedSize = size;
        return size;
    }

    public final DownloadTaskInfo mergeFields(CodedInputStreamMicro input) {
        // Reads tagged fields until the end marker (tag 0) or an unparsable unknown field.
        while (true) {
            int tag = input.a();
            // Tag = field << 3 | wire type: 24, 32, 40 and 56 are fields 3, 4, 5 and 7 as varints;
            // 66 is field 8 length-delimited (8 << 3 | 2).
            switch (tag) {
                case 0:
                    return this;
                // A later header or extra in the input replaces the earlier one.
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
                case 24:
                    setSize(input.e());
                    break;
                // Offset and timestamp go into long fields, unlike size and count.
                case 32:
                    setOffset(input.d());
                    break;
                case 40:
                    setTimestamp(input.d());
                    break;
                case 56:
                    setCount(input.e());
                    break;
                case 66:
                    setName(input.g());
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

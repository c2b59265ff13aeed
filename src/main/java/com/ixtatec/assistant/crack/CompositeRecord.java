package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Message holding two nested messages (fields 1 and 2), a varint count (field 3) and three strings
 * (fields 4–6).
 */
public final class CompositeRecord extends MessageMicro {
    private boolean headerSet;
    private boolean detailSet;
    private boolean countSet;
    private boolean titleSet;
    private boolean subtitleSet;
    private boolean codeSet;
    private AppHeader header = null;
    private Entry detail = null;
    private int count = 0;
    private String title = "";
    private String subtitle = "";
    private String code = "";
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFromStream(input);
    }

    public boolean hasHeader() {
        return headerSet;
    }

    /**
     * Null until setHeader runs or tag 10 is parsed, so check hasHeader before dereferencing.
     */
    public AppHeader getHeader() {
        return header;
    }

    /**
     * Message setters reject null, while the string setters accept it and still mark the field
     * present.
     */
    public CompositeRecord setHeader(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        headerSet = true;
        header = value;
        return this;
    }

    public boolean hasDetail() {
        return detailSet;
    }

    public Entry getDetail() {
        return detail;
    }

    public CompositeRecord setDetail(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        detailSet = true;
        detail = value;
        return this;
    }

    public int getCount() {
        return count;
    }

    public boolean hasCount() {
        return countSet;
    }

    public CompositeRecord setCount(int value) {
        countSet = true;
        count = value;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return titleSet;
    }

    public CompositeRecord setTitle(String value) {
        titleSet = true;
        title = value;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean hasSubtitle() {
        return subtitleSet;
    }

    public CompositeRecord setSubtitle(String value) {
        subtitleSet = true;
        subtitle = value;
        return this;
    }

    public String getCode() {
        return code;
    }

    public boolean hasCode() {
        return codeSet;
    }

    public CompositeRecord setCode(String value) {
        codeSet = true;
        code = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        // Nested messages are written only when their flag is set. The flag is set only together
        // with a non-null value.
        if (hasHeader()) {
            output.a(1, getHeader());
        }
        if (hasDetail()) {
            output.a(2, getDetail());
        }
        if (hasCount()) {
            output.a(3, getCount());
        }
        if (hasTitle()) {
            output.writeString(4, getTitle());
        }
        if (hasSubtitle()) {
            output.writeString(5, getSubtitle());
        }
        if (hasCode()) {
            output.writeString(6, getCode());
        }
    }

    @Override
    public int a() {
        if (cachedSize < 0) {
            b();
        }
        return cachedSize;
    }

    /**
     * Must count exactly the fields writeTo writes, under the same flag checks.
     */
    @Override
    public int b() {
        int size = 0;
        if (hasHeader()) {
            size = CodedOutputStreamMicro.b(1, getHeader()) + 0;
        }
        if (hasDetail()) {
            size += CodedOutputStreamMicro.b(2, getDetail());
        }
        if (hasCount()) {
            size += CodedOutputStreamMicro.b(3, getCount());
        }
        if (hasTitle()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getTitle());
        }
        if (hasSubtitle()) {
            size += CodedOutputStreamMicro.computeStringSize(5, getSubtitle());
        }
        if (hasCode()) {
            size += CodedOutputStreamMicro.computeStringSize(6, getCode());
        }
        cachedSize = size;
        return size;
    }

    public CompositeRecord mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            int i = input.a();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    // Each occurrence builds a fresh AppHeader. If tag 10 repeats, the later
                    // header replaces the earlier one instead of merging into it.
                    AppHeader appHeader = new AppHeader();
                    input.readMessage(appHeader);
                    setHeader(appHeader);
                    break;
                case 18:
                    Entry entry = new Entry();
                    input.readMessage(entry);
                    setDetail(entry);
                    break;
                // 24 = (3 << 3) | 0 is the varint tag for count. 10 and 18 are the
                // length-delimited message fields 1 and 2.
                case 24:
                    setCount(input.e());
                    break;
                case 34:
                    setTitle(input.g());
                    break;
                case 42:
                    setSubtitle(input.g());
                    break;
                case 50:
                    setCode(input.g());
                    break;
                default:
                    // Once parseUnknownField returns false, parsing stops and keeps what was read.
                    if (!parseUnknownField(input, i)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }
}

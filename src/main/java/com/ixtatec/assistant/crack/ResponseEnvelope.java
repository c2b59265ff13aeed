package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Nested messages in fields 1 and 2, an int in field 3 and a string in field 4. Each field is
 * written only after its setter raises the has-flag.
 */
public final class ResponseEnvelope extends com.google.protobuf.micro.b {

    private boolean hasHeader;
    private AppHeader header = null;

    public boolean hasHeader() {
        return hasHeader;
    }

    public AppHeader getHeader() {
        return header;
    }

    /**
     * Null is rejected so that a raised hasHeader always comes with a non-null header, which
     * a(output) and b() pass on without checking.
     */
    public ResponseEnvelope setHeader(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasHeader = true;
        header = value;
        return this;
    }

    private boolean hasBody;
    private Entry body = null;

    public boolean hasBody() {
        return hasBody;
    }

    public Entry getBody() {
        return body;
    }

    public ResponseEnvelope setBody(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasBody = true;
        body = value;
        return this;
    }

    private boolean hasVersion;
    /**
     * Defaults to 1: getVersion returns 1 before any setVersion, but field 3 is written only once
     * setVersion has run.
     */
    private int version = 1;

    public boolean hasVersion() {
        return hasVersion;
    }

    public int getVersion() {
        return version;
    }

    public ResponseEnvelope setVersion(int value) {
        hasVersion = true;
        version = value;
        return this;
    }

    private boolean hasSignature;
    private String signature = "";

    public String getSignature() {
        return signature;
    }

    public boolean hasSignature() {
        return hasSignature;
    }

    public ResponseEnvelope setSignature(String value) {
        hasSignature = true;
        signature = value;
        return this;
    }

    @Override
    public void a(CodedOutputStreamMicro output) throws IOException {

        if (hasHeader()) {
            output.a(1, getHeader());
        }

        if (hasBody()) {
            output.a(2, getBody());
        }

        if (hasVersion()) {
            output.a(3, getVersion());
        }

        if (hasSignature()) {
            output.a(4, getSignature());
        }
    }

    /**
     * -1 means not yet computed. Setters do not reset it.
     */
    private int cachedSize = -1;

    @Override
    public int a() {
        if (cachedSize < 0) {
            b();
        }
        return cachedSize;
    }

    @Override
    public int b() {
        int size = 0;

        if (hasHeader()) {
            size += CodedOutputStreamMicro.b(1, getHeader());
        }

        if (hasBody()) {
            size += CodedOutputStreamMicro.b(2, getBody());
        }

        if (hasVersion()) {
            size += CodedOutputStreamMicro.b(3, getVersion());
        }

        if (hasSignature()) {
            size += CodedOutputStreamMicro.b(4, getSignature());
        }

        cachedSize = size;
        return size;
    }

    @Override
    public com.google.protobuf.micro.b a(com.google.protobuf.micro.a input) {
        return mergeFrom(input);
    }

    public ResponseEnvelope mergeFrom(com.google.protobuf.micro.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0: {
                    return this;
                }
                // A repeated field 1 or 2 builds a new instance that replaces the earlier one
                // whole. Fields from the two occurrences are not combined.
                case 10: {
                    AppHeader value = new AppHeader();
                    input.a(value);
                    setHeader(value);
                    break;
                }
                case 18: {
                    Entry value = new Entry();
                    input.a(value);
                    setBody(value);
                    break;
                }
                case 24: {
                    setVersion(input.e());
                    break;
                }
                case 34: {
                    setSignature(input.g());
                    break;
                }
                default: {
                    if (!a(input, tag)) {

                        return this;
                    }
                    break;
                }
            }
        }
    }
}

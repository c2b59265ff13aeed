package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Three optional string fields, numbered 1 to 3, used as the element type of ArticleInfo field 8.
 * Only fields whose has-flag was raised by a setter are written or sized.
 */
public final class KeyValueItem extends com.google.protobuf.micro.b {

    private boolean hasName;
    private String name = "";

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return hasName;
    }

    public KeyValueItem setName(String value) {
        hasName = true;
        name = value;
        return this;
    }

    private boolean hasValue;
    private String value = "";

    public String getValue() {
        return value;
    }

    public boolean hasValue() {
        return hasValue;
    }

    public KeyValueItem setValue(String value) {
        hasValue = true;
        this.value = value;
        return this;
    }

    private boolean hasDescription;
    private String description = "";

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return hasDescription;
    }

    public KeyValueItem setDescription(String value) {
        hasDescription = true;
        description = value;
        return this;
    }

    @Override
    public void a(CodedOutputStreamMicro output) throws IOException {

        if (hasName()) {
            output.a(1, getName());
        }

        if (hasValue()) {
            output.a(2, getValue());
        }

        if (hasDescription()) {
            output.a(3, getDescription());
        }
    }

    /**
     * -1 means not yet computed. Setters leave it untouched, so a() returns the size from the last
     * b() call.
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

        if (hasName()) {
            size += CodedOutputStreamMicro.b(1, getName());
        }

        if (hasValue()) {
            size += CodedOutputStreamMicro.b(2, getValue());
        }

        if (hasDescription()) {
            size += CodedOutputStreamMicro.b(3, getDescription());
        }

        cachedSize = size;
        return size;
    }

    @Override
    public com.google.protobuf.micro.b a(com.google.protobuf.micro.a input) {
        return mergeFrom(input);
    }

    /**
     * Case values are wire tags (field << 3) | 2, giving 10, 18 and 26 for fields 1 to 3 as
     * length-delimited strings. A repeated tag overwrites the earlier value.
     */
    public KeyValueItem mergeFrom(com.google.protobuf.micro.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    setName(input.g());
                    break;
                }
                case 18: {
                    setValue(input.g());
                    break;
                }
                case 26: {
                    setDescription(input.g());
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

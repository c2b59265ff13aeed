/*
 * Holds three optional strings, each with a has-flag that only its setter raises, and encodes them
 * as fields 1 to 3 of a nested message, which is how ArticleInfo stores its items. writeTo(output)
 * writes the flagged strings in field order. getSerializedSize() sums their encoded lengths and
 * stores the total for getCachedSize(). mergeFrom(input) reads tags until 0 into the setters.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class KeyValueItem extends com.google.protobuf.micro.MessageMicro {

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
        // The parameter shares the field's name, so this. is required; without it the assignment
        // would change only the parameter and leave the field at its default.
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
    public void writeTo(CodedOutputStreamMicro output) throws IOException {

        if (hasName()) {
            output.writeString(1, getName());
        }

        if (hasValue()) {
            output.writeString(2, getValue());
        }

        if (hasDescription()) {
            output.writeString(3, getDescription());
        }
    }

    /**
     * -1 means not yet computed. Setters leave it untouched, so getCachedSize() returns the size from the last
     * getSerializedSize() call.
     */
    private int cachedSize = -1;

    @Override
    public int getCachedSize() {
        // Computes only while cachedSize is -1; later setter calls are not reflected until
        // getSerializedSize() runs again.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;

        if (hasName()) {
            // Example: name "key" costs 1 key byte, 1 length byte and 3 data bytes, 5 in all.
            size += CodedOutputStreamMicro.computeStringSize(1, getName());
        }

        if (hasValue()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getValue());
        }

        if (hasDescription()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getDescription());
        }

        cachedSize = size;
        return size;
    }

    public KeyValueItem mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // 10, 18 and 26 are fields 1, 2 and 3 with wire type 2; a repeated field
                // overwrites the earlier value.
                case 10: {
                    setName(input.readString());
                    break;
                }
                case 18: {
                    setValue(input.readString());
                    break;
                }
                case 26: {
                    setDescription(input.readString());
                    break;
                }
                default: {
                    if (!parseUnknownField(input, tag)) {

                        return this;
                    }
                    break;
                }
            }
        }
    }
}

/*
 * Three optional strings (label, description and note) are protobuf fields 1 to 3, each with a
 * has-flag raised by its setter. writeTo and getSerializedSize use only the flagged fields, in
 * field order. mergeFromStream reads them back from tags 10, 18 and 26, each (field << 3) | 2,
 * until the input ends.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class TextRecord extends MessageMicro {
    /**
     * A flag is raised even when the setter stores "", and only flagged fields are written or
     * counted.
     */
    private boolean labelSet;
    private boolean descriptionSet;
    private boolean noteSet;
    private String label = "";
    private String description = "";
    private String note = "";
    /**
     * -1 marks the size as not computed. getSerializedSize() stores the value and getCachedSize() reuses it without
     * recomputing.
     */
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFromStream(input);
    }

    public String getLabel() {
        return label;
    }

    public boolean hasLabel() {
        return labelSet;
    }

    /**
     * Stores the value with no null check; it is later passed as is to writeString and
     * computeStringSize.
     */
    public TextRecord setLabel(String value) {
        labelSet = true;
        label = value;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return descriptionSet;
    }

    public TextRecord setDescription(String value) {
        descriptionSet = true;
        description = value;
        return this;
    }

    public String getNote() {
        return note;
    }

    public boolean hasNote() {
        return noteSet;
    }

    public TextRecord setNote(String value) {
        noteSet = true;
        note = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (hasLabel()) {
            output.writeString(1, getLabel());
        }
        if (hasDescription()) {
            output.writeString(2, getDescription());
        }
        if (hasNote()) {
            output.writeString(3, getNote());
        }
    }

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasLabel()) {
            // Assigns because size is still 0; any field moved ahead of this one needs +=. label
            // "hi" costs 1 tag byte + 1 length byte + 2 = 4 bytes.
            size = CodedOutputStreamMicro.computeStringSize(1, getLabel()) + 0;
        }
        if (hasDescription()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getDescription());
        }
        if (hasNote()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getNote());
        }
        cachedSize = size;
        return size;
    }

    public TextRecord mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            int i = input.readTag();
            switch (i) {
                // readTag returns 0 at the end of input, which returns the record through case 0.
                case 0:
                    return this;
                case 10:
                    setLabel(input.readString());
                    break;
                case 18:
                    setDescription(input.readString());
                    break;
                case 26:
                    setNote(input.readString());
                    break;
                default:
                    // Unmatched tags go to parseUnknownField. A false result stops parsing and
                    // returns the record as filled so far.
                    if (!parseUnknownField(input, i)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }
}

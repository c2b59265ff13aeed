/*
 * Three optional strings (value, description and note) are protobuf fields 1 to 3, each with a
 * has-flag raised by its setter. writeTo and getSerializedSize use only the flagged fields, in
 * field order. mergeFromStream reads them back from tags 10, 18 and 26, each (field << 3) | 2,
 * until the input ends.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Label extends MessageMicro {
    /**
     * A flag is raised even when the setter stores "", and only flagged fields are written or
     * counted.
     */
    private boolean valueSet;
    private boolean descriptionSet;
    private boolean noteSet;
    private String value = "";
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

    public String getValue() {
        return value;
    }

    public boolean hasValue() {
        return valueSet;
    }

    /**
     * The parameter has the same name as the field, so this.value is needed to assign the field.
     * Without it only the parameter would change and the field would stay "".
     */
    public Label setValue(String value) {
        valueSet = true;
        this.value = value;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return descriptionSet;
    }

    public Label setDescription(String value) {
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

    public Label setNote(String value) {
        noteSet = true;
        note = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (hasValue()) {
            output.writeString(1, getValue());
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
        if (hasValue()) {
            // Assigns because size is still 0; any field moved ahead of this one needs +=. value
            // "abc" costs 1 tag byte + 1 length byte + 3 = 5 bytes.
            size = CodedOutputStreamMicro.computeStringSize(1, getValue()) + 0;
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

    public Label mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            int i = input.readTag();
            switch (i) {
                // readTag returns 0 at the end of input, which returns the label through case 0.
                case 0:
                    return this;
                case 10:
                    setValue(input.readString());
                    break;
                case 18:
                    setDescription(input.readString());
                    break;
                case 26:
                    setNote(input.readString());
                    break;
                default:
                    // Unmatched tags go to parseUnknownField. A false result stops parsing and
                    // returns the label as filled so far.
                    if (!parseUnknownField(input, i)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }
}

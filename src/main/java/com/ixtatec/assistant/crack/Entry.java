/*
 * Four optional fields (name, count, path and hash) are protobuf fields 1 to 4, each with a
 * has-flag set by its setter. writeTo and getSerializedSize cover only the flagged fields, in
 * field order, and mergeFromStream fills them from tags 10, 16, 26 and 34 until the input ends.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Entry extends MessageMicro {
    /**
     * A flag is raised by the setter even for "" or 0, and only flagged fields reach the wire.
     */
    private boolean nameSet;
    private boolean countSet;
    private boolean pathSet;
    private boolean hashSet;
    private String name = "";
    private int count = 0;
    private String path = "";
    private String hash = "";
    /**
     * -1 marks the size as not computed. getSerializedSize() stores the value and getCachedSize() reuses it, and the setters
     * leave it as it was.
     */
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFromStream(input);
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return nameSet;
    }

    public Entry setName(String value) {
        nameSet = true;
        name = value;
        return this;
    }

    public int getCount() {
        return count;
    }

    public boolean hasCount() {
        return countSet;
    }

    /**
     * count goes out through writeInt32, so 5 costs 2 bytes with its tag, while a negative count
     * is sign-extended to ten value bytes, 11 in all.
     */
    public Entry setCount(int value) {
        countSet = true;
        count = value;
        return this;
    }

    public String getPath() {
        return path;
    }

    public boolean hasPath() {
        return pathSet;
    }

    public Entry setPath(String value) {
        pathSet = true;
        path = value;
        return this;
    }

    public String getHash() {
        return hash;
    }

    public boolean hasHash() {
        return hashSet;
    }

    public Entry setHash(String value) {
        hashSet = true;
        hash = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (hasName()) {
            output.writeString(1, getName());
        }
        if (hasCount()) {
            output.writeInt32(2, getCount());
        }
        if (hasPath()) {
            output.writeString(3, getPath());
        }
        if (hasHash()) {
            output.writeString(4, getHash());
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
        if (hasName()) {
            // Assigns because size is still 0; any field moved ahead of this one needs +=. name
            // "ab" costs 1 tag byte + 1 length byte + 2 = 4 bytes.
            size = CodedOutputStreamMicro.computeStringSize(1, getName()) + 0;
        }
        if (hasCount()) {
            size += CodedOutputStreamMicro.computeInt32Size(2, getCount());
        }
        if (hasPath()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getPath());
        }
        if (hasHash()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getHash());
        }
        cachedSize = size;
        return size;
    }

    public Entry mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            // readTag returns 0 at the end of input, which returns the entry through case 0.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    setName(input.readString());
                    break;
                // 16 = (2 << 3) | 0 is the varint tag of count. 10, 26 and 34 carry wire type 2,
                // the string fields 1, 3 and 4.
                case 16:
                    setCount(input.readInt32());
                    break;
                case 26:
                    setPath(input.readString());
                    break;
                case 34:
                    setHash(input.readString());
                    break;
                default:
                    // Unmatched tags go to parseUnknownField. A false result stops parsing and
                    // returns the entry as filled so far.
                    if (!parseUnknownField(input, i)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }
}

/*
 * Carries four optional fields (name, count, path and hash as fields 1 to 4, each with a has-flag)
 * plus a repeated string field 5 held in tags, all in the protobuf micro wire format. writeTo
 * emits the flagged singular fields in field order, then each tag. getSerializedSize counts the
 * same bytes, and mergeFromStream sets the singular fields and appends tags from tags 10 to 42.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FileEntry extends MessageMicro {
    private boolean nameSet;
    private boolean countSet;
    private boolean pathSet;
    private boolean hashSet;
    private String name = "";
    private int count = 0;
    private String path = "";
    private String hash = "";
    /**
     * Starts as the immutable Collections.emptyList(), so adding through getTagsList() before any
     * addTags call throws UnsupportedOperationException. addTags swaps in an ArrayList while the
     * list is empty.
     */
    private List tags = Collections.emptyList();
    /**
     * -1 means the size has not been computed yet. Once getSerializedSize() stores it, getCachedSize() returns it without
     * recomputing, and the setters leave it as it was.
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

    public FileEntry setName(String value) {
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

    public FileEntry setCount(int value) {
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

    public FileEntry setPath(String value) {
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

    public FileEntry setHash(String value) {
        hashSet = true;
        hash = value;
        return this;
    }

    /**
     * Returns the field itself, not a copy. Strings added through it after the first addTags are
     * written too, and a non-String fails the cast in writeTo.
     */
    public List getTagsList() {
        return tags;
    }

    /**
     * Null is rejected, so each element added here is a non-null String.
     */
    public FileEntry addTags(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (tags.isEmpty()) {
            tags = new ArrayList();
        }
        tags.add(value);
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
        // Each tag is written as its own field-5 string with tag byte 42 = (5 << 3) | 2, after the
        // four singular fields. An empty list writes nothing.
        Iterator iterator = getTagsList().iterator();
        while (iterator.hasNext()) {
            output.writeString(5, (String) iterator.next());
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
        int dataSize = 0;
        if (hasName()) {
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
        Iterator iterator = getTagsList().iterator();
        while (iterator.hasNext()) {
            // computeStringSizeNoTag counts the length prefix and the UTF-8 bytes but not the tag,
            // which is added on the next step.
            dataSize += CodedOutputStreamMicro.computeStringSizeNoTag((String) iterator.next());
        }
        // One tag byte per element holds because tag 42 is below 128. Tags "a" and "bc" give (1 +
        // 1) + (1 + 2) = 5 data bytes plus 2 tag bytes, 7 in all.
        size = size + dataSize + (getTagsList().size() * 1);
        cachedSize = size;
        return size;
    }

    public FileEntry mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            // readTag returns 0 at the end of input, which returns the entry through case 0.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    setName(input.readString());
                    break;
                case 16:
                    setCount(input.readInt32());
                    break;
                case 26:
                    setPath(input.readString());
                    break;
                case 34:
                    setHash(input.readString());
                    break;
                case 42:
                    // Appends, so parsing into a FileEntry that already has tags adds to them,
                    // while a repeated singular tag keeps only its last value.
                    addTags(input.readString());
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

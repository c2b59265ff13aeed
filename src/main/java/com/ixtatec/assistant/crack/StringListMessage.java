/*
 * Holds a protobuf-micro message with an optional ProfileInfo in field 1 and two repeated strings:
 * items in field 2 and labels in field 3. Adders grow the lists in arrival order, and writeTo
 * emits one record per string in list order. getSerializedSize counts the same records, adding one
 * tag byte per string to the untagged string sizes. parseFrom builds a fresh instance and fills it
 * through mergeFields.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringListMessage extends MessageMicro {
    private boolean headerSet;
    private ProfileInfo header;
    /**
     * Both lists begin as the immutable empty list and become ArrayLists on their first add; the
     * getters return the live lists.
     */
    private List items;
    private List labels;
    private int cachedSize;

    public StringListMessage() {
        this.header = null;
        this.items = Collections.emptyList();
        this.labels = Collections.emptyList();
        this.cachedSize = -1;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFields(input);
    }

    public final boolean hasHeader() {
        return this.headerSet;
    }

    public final ProfileInfo getHeader() {
        return this.header;
    }

    public final StringListMessage setHeader(ProfileInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.headerSet = true;
        this.header = value;
        return this;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * Indexes straight into the list, so an index outside 0..size-1 throws from List.get; on a
     * fresh object any index throws.
     */
    public final String getItem(int index) {
        return (String) this.items.get(index);
    }

    public final StringListMessage addItem(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Swaps out the immutable initial list before the first add; once filled, the list is
        // never empty again here.
        if (this.items.isEmpty()) {
            this.items = new ArrayList();
        }
        this.items.add(value);
        return this;
    }

    public final List getLabels() {
        return this.labels;
    }

    public final StringListMessage addLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.labels.isEmpty()) {
            this.labels = new ArrayList();
        }
        this.labels.add(value);
        return this;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasHeader()) {
            output.writeMessage(1, getHeader());
        }
        for (String element : (List<String>) getItems()) {
            output.writeString(2, element);
        }
        for (String element2 : (List<String>) getLabels()) {
            output.writeString(3, element2);
        }
    }

    @Override
    public final int getCachedSize() {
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
        // Items and labels are summed separately, with tag bytes added per list; both tags, 18 and
        // 26, fit in one byte.
        int dataSize = 0;
        for (String element : (List<String>) getItems()) {
            dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
        }
        // one tag byte per repeated string
        int dataSize2 = size + dataSize + (getItems().size() * 1);
        int dataSize3 = 0;
        for (String element2 : (List<String>) getLabels()) {
            dataSize3 += CodedOutputStreamMicro.computeStringSizeNoTag(element2);
        }
        // Example: with no header, items "a" and "bc" and label "x", the items give 2 + 3 + 2 tag
        // bytes = 7 and the label gives 2 + 1 = 3, for a total of 10 bytes.
        int size2 = dataSize2 + dataSize3 + (getLabels().size() * 1);
        this.cachedSize = size2;
        return size2;
    }

    public final StringListMessage mergeFields(CodedInputStreamMicro input) {
        // Reads tagged fields until the end marker (tag 0) or an unparsable unknown field.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    ProfileInfo value = new ProfileInfo();
                    input.readMessage(value);
                    setHeader(value);
                    break;
                // Tag 18 is field 2 and tag 26 is field 3, both wire type 2. A string with either
                // tag is appended, duplicates included.
                case 18:
                    addItem(input.readString());
                    break;
                case 26:
                    addLabel(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * The inherited byte-array mergeFrom reaches the stream overload above, so parsing runs
     * through mergeFields; the cast narrows its MessageMicro result.
     */
    public static StringListMessage parseFrom(byte[] data) {
        return (StringListMessage) new StringListMessage().mergeFrom(data);
    }
}

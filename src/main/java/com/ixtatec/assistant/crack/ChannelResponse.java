/*
 * Holds a protobuf-micro response made of an optional ProfileInfo in field 1, three repeated
 * message lists and an optional bool in field 5. The lists hold EventRecord in field 2, ItemEntry
 * in field 3 and ArticleInfo in field 4. parseFrom or mergeFrom feed the wire tags through
 * mergeFields, which appends list elements in arrival order and calls the setters for single
 * fields. writeTo and getSerializedSize walk the same fields in the same order, so the size stored
 * in cachedSize matches what writeTo emits.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelResponse extends MessageMicro {
    private boolean flag;
    private boolean flagSet;
    private boolean headerSet;
    private ProfileInfo header;
    /**
     * The three lists start as the immutable empty list, and the first add call swaps each for an
     * ArrayList. The getters hand out the live list, so callers see later additions.
     */
    private List items;
    private List entries;
    private List tags;
    private int cachedSize;

    public ChannelResponse() {
        this.header = null;
        this.items = Collections.emptyList();
        this.entries = Collections.emptyList();
        this.tags = Collections.emptyList();
        this.flag = false;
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

    public final ChannelResponse setHeader(ProfileInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.headerSet = true;
        this.header = value;
        return this;
    }

    /**
     * Returns a raw List of EventRecord elements. On a fresh object this is the immutable empty
     * list, so adding to it directly fails and addItem must be used instead.
     */
    public final List getItems() {
        return this.items;
    }

    public final ChannelResponse addItem(EventRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // This empty check is what replaces the immutable initial list before the first add. Once
        // an element is in, the list is never empty again here and stays the same ArrayList.
        if (this.items.isEmpty()) {
            this.items = new ArrayList();
        }
        this.items.add(value);
        return this;
    }

    public final List getEntries() {
        return this.entries;
    }

    public final ChannelResponse addEntry(ItemEntry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.entries.isEmpty()) {
            this.entries = new ArrayList();
        }
        this.entries.add(value);
        return this;
    }

    public final List getTags() {
        return this.tags;
    }

    public final ChannelResponse addTag(ArticleInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.tags.isEmpty()) {
            this.tags = new ArrayList();
        }
        this.tags.add(value);
        return this;
    }

    /**
     * Returns false both when field 5 was never set and when it was set to false; hasFlag tells
     * the two apart.
     */
    public final boolean getFlag() {
        return this.flag;
    }

    public final boolean hasFlag() {
        return this.flagSet;
    }

    public final ChannelResponse setFlag(boolean value) {
        this.flagSet = true;
        this.flag = value;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasHeader()) {
            output.writeMessage(1, getHeader());
        }
        // Each element becomes its own length-delimited record under field 2, so a list of three
        // items yields three field-2 records in list order.
        for (EventRecord element : (List<EventRecord>) getItems()) {
            output.writeMessage(2, element);
        }
        for (ItemEntry element2 : (List<ItemEntry>) getEntries()) {
            output.writeMessage(3, element2);
        }
        for (ArticleInfo element3 : (List<ArticleInfo>) getTags()) {
            output.writeMessage(4, element3);
        }
        if (hasFlag()) {
            output.writeBool(5, getFlag());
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
        for (EventRecord element : (List<EventRecord>) getItems()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, element);
        }
        for (ItemEntry element2 : (List<ItemEntry>) getEntries()) {
            size += CodedOutputStreamMicro.computeMessageSize(3, element2);
        }
        for (ArticleInfo element3 : (List<ArticleInfo>) getTags()) {
            size += CodedOutputStreamMicro.computeMessageSize(4, element3);
        }
        // A bool always takes one tag byte and one value byte, so the flag adds 2 bytes whether it
        // is true or false.
        if (hasFlag()) {
            size += CodedOutputStreamMicro.computeBoolSize(5, getFlag());
        }
        this.cachedSize = size;
        return size;
    }

    public final ChannelResponse mergeFields(CodedInputStreamMicro input) {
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
                // Tags 18, 26 and 34 are fields 2, 3 and 4 with wire type 2. Each occurrence
                // appends a fresh element rather than replacing the list.
                case 18:
                    EventRecord value2 = new EventRecord();
                    input.readMessage(value2);
                    addItem(value2);
                    break;
                case 26:
                    ItemEntry value3 = new ItemEntry();
                    input.readMessage(value3);
                    addEntry(value3);
                    break;
                case 34:
                    ArticleInfo value4 = new ArticleInfo();
                    input.readMessage(value4);
                    addTag(value4);
                    break;
                // Tag 40 is field 5 (5 << 3) with varint wire type 0.
                case 40:
                    setFlag(input.readBool());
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
     * The byte-array mergeFrom inherited from MessageMicro reaches
     * mergeFrom(CodedInputStreamMicro) above, so parsing goes through mergeFields on a new
     * instance. The cast is needed because that method returns MessageMicro.
     */
    public static ChannelResponse parseFrom(byte[] data) {
        return (ChannelResponse) new ChannelResponse().mergeFrom(data);
    }
}

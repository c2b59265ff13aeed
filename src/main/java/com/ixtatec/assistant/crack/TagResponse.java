/*
 * Holds a protobuf-micro response with an optional ProfileInfo in field 1, a repeated ItemEntry
 * list in field 2, an optional bool in field 3 and a repeated ArticleInfo list in field 4.
 * mergeFields fills the single fields through setters and appends list elements in arrival order.
 * writeTo and getSerializedSize walk the fields in ascending number, with the bool between the
 * lists, so the stored size matches the written bytes. parseFrom creates a fresh instance and
 * parses into it.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TagResponse extends MessageMicro {
    private boolean flag;
    private boolean flagSet;
    private boolean headerSet;
    private ProfileInfo header;
    /**
     * Both lists start as the immutable empty list. addItem and addTag replace it with an
     * ArrayList on first use, and the getters return the live list.
     */
    private List items;
    private List tags;
    private int cachedSize;

    public TagResponse() {
        this.header = null;
        this.items = Collections.emptyList();
        this.flag = false;
        this.tags = Collections.emptyList();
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

    public final TagResponse setHeader(ProfileInfo value) {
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
     * Null is refused so that every stored element can be encoded with writeMessage.
     */
    public final TagResponse addItem(ItemEntry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Without this swap the first add would hit the immutable empty list; after it the list
        // only grows.
        if (this.items.isEmpty()) {
            this.items = new ArrayList();
        }
        this.items.add(value);
        return this;
    }

    /**
     * Returns false both for an unset flag and for one set to false; hasFlag separates the two.
     */
    public final boolean getFlag() {
        return this.flag;
    }

    public final boolean hasFlag() {
        return this.flagSet;
    }

    public final TagResponse setFlag(boolean value) {
        this.flagSet = true;
        this.flag = value;
        return this;
    }

    public final List getTags() {
        return this.tags;
    }

    public final TagResponse addTag(ArticleInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.tags.isEmpty()) {
            this.tags = new ArrayList();
        }
        this.tags.add(value);
        return this;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasHeader()) {
            output.writeMessage(1, getHeader());
        }
        for (ItemEntry element : (List<ItemEntry>) getItems()) {
            output.writeMessage(2, element);
        }
        // Written between the two lists to keep ascending field order; getSerializedSize() mirrors this so the
        // cached size matches.
        if (hasFlag()) {
            output.writeBool(3, getFlag());
        }
        for (ArticleInfo element2 : (List<ArticleInfo>) getTags()) {
            output.writeMessage(4, element2);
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
        for (ItemEntry element : (List<ItemEntry>) getItems()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, element);
        }
        // The bool adds 2 bytes (tag 24 plus one value byte) whenever the flag is set, whatever
        // its value.
        if (hasFlag()) {
            size += CodedOutputStreamMicro.computeBoolSize(3, getFlag());
        }
        // Each element adds its tag byte, a length prefix and its own serialized size, as computed
        // by computeMessageSize.
        for (ArticleInfo element2 : (List<ArticleInfo>) getTags()) {
            size += CodedOutputStreamMicro.computeMessageSize(4, element2);
        }
        this.cachedSize = size;
        return size;
    }

    public final TagResponse mergeFields(CodedInputStreamMicro input) {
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
                case 18:
                    ItemEntry value2 = new ItemEntry();
                    input.readMessage(value2);
                    addItem(value2);
                    break;
                // Tag 24 is field 3 as a varint (3 << 3), read as a bool; tag 34 below is field 4
                // with wire type 2 (4 << 3 | 2).
                case 24:
                    setFlag(input.readBool());
                    break;
                case 34:
                    ArticleInfo value3 = new ArticleInfo();
                    input.readMessage(value3);
                    addTag(value3);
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
     * The inherited byte-array mergeFrom reaches the stream overload above, so the bytes go
     * through mergeFields; the cast narrows the MessageMicro result.
     */
    public static TagResponse parseFrom(byte[] data) {
        return (TagResponse) new TagResponse().mergeFrom(data);
    }
}

/*
 * Holds a protobuf-micro request with an AppHeader in field 1, an Entry in field 2 and a repeated
 * string in field 3. mergeFields appends every field-3 string to the names list in order and sets
 * the single fields through their setters. writeTo emits one field-3 record per name.
 * getSerializedSize counts the same records, computing string sizes without tags and adding the
 * tag bytes in one step.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forecast release request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 names (repeated
 * string: the game ids).
 */
public final class NameListRequest extends MessageMicro {
    private boolean hasAppInfo;
    private Entry appInfo;
    private boolean hasDeviceInfo;
    private AppHeader deviceInfo;
    /**
     * Starts as the immutable empty list; addName swaps in an ArrayList on first use, and getNames
     * returns the live list.
     */
    private List names;
    private int cachedSize;

    public NameListRequest() {
        this.deviceInfo = null;
        this.appInfo = null;
        this.names = Collections.emptyList();
        this.cachedSize = -1;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFields(input);
    }

    public final boolean hasDeviceInfo() {
        return this.hasDeviceInfo;
    }

    public final AppHeader getDeviceInfo() {
        return this.deviceInfo;
    }

    public final NameListRequest setDeviceInfo(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasDeviceInfo = true;
        this.deviceInfo = value;
        return this;
    }

    public final boolean hasAppInfo() {
        return this.hasAppInfo;
    }

    public final Entry getAppInfo() {
        return this.appInfo;
    }

    public final NameListRequest setAppInfo(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasAppInfo = true;
        this.appInfo = value;
        return this;
    }

    public final List getNames() {
        return this.names;
    }

    /**
     * Null names are refused so that every element can be encoded as a string.
     */
    public final NameListRequest addName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // This check replaces the immutable initial list before the first add; after that the list
        // only grows.
        if (this.names.isEmpty()) {
            this.names = new ArrayList();
        }
        this.names.add(value);
        return this;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasDeviceInfo()) {
            output.writeMessage(1, getDeviceInfo());
        }
        if (hasAppInfo()) {
            output.writeMessage(2, getAppInfo());
        }
        // An empty list writes nothing for field 3, the same as a request without names.
        for (String element : (List<String>) getNames()) {
            output.writeString(3, element);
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
        if (hasDeviceInfo()) {
            size = 0 + CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
        }
        if (hasAppInfo()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
        }
        for (String element : (List<String>) getNames()) {
            // Each name adds its varint length prefix plus its UTF-8 bytes; the tag is left out
            // here and added below.
            size += CodedOutputStreamMicro.computeStringSizeNoTag(element);
        }
        // one tag byte per repeated string
        int nameSize = size + (getNames().size() * 1);
        // Example: the names "ab" and "c" give 3 and 2 bytes without tags plus 2 tag bytes, 7
        // bytes in total. Tag 26 for field 3 fits in one byte, which is why the multiplier is 1.
        this.cachedSize = nameSize;
        return nameSize;
    }

    public final NameListRequest mergeFields(CodedInputStreamMicro input) {
        // Reads tagged fields until the end marker (tag 0) or an unparsable unknown field.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    AppHeader value = new AppHeader();
                    input.readMessage(value);
                    setDeviceInfo(value);
                    break;
                case 18:
                    Entry value2 = new Entry();
                    input.readMessage(value2);
                    setAppInfo(value2);
                    break;
                // Tag 26 is field 3 with wire type 2 (3 << 3 | 2). Each occurrence appends, so
                // duplicates are kept.
                case 26:
                    addName(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}

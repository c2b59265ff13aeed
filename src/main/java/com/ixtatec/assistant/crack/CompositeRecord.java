/*
 * Holds six optional fields, two of them nested messages, and converts them to and from the
 * protobuf micro wire format. Each setter stores a value and raises its has-flag. writeTo and
 * getSerializedSize emit or count only the fields whose flag is up, in field order 1 to 6.
 * mergeFromStream reads tags until the input ends, sends each known tag to the matching setter and
 * hands the rest to parseUnknownField. cachedSize holds a real value only after getSerializedSize
 * has run, either directly or through getCachedSize.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Feedback request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 options (varint), 4 gameId,
 * 5 apkId, 6 content.
 */
public final class CompositeRecord extends MessageMicro {
    /**
     * A has-flag records that the setter ran, even with a default value, so setOptions(0) or
     * setGameId("") still puts that field on the wire.
     */
    private boolean hasDeviceInfo;
    private boolean hasAppInfo;
    private boolean hasOptions;
    private boolean hasGameId;
    private boolean hasApkId;
    private boolean hasContent;
    private AppHeader deviceInfo = null;
    private Entry appInfo = null;
    private int options = 0;
    private String gameId = "";
    private String apkId = "";
    private String content = "";
    /**
     * -1 means not computed. getSerializedSize overwrites it and getCachedSize returns it as
     * stored, and no setter resets it, so after a setter runs, call getSerializedSize again to get
     * a size that includes the change.
     */
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        // Delegates to mergeFromStream, so a caller holding this object as a MessageMicro gets the
        // same tag handling.
        return mergeFromStream(input);
    }

    public boolean hasDeviceInfo() {
        return hasDeviceInfo;
    }

    /**
     * Null until setDeviceInfo runs or tag 10 is parsed, so check hasDeviceInfo before dereferencing.
     */
    public AppHeader getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Rejects null, and parsing passes only freshly built objects, so whenever hasDeviceInfo is
     * true the getter returns a non-null AppHeader.
     */
    public CompositeRecord setDeviceInfo(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasDeviceInfo = true;
        deviceInfo = value;
        return this;
    }

    public boolean hasAppInfo() {
        return hasAppInfo;
    }

    public Entry getAppInfo() {
        return appInfo;
    }

    /**
     * Same null rule as setDeviceInfo: once hasAppInfo is true, getAppInfo returns a non-null
     * Entry.
     */
    public CompositeRecord setAppInfo(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasAppInfo = true;
        appInfo = value;
        return this;
    }

    public int getOptions() {
        return options;
    }

    public boolean hasOptions() {
        return hasOptions;
    }

    public CompositeRecord setOptions(int value) {
        hasOptions = true;
        options = value;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean hasGameId() {
        return hasGameId;
    }

    /**
     * The string setters do no null check, and whatever they receive is later handed to
     * writeString and computeStringSize as is.
     */
    public CompositeRecord setGameId(String value) {
        hasGameId = true;
        gameId = value;
        return this;
    }

    public String getApkId() {
        return apkId;
    }

    public boolean hasApkId() {
        return hasApkId;
    }

    public CompositeRecord setApkId(String value) {
        hasApkId = true;
        apkId = value;
        return this;
    }

    public String getContent() {
        return content;
    }

    public boolean hasContent() {
        return hasContent;
    }

    public CompositeRecord setContent(String value) {
        hasContent = true;
        content = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        // writeMessage writes the field tag, then the nested message's length, then its bytes, so
        // the reader can tell where the nested message ends.
        if (hasDeviceInfo()) {
            output.writeMessage(1, getDeviceInfo());
        }
        if (hasAppInfo()) {
            output.writeMessage(2, getAppInfo());
        }
        if (hasOptions()) {
            // int32 values are written as varints, so options 1 costs 2 bytes (tag 24 plus one
            // value byte) and a negative value is sign-extended to ten bytes, 11 in all.
            output.writeInt32(3, getOptions());
        }
        if (hasGameId()) {
            output.writeString(4, getGameId());
        }
        if (hasApkId()) {
            output.writeString(5, getApkId());
        }
        if (hasContent()) {
            output.writeString(6, getContent());
        }
    }

    @Override
    public int getCachedSize() {
        // Computes the size only on the first call. Later calls return the stored number without
        // walking the fields again.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasDeviceInfo()) {
            // The first present field assigns rather than adds. size is still 0 here, so the
            // result is the same as +=, but a field moved ahead of this one must use +=.
            size = CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo()) + 0;
        }
        if (hasAppInfo()) {
            // computeMessageSize counts the tag, the length prefix and the nested size. A 5-byte
            // Entry in field 2 costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
        }
        if (hasOptions()) {
            size += CodedOutputStreamMicro.computeInt32Size(3, getOptions());
        }
        if (hasGameId()) {
            // A string costs its tag byte, a length varint and its UTF-8 bytes, so gameId "abc" in
            // field 4 costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStreamMicro.computeStringSize(4, getGameId());
        }
        if (hasApkId()) {
            size += CodedOutputStreamMicro.computeStringSize(5, getApkId());
        }
        if (hasContent()) {
            size += CodedOutputStreamMicro.computeStringSize(6, getContent());
        }
        cachedSize = size;
        return size;
    }

    public CompositeRecord mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            // readTag returns 0 at the end of input, which leaves the loop through case 0.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    // A fresh AppHeader is parsed and replaces any earlier one, so when field 1
                    // appears twice only the last occurrence is kept, not a merge of both.
                    AppHeader appHeader = new AppHeader();
                    input.readMessage(appHeader);
                    setDeviceInfo(appHeader);
                    break;
                case 18:
                    Entry entry = new Entry();
                    input.readMessage(entry);
                    setAppInfo(entry);
                    break;
                // 24 = (3 << 3) | 0 is the varint tag for options. 10 and 18 are the
                // length-delimited message fields 1 and 2.
                case 24:
                    setOptions(input.readInt32());
                    break;
                case 34:
                    setGameId(input.readString());
                    break;
                case 42:
                    setApkId(input.readString());
                    break;
                case 50:
                    setContent(input.readString());
                    break;
                default:
                    // Any tag without a case, including a known field number sent with another
                    // wire type, goes to parseUnknownField. When it returns false, parsing stops
                    // and the message is returned as filled so far.
                    if (!parseUnknownField(input, i)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }
}

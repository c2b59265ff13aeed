/*
 * Holds a protobuf-micro request with seven optional fields: two nested messages (AppHeader,
 * Entry), two int32s, two int64s and one string, each tracked by its own has-flag. Setters set the
 * flag together with the value, and the has-flags alone decide what writeTo emits and what
 * getSerializedSize counts. mergeFields maps each wire tag back to its setter, so an object parsed
 * from bytes reports has-flags for exactly the fields present on the wire. The computed size is
 * kept in cachedSize, which getCachedSize fills on first use.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Topic games request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 startIndex, 4 topicId (long),
 * 5 timestamp (long), 7 fromType, 8 fromInfo; field 6 is not used here.
 */
public final class DownloadTaskInfo extends MessageMicro {
    /**
     * The order of these declarations differs from field-number order; only writeTo and
     * getSerializedSize fix the order on the wire.
     */
    private boolean hasFromType;
    private int fromType;
    private boolean hasAppInfo;
    private Entry appInfo;
    private boolean hasDeviceInfo;
    private AppHeader deviceInfo;
    private boolean hasFromInfo;
    private String fromInfo;
    private boolean hasTopicId;
    private long topicId;
    private boolean hasStartIndex;
    private int startIndex;
    private boolean timestampSet;
    private long timestamp;
    /**
     * -1 means not yet computed. Setters leave it untouched, so getSerializedSize must be called
     * again after changes for getCachedSize to reflect them.
     */
    private int cachedSize;

    public DownloadTaskInfo() {
        this.deviceInfo = null;
        this.appInfo = null;
        this.timestamp = 0;
        this.startIndex = 0;
        this.topicId = 0;
        this.fromType = 0;
        // fromInfo defaults to "" but hasFromInfo stays false until setFromInfo runs, so the
        // default alone is never written.
        this.fromInfo = "";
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

    /**
     * Null is rejected so that a true hasDeviceInfo always has a message behind it for
     * writeMessage and computeMessageSize.
     */
    public final DownloadTaskInfo setDeviceInfo(AppHeader value) {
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

    public final DownloadTaskInfo setAppInfo(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasAppInfo = true;
        this.appInfo = value;
        return this;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        return this.timestampSet;
    }

    /**
     * Zero is a legitimate value here. Setting it still marks field 5 as present, so it is written
     * as a 2-byte record (tag plus one varint byte).
     */
    public final DownloadTaskInfo setTimestamp(long value) {
        this.timestampSet = true;
        this.timestamp = value;
        return this;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final boolean hasStartIndex() {
        return this.hasStartIndex;
    }

    public final DownloadTaskInfo setStartIndex(int value) {
        this.hasStartIndex = true;
        this.startIndex = value;
        return this;
    }

    public final long getTopicId() {
        return this.topicId;
    }

    public final boolean hasTopicId() {
        return this.hasTopicId;
    }

    /**
     * The id is kept as a 64-bit long and written as int64, so values above the int range survive
     * the round trip.
     */
    public final DownloadTaskInfo setTopicId(long value) {
        this.hasTopicId = true;
        this.topicId = value;
        return this;
    }

    public final int getFromType() {
        return this.fromType;
    }

    public final boolean hasFromType() {
        return this.hasFromType;
    }

    public final DownloadTaskInfo setFromType(int value) {
        this.hasFromType = true;
        this.fromType = value;
        return this;
    }

    public final String getFromInfo() {
        return this.fromInfo;
    }

    public final boolean hasFromInfo() {
        return this.hasFromInfo;
    }

    /**
     * Setting the empty string still marks field 8 as present, so writeTo then emits a 2-byte
     * record: tag 66 and a zero length.
     */
    public final DownloadTaskInfo setFromInfo(String value) {
        this.hasFromInfo = true;
        this.fromInfo = value;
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
        // Fields are written in ascending field number; getSerializedSize() checks the same has-flags in the same
        // order so the cached size matches the output.
        if (hasStartIndex()) {
            output.writeInt32(3, getStartIndex());
        }
        if (hasTopicId()) {
            output.writeInt64(4, getTopicId());
        }
        if (hasTimestamp()) {
            output.writeInt64(5, getTimestamp());
        }
        // Field 7's tag is 56 (7 << 3), one byte like the others, so the gap in field numbers does
        // not change the record layout.
        if (hasFromType()) {
            output.writeInt32(7, getFromType());
        }
        if (hasFromInfo()) {
            output.writeString(8, getFromInfo());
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
        if (hasStartIndex()) {
            size += CodedOutputStreamMicro.computeInt32Size(3, getStartIndex());
        }
        if (hasTopicId()) {
            size += CodedOutputStreamMicro.computeInt64Size(4, getTopicId());
        }
        // Example: a timestamp of 1 costs a tag byte plus one varint byte, 2 bytes; larger longs
        // take up to 10 varint bytes. This sum must track writeTo, or the length prefix written by
        // an enclosing message would not match the bytes.
        if (hasTimestamp()) {
            size += CodedOutputStreamMicro.computeInt64Size(5, getTimestamp());
        }
        if (hasFromType()) {
            size += CodedOutputStreamMicro.computeInt32Size(7, getFromType());
        }
        if (hasFromInfo()) {
            size += CodedOutputStreamMicro.computeStringSize(8, getFromInfo());
        }
        this.cachedSize = size;
        return size;
    }

    public final DownloadTaskInfo mergeFields(CodedInputStreamMicro input) {
        // Reads tagged fields until the end marker (tag 0) or an unparsable unknown field.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10 and 18 are fields 1 and 2 with wire type 2. Each nested message is read
                // into a fresh instance before the setter stores it, so a repeated occurrence
                // replaces the earlier one.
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
                case 24:
                    setStartIndex(input.readInt32());
                    break;
                // Topic id and timestamp go into long fields, unlike the start index and the from-type.
                case 32:
                    setTopicId(input.readInt64());
                    break;
                case 40:
                    setTimestamp(input.readInt64());
                    break;
                // Tag 56 is field 7 as a varint, and tag 66 is field 8 with wire type 2 (8 << 3 |
                // 2). A field-6 record falls to the default branch and is handed to
                // parseUnknownField.
                case 56:
                    setFromType(input.readInt32());
                    break;
                case 66:
                    setFromInfo(input.readString());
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

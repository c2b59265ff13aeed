/*
 * Holds two nested messages, an int and a string, and converts them to and from protobuf bytes
 * with one has-flag per field. writeTo(output) emits the flagged fields as numbers 1 to 4 in
 * order. getSerializedSize() sums the same fields and stores the result for getCachedSize().
 * mergeFrom(input) reads tags into the setters until tag 0, decoding each nested value into a
 * fresh object that replaces any earlier one.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Billboard request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 type (int), 4 packageName.
 * Each field is written only after its setter raises the has-flag.
 */
public final class ResponseEnvelope extends com.google.protobuf.micro.MessageMicro {

    private boolean hasDeviceInfo;
    private AppHeader deviceInfo = null;

    public boolean hasDeviceInfo() {
        return hasDeviceInfo;
    }

    public AppHeader getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Null is rejected so that a raised hasDeviceInfo always comes with a non-null device info, which
     * writeTo(output) and getSerializedSize() pass on without checking.
     */
    public ResponseEnvelope setDeviceInfo(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasDeviceInfo = true;
        deviceInfo = value;
        return this;
    }

    private boolean hasAppInfo;
    /**
     * Null until setAppInfo succeeds; the setter's null check keeps a raised hasAppInfo() and a
     * non-null value together.
     */
    private Entry appInfo = null;

    public boolean hasAppInfo() {
        return hasAppInfo;
    }

    public Entry getAppInfo() {
        return appInfo;
    }

    public ResponseEnvelope setAppInfo(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasAppInfo = true;
        appInfo = value;
        return this;
    }

    private boolean hasType;
    /**
     * Defaults to 1, so getType() returns 1 before any setType call; field 3 is still written only
     * once hasType is raised.
     */
    private int type = 1;

    public boolean hasType() {
        return hasType;
    }

    public int getType() {
        return type;
    }

    public ResponseEnvelope setType(int value) {
        hasType = true;
        type = value;
        return this;
    }

    private boolean hasPackageName;
    private String packageName = "";

    public String getPackageName() {
        return packageName;
    }

    public boolean hasPackageName() {
        return hasPackageName;
    }

    /**
     * Unlike the nested setters, this does not reject null.
     */
    public ResponseEnvelope setPackageName(String value) {
        hasPackageName = true;
        packageName = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {

        if (hasDeviceInfo()) {
            output.writeMessage(1, getDeviceInfo());
        }

        if (hasAppInfo()) {
            output.writeMessage(2, getAppInfo());
        }

        // A type set to 1 is still written, since the flag and not the default decides: key byte
        // 24 and value byte 1, 2 bytes in all.
        if (hasType()) {
            output.writeInt32(3, getType());
        }

        if (hasPackageName()) {
            output.writeString(4, getPackageName());
        }
    }

    private int cachedSize = -1;

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            // Computes only while cachedSize is -1; later changes need a fresh getSerializedSize()
            // call.
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;

        if (hasDeviceInfo()) {
            // A nested message costs its key byte, its length prefix and its own size, so even an
            // empty nested message costs 2 bytes.
            size += CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
        }

        if (hasAppInfo()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
        }

        if (hasType()) {
            size += CodedOutputStreamMicro.computeInt32Size(3, getType());
        }

        if (hasPackageName()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getPackageName());
        }

        cachedSize = size;
        return size;
    }

    public ResponseEnvelope mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // 10 and 18 are fields 1 and 2 with wire type 2; the nested bytes are read into a
                // new object before the setter replaces the old value.
                case 10: {
                    AppHeader value = new AppHeader();
                    input.readMessage(value);
                    setDeviceInfo(value);
                    break;
                }
                case 18: {
                    Entry value = new Entry();
                    input.readMessage(value);
                    setAppInfo(value);
                    break;
                }
                // 24 is field 3 as a varint and 34 is field 4 length-delimited; a repeat
                // overwrites the earlier value.
                case 24: {
                    setType(input.readInt32());
                    break;
                }
                case 34: {
                    setPackageName(input.readString());
                    break;
                }
                default: {
                    // Unknown tags go to parseUnknownField; a false result ends parsing and keeps
                    // what was read.
                    if (!parseUnknownField(input, tag)) {

                        return this;
                    }
                    break;
                }
            }
        }
    }
}

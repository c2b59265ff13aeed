/*
 * Wraps one optional nested ProfileInfo message as field 1 in the protobuf micro wire format.
 * setItem and parsing both raise the has-flag. writeTo emits the nested message with its length
 * prefix only when the flag is up, and parseFrom builds a wrapper from bytes through
 * mergeFromStream.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class RecordWrapper extends MessageMicro {
    private boolean itemSet;
    private ProfileInfo item = null;
    /**
     * -1 means not computed. getSerializedSize stores the size, getCachedSize reuses it, and
     * setItem leaves it unchanged.
     */
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFromStream(input);
    }

    public boolean hasItem() {
        return itemSet;
    }

    public ProfileInfo getItem() {
        return item;
    }

    /**
     * Null is rejected, and parsing passes a fresh object, so hasItem being true means getItem
     * returns non-null.
     */
    public RecordWrapper setItem(ProfileInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        itemSet = true;
        item = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (hasItem()) {
            output.writeMessage(1, getItem());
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
        if (hasItem()) {
            // computeMessageSize counts tag 10, the length varint and the nested size, so a
            // 20-byte ProfileInfo costs 1 + 1 + 20 = 22 bytes.
            size = CodedOutputStreamMicro.computeMessageSize(1, getItem()) + 0;
        }
        cachedSize = size;
        return size;
    }

    public RecordWrapper mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    // A fresh ProfileInfo replaces any earlier one, so when field 1 appears twice
                    // only the last is kept.
                    ProfileInfo profileInfo = new ProfileInfo();
                    input.readMessage(profileInfo);
                    setItem(profileInfo);
                    break;
                default:
                    if (!parseUnknownField(input, i)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }

    /**
     * The inherited mergeFrom(byte[]) returns MessageMicro, hence the cast back to RecordWrapper.
     */
    public static RecordWrapper parseFrom(byte[] data) {
        return (RecordWrapper) new RecordWrapper().mergeFrom(data);
    }
}

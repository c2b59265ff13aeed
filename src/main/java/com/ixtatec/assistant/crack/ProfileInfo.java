package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * The status at the head of every reply. Fields: 1 errorCode (0 = success), 2 errorMessage.
 */
public final class ProfileInfo extends MessageMicro {
    private boolean errorCodeSet;
    private int errorCode = 0;
    private boolean errorMessageSet;
    private String errorMessage = "";
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setErrorCode(input.readInt32());
                    break;
                case 18:
                    setErrorMessage(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasErrorCode() {
        return errorCodeSet;
    }

    public ProfileInfo setErrorCode(int value) {
        errorCodeSet = true;
        errorCode = value;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean hasErrorMessage() {
        return errorMessageSet;
    }

    public ProfileInfo setErrorMessage(String value) {
        errorMessageSet = true;
        errorMessage = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasErrorCode()) {
            output.writeInt32(1, getErrorCode());
        }
        if (hasErrorMessage()) {
            output.writeString(2, getErrorMessage());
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
        if (hasErrorCode()) {
            size += CodedOutputStreamMicro.computeInt32Size(1, getErrorCode());
        }
        if (hasErrorMessage()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getErrorMessage());
        }
        cachedSize = size;
        return size;
    }

    public static ProfileInfo parseFrom(byte[] data) {
        return (ProfileInfo) new ProfileInfo().mergeFrom(data);
    }
}

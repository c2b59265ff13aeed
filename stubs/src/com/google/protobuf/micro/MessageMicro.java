// Stand-in for the protobuf-micro runtime, written for this project (the library is not served by Maven).
package com.google.protobuf.micro;

import java.io.IOException;

/**
 * Base of every message.
 */
public abstract class MessageMicro {

    /** Cached size from the last getSerializedSize() call. */
    public abstract int getCachedSize();

    /** Computes the serialized size and caches it. */
    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutputStreamMicro output) throws IOException;

    public abstract MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException;

    /** Parses data into this message. Bad input throws InvalidProtocolBufferMicroException. */
    public MessageMicro mergeFrom(byte[] data) {
        try {
            mergeFrom(CodedInputStreamMicro.newInstance(data));
        } catch (IOException e) {
            throw new InvalidProtocolBufferMicroException(e.getMessage());
        }
        return this;
    }

    public byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        try {
            writeTo(new CodedOutputStreamMicro(result));
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        return result;
    }

    /** Skips an unknown field. Returns false at an end-group tag, which ends parsing. */
    protected boolean parseUnknownField(CodedInputStreamMicro input, int tag) {
        return input.skipField(tag);
    }
}

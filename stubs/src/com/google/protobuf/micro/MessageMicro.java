// Stand-in for the protobuf-micro runtime, written for this project (the library is not served by Maven).
package com.google.protobuf.micro;

import java.io.IOException;

/**
 * Base of every message. Subclasses override either writeTo or a(CodedOutputStreamMicro), and the
 * two call each other here, so either name writes the message.
 */
public abstract class MessageMicro {

    /** Cached size from the last b() call. */
    public abstract int a();

    /** Computes the serialized size and caches it. */
    public abstract int b();

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        a(output);
    }

    public void a(CodedOutputStreamMicro output) throws IOException {
        writeTo(output);
    }

    public abstract MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException;

    public MessageMicro a(CodedInputStreamMicro input) throws IOException {
        return mergeFrom(input);
    }

    /** Parses data into this message. Bad input throws InvalidProtocolBufferMicroException. */
    public MessageMicro mergeFrom(byte[] data) {
        try {
            mergeFrom(CodedInputStreamMicro.newInstance(data));
        } catch (IOException e) {
            throw new InvalidProtocolBufferMicroException(e.getMessage());
        }
        return this;
    }

    public MessageMicro a(byte[] data) {
        return mergeFrom(data);
    }

    public byte[] toByteArray() {
        byte[] result = new byte[b()];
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

    protected boolean a(CodedInputStreamMicro input, int tag) {
        return input.skipField(tag);
    }
}

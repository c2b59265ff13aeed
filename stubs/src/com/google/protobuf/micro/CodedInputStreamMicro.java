// Stand-in for the protobuf-micro runtime, written for this project (the library is not served by Maven).
package com.google.protobuf.micro;

import java.io.UnsupportedEncodingException;

/**
 * Reads the protobuf wire format from a byte array. Methods throw only the unchecked
 * InvalidProtocolBufferMicroException.
 */
public class CodedInputStreamMicro {

    private final byte[] buffer;
    private int position;
    private int limit;

    CodedInputStreamMicro(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public static CodedInputStreamMicro newInstance(byte[] data) {
        return new CodedInputStreamMicro(data);
    }

    /** Reads a tag, or returns 0 at the end of the input or of the current message. */
    public int readTag() {
        if (position == limit) {
            return 0;
        }
        int tag = readRawVarint32();
        if (tag == 0) {
            throw new InvalidProtocolBufferMicroException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public long readInt64() {
        return readRawVarint64();
    }

    public int readInt32() {
        return (int) readRawVarint64();
    }

    public boolean readBool() {
        return readRawVarint64() != 0;
    }

    public String readString() {
        int size = readRawVarint32();
        checkAvailable(size);
        try {
            String result = new String(buffer, position, size, "UTF-8");
            position += size;
            return result;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads a length-delimited nested message into message. */
    public void readMessage(MessageMicro message) {
        int size = readRawVarint32();
        checkAvailable(size);
        int oldLimit = limit;
        limit = position + size;
        try {
            message.mergeFrom(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferMicroException(e.getMessage());
        }
        if (position != limit) {
            throw new InvalidProtocolBufferMicroException("Nested message ended early.");
        }
        limit = oldLimit;
    }

    /** Skips one field. Returns false for an end-group tag. */
    boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            case 3:
                // A group runs until its end-group tag or the end of the input.
                while (true) {
                    int inner = readTag();
                    if (inner == 0 || !skipField(inner)) {
                        return true;
                    }
                }
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new InvalidProtocolBufferMicroException("Protocol message tag had invalid wire type.");
        }
    }

    private void skip(int size) {
        checkAvailable(size);
        position += size;
    }

    private void checkAvailable(int size) {
        if (size < 0) {
            throw new InvalidProtocolBufferMicroException("Negative length.");
        }
        if (size > limit - position) {
            throw new InvalidProtocolBufferMicroException("Truncated message.");
        }
    }

    private int readRawVarint32() {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= limit) {
                throw new InvalidProtocolBufferMicroException("Truncated message.");
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferMicroException("Malformed varint.");
    }
}

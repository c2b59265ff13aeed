// Stand-in for the protobuf-micro runtime, written for this project (the library is not served by Maven).
package com.google.protobuf.micro;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Writes the protobuf wire format into a byte array sized by MessageMicro.getSerializedSize().
 * Instance write methods write one field, static compute methods compute its size. Repeated fields
 * are written by the messages one tag per element.
 */
public class CodedOutputStreamMicro {

    private final byte[] buffer;
    private int position;

    CodedOutputStreamMicro(byte[] buffer) {
        this.buffer = buffer;
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value ? 1 : 0);
    }

    public void writeString(int field, String value) throws IOException {
        byte[] bytes = utf8(value);
        writeTag(field, 2);
        writeRawVarint64(bytes.length);
        if (bytes.length > buffer.length - position) {
            throw new IOException("Out of space");
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    /** Writes the nested message with its cached size, so getSerializedSize() must have run on it. */
    public void writeMessage(int field, MessageMicro value) throws IOException {
        writeTag(field, 2);
        writeRawVarint64(value.getCachedSize());
        value.writeTo(this);
    }

    public static int computeInt32Size(int field, int value) {
        return tagSize(field) + computeInt32SizeNoTag(value);
    }

    public static int computeInt64Size(int field, long value) {
        return tagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeBoolSize(int field, boolean value) {
        return tagSize(field) + 1;
    }

    public static int computeStringSize(int field, String value) {
        return tagSize(field) + computeStringSizeNoTag(value);
    }

    public static int computeMessageSize(int field, MessageMicro value) {
        int size = value.getSerializedSize();
        return tagSize(field) + computeInt32SizeNoTag(size) + size;
    }

    /** Size of a string without its tag: length varint plus UTF-8 bytes. */
    public static int computeStringSizeNoTag(String value) {
        int length = utf8(value).length;
        return computeInt32SizeNoTag(length) + length;
    }

    /** Size of an int32 without its tag. Negative values take 10 bytes. */
    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeRawVarint64Size((long) value) : 10;
    }

    /** Size of an int64 without its tag. */
    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private static int tagSize(int field) {
        return computeRawVarint64Size((long) (field << 3));
    }

    private void writeTag(int field, int wireType) throws IOException {
        writeRawVarint64((field << 3) | wireType);
    }

    private void writeRawVarint64(long value) throws IOException {
        while (true) {
            if (position >= buffer.length) {
                throw new IOException("Out of space");
            }
            if ((value & ~0x7fL) == 0) {
                buffer[position++] = (byte) value;
                return;
            }
            buffer[position++] = (byte) ((value & 0x7f) | 0x80);
            value >>>= 7;
        }
    }

    private static byte[] utf8(String value) {
        try {
            return value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}

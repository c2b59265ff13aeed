/*
 * Protobuf-micro message with an optional signed 64-bit sequence (field 1) and an optional string
 * label (field 2), each tracked by a has-flag. Setters raise the flag, and writeTo and
 * getSerializedSize include a field only when its flag is set. readFrom maps tag 8 to the sequence
 * and tag 18 to the label.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class SequencedLabel extends MessageMicro
{
    public long getSequence() {
        return this.sequence;
    }

    public boolean hasSequence() {
        return this.hasSequence;
    }

    /**
     * Any long is accepted. Setting 0 still marks the field present, so it gets written.
     */
    public SequencedLabel setSequence(long sequence) {
        this.hasSequence = true;
        this.sequence = sequence;
        return this;
    }

    private boolean hasSequence = false;

    private long sequence = 0L;

    public String getLabel() {
        return this.label;
    }

    public boolean hasLabel() {
        return this.hasLabel;
    }

    /**
     * Takes the value as given, with no null check, unlike the message setters in this package.
     */
    public SequencedLabel setLabel(String label) {
        this.hasLabel = true;
        this.label = label;
        return this;
    }

    private boolean hasLabel = false;

    private String label = "";

    /**
     * -1 until getSerializedSize first runs; neither setter resets it.
     */
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input)
    {
        return readFrom(input);
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {
        // Written in field-number order. getSerializedSize() must count the same two fields.
        if (hasSequence())
            output.writeInt64(1, getSequence());
        if (hasLabel())
            output.writeString(2, getLabel());
    }

    @Override
    public int getCachedSize()
    {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize()
    {
        int i = 0;
        // A sequence of 1 costs 1 tag byte + 1 varint byte = 2. A negative sequence needs a
        // 10-byte varint, so 11.
        if (hasSequence())
            i += CodedOutputStreamMicro.computeInt64Size(1, getSequence());
        if (hasLabel())
            i += CodedOutputStreamMicro.computeStringSize(2, getLabel());
        this.cachedSize = i;
        return i;
    }

    public SequencedLabel readFrom(CodedInputStreamMicro input)
    {
        while (true)
        {
            int n = input.readTag();
            // tag 0 marks the end of the input
            switch (n)
            {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0, a varint.
                case 8:
                    setSequence(input.readInt64());
                    break;
                case 18:
                    setLabel(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, n))
                        return this;
                    break;
            }
        }
    }
}

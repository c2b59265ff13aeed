package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * One topic of the topic list. Fields: 1 id (long), 2 title.
 */
public final class CrackItem extends MessageMicro {
    private boolean idSet;
    private long id = 0;
    private boolean titleSet;
    private String title = "";
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setId(input.readInt64());
                    break;
                case 18:
                    setTitle(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public long getId() {
        return id;
    }

    public boolean hasId() {
        return idSet;
    }

    public CrackItem setId(long value) {
        idSet = true;
        id = value;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return titleSet;
    }

    public CrackItem setTitle(String value) {
        titleSet = true;
        title = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasId()) {
            output.writeInt64(1, getId());
        }
        if (hasTitle()) {
            output.writeString(2, getTitle());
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
        if (hasId()) {
            size += CodedOutputStreamMicro.computeInt64Size(1, getId());
        }
        if (hasTitle()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getTitle());
        }
        cachedSize = size;
        return size;
    }

    public static CrackItem parseFrom(byte[] data) {
        return (CrackItem) new CrackItem().mergeFrom(data);
    }
}

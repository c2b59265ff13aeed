package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Compatibility reply of a game. Fields: 1 header (ProfileInfo), 2 htmlDesc (the description page as
 * HTML).
 */
public final class GameDetailResponse extends MessageMicro {
    private boolean headerSet;
    private ProfileInfo header = null;
    private boolean htmlDescSet;
    private String htmlDesc = "";
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    ProfileInfo value = new ProfileInfo();
                    input.readMessage(value);
                    setHeader(value);
                    break;
                }
                case 18:
                    setHtmlDesc(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ProfileInfo getHeader() {
        return header;
    }

    public boolean hasHeader() {
        return headerSet;
    }

    public GameDetailResponse setHeader(ProfileInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        headerSet = true;
        header = value;
        return this;
    }

    public String getHtmlDesc() {
        return htmlDesc;
    }

    public boolean hasHtmlDesc() {
        return htmlDescSet;
    }

    public GameDetailResponse setHtmlDesc(String value) {
        htmlDescSet = true;
        htmlDesc = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasHeader()) {
            output.writeMessage(1, getHeader());
        }
        if (hasHtmlDesc()) {
            output.writeString(2, getHtmlDesc());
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
        if (hasHeader()) {
            size += CodedOutputStreamMicro.computeMessageSize(1, getHeader());
        }
        if (hasHtmlDesc()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getHtmlDesc());
        }
        cachedSize = size;
        return size;
    }

    public static GameDetailResponse parseFrom(byte[] data) {
        return (GameDetailResponse) new GameDetailResponse().mergeFrom(data);
    }
}

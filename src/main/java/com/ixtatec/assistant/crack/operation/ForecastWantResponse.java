package com.ixtatec.assistant.crack.operation;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.ixtatec.assistant.crack.ProfileInfo;

import java.io.IOException;

/**
 * Want reply. Fields: 1 header (ProfileInfo), 2 gameId, 3 wantCount (the wants after this one).
 */
public final class ForecastWantResponse extends MessageMicro {
    private boolean headerSet;
    private ProfileInfo header = null;
    private boolean gameIdSet;
    private String gameId = "";
    private boolean wantCountSet;
    private int wantCount = 0;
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
                    setGameId(input.readString());
                    break;
                case 24:
                    setWantCount(input.readInt32());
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

    public ForecastWantResponse setHeader(ProfileInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        headerSet = true;
        header = value;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean hasGameId() {
        return gameIdSet;
    }

    public ForecastWantResponse setGameId(String value) {
        gameIdSet = true;
        gameId = value;
        return this;
    }

    public int getWantCount() {
        return wantCount;
    }

    public boolean hasWantCount() {
        return wantCountSet;
    }

    public ForecastWantResponse setWantCount(int value) {
        wantCountSet = true;
        wantCount = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasHeader()) {
            output.writeMessage(1, getHeader());
        }
        if (hasGameId()) {
            output.writeString(2, getGameId());
        }
        if (hasWantCount()) {
            output.writeInt32(3, getWantCount());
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
        if (hasGameId()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getGameId());
        }
        if (hasWantCount()) {
            size += CodedOutputStreamMicro.computeInt32Size(3, getWantCount());
        }
        cachedSize = size;
        return size;
    }

    public static ForecastWantResponse parseFrom(byte[] data) {
        return (ForecastWantResponse) new ForecastWantResponse().mergeFrom(data);
    }
}

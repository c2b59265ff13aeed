package com.ixtatec.assistant.crack.operation;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.ixtatec.assistant.crack.AppHeader;
import com.ixtatec.assistant.crack.Entry;

import java.io.IOException;

/**
 * Want request of a forecast game. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 gameId.
 */
public final class ForecastWantRequest extends MessageMicro {
    private boolean deviceInfoSet;
    private AppHeader deviceInfo = null;
    private boolean appInfoSet;
    private Entry appInfo = null;
    private boolean gameIdSet;
    private String gameId = "";
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    AppHeader value = new AppHeader();
                    input.readMessage(value);
                    setDeviceInfo(value);
                    break;
                }
                case 18: {
                    Entry value = new Entry();
                    input.readMessage(value);
                    setAppInfo(value);
                    break;
                }
                case 26:
                    setGameId(input.g());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public AppHeader getDeviceInfo() {
        return deviceInfo;
    }

    public boolean hasDeviceInfo() {
        return deviceInfoSet;
    }

    public ForecastWantRequest setDeviceInfo(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        deviceInfoSet = true;
        deviceInfo = value;
        return this;
    }

    public Entry getAppInfo() {
        return appInfo;
    }

    public boolean hasAppInfo() {
        return appInfoSet;
    }

    public ForecastWantRequest setAppInfo(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appInfoSet = true;
        appInfo = value;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean hasGameId() {
        return gameIdSet;
    }

    public ForecastWantRequest setGameId(String value) {
        gameIdSet = true;
        gameId = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasDeviceInfo()) {
            output.a(1, getDeviceInfo());
        }
        if (hasAppInfo()) {
            output.a(2, getAppInfo());
        }
        if (hasGameId()) {
            output.writeString(3, getGameId());
        }
    }

    @Override
    public int a() {
        if (cachedSize < 0) {
            b();
        }
        return cachedSize;
    }

    @Override
    public int b() {
        int size = 0;
        if (hasDeviceInfo()) {
            size += CodedOutputStreamMicro.b(1, getDeviceInfo());
        }
        if (hasAppInfo()) {
            size += CodedOutputStreamMicro.b(2, getAppInfo());
        }
        if (hasGameId()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getGameId());
        }
        cachedSize = size;
        return size;
    }

    public static ForecastWantRequest parseFrom(byte[] data) {
        return (ForecastWantRequest) new ForecastWantRequest().mergeFrom(data);
    }
}

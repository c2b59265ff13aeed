package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One game of a game list. Fields: 1 appInfo (AppInfo: the game, also read as getGameInfo),
 * 2 appInfoMessages (repeated AppInfoMessage: its packages, also read as getAppInfos).
 */
public final class ItemEntry extends MessageMicro {
    private boolean appInfoSet;
    private AppInfo appInfo = null;
    private List<AppInfoMessage> appInfoMessages = new ArrayList<AppInfoMessage>();
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    AppInfo value = new AppInfo();
                    input.readMessage(value);
                    setAppInfo(value);
                    break;
                }
                case 18: {
                    AppInfoMessage value = new AppInfoMessage();
                    input.readMessage(value);
                    addAppInfoMessage(value);
                    break;
                }
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public AppInfo getGameInfo() {
        return appInfo;
    }

    public boolean hasAppInfo() {
        return appInfoSet;
    }

    public ItemEntry setAppInfo(AppInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appInfoSet = true;
        appInfo = value;
        return this;
    }

    public List<AppInfoMessage> getAppInfoMessages() {
        return appInfoMessages;
    }

    public List<AppInfoMessage> getAppInfos() {
        return appInfoMessages;
    }

    public ItemEntry addAppInfoMessage(AppInfoMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appInfoMessages.add(value);
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasAppInfo()) {
            output.writeMessage(1, getAppInfo());
        }
        for (AppInfoMessage element : getAppInfoMessages()) {
            output.writeMessage(2, element);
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
        if (hasAppInfo()) {
            size += CodedOutputStreamMicro.computeMessageSize(1, getAppInfo());
        }
        for (AppInfoMessage element : getAppInfoMessages()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, element);
        }
        cachedSize = size;
        return size;
    }

    public static ItemEntry parseFrom(byte[] data) {
        return (ItemEntry) new ItemEntry().mergeFrom(data);
    }
}

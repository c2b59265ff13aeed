package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Feedback request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 options (varint), 4 gameId,
 * 5 apkId, 6 content.
 */
public final class CompositeRecord extends MessageMicro {
    private boolean headerSet;
    private boolean detailSet;
    private boolean countSet;
    private boolean titleSet;
    private boolean subtitleSet;
    private boolean codeSet;
    private AppHeader header = null;
    private Entry detail = null;
    private int count = 0;
    private String title = "";
    private String subtitle = "";
    private String code = "";
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFromStream(input);
    }

    public boolean hasDeviceInfo() {
        return headerSet;
    }

    /**
     * Null until setDeviceInfo runs or tag 10 is parsed, so check hasDeviceInfo before dereferencing.
     */
    public AppHeader getDeviceInfo() {
        return header;
    }

    /**
     * Message setters reject null, while the string setters accept it and still mark the field
     * present.
     */
    public CompositeRecord setDeviceInfo(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        headerSet = true;
        header = value;
        return this;
    }

    public boolean hasAppInfo() {
        return detailSet;
    }

    public Entry getAppInfo() {
        return detail;
    }

    public CompositeRecord setAppInfo(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        detailSet = true;
        detail = value;
        return this;
    }

    public int getOptions() {
        return count;
    }

    public boolean hasOptions() {
        return countSet;
    }

    public CompositeRecord setOptions(int value) {
        countSet = true;
        count = value;
        return this;
    }

    public String getGameId() {
        return title;
    }

    public boolean hasGameId() {
        return titleSet;
    }

    public CompositeRecord setGameId(String value) {
        titleSet = true;
        title = value;
        return this;
    }

    public String getApkId() {
        return subtitle;
    }

    public boolean hasApkId() {
        return subtitleSet;
    }

    public CompositeRecord setApkId(String value) {
        subtitleSet = true;
        subtitle = value;
        return this;
    }

    public String getContent() {
        return code;
    }

    public boolean hasContent() {
        return codeSet;
    }

    public CompositeRecord setContent(String value) {
        codeSet = true;
        code = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        // Nested messages are written only when their flag is set. The flag is set only together
        // with a non-null value.
        if (hasDeviceInfo()) {
            output.writeMessage(1, getDeviceInfo());
        }
        if (hasAppInfo()) {
            output.writeMessage(2, getAppInfo());
        }
        if (hasOptions()) {
            output.writeInt32(3, getOptions());
        }
        if (hasGameId()) {
            output.writeString(4, getGameId());
        }
        if (hasApkId()) {
            output.writeString(5, getApkId());
        }
        if (hasContent()) {
            output.writeString(6, getContent());
        }
    }

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    /**
     * Must count exactly the fields writeTo writes, under the same flag checks.
     */
    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasDeviceInfo()) {
            size = CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo()) + 0;
        }
        if (hasAppInfo()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
        }
        if (hasOptions()) {
            size += CodedOutputStreamMicro.computeInt32Size(3, getOptions());
        }
        if (hasGameId()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getGameId());
        }
        if (hasApkId()) {
            size += CodedOutputStreamMicro.computeStringSize(5, getApkId());
        }
        if (hasContent()) {
            size += CodedOutputStreamMicro.computeStringSize(6, getContent());
        }
        cachedSize = size;
        return size;
    }

    public CompositeRecord mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    // Each occurrence builds a fresh AppHeader. If tag 10 repeats, the later
                    // header replaces the earlier one instead of merging into it.
                    AppHeader appHeader = new AppHeader();
                    input.readMessage(appHeader);
                    setDeviceInfo(appHeader);
                    break;
                case 18:
                    Entry entry = new Entry();
                    input.readMessage(entry);
                    setAppInfo(entry);
                    break;
                // 24 = (3 << 3) | 0 is the varint tag for count. 10 and 18 are the
                // length-delimited message fields 1 and 2.
                case 24:
                    setOptions(input.readInt32());
                    break;
                case 34:
                    setGameId(input.readString());
                    break;
                case 42:
                    setApkId(input.readString());
                    break;
                case 50:
                    setContent(input.readString());
                    break;
                default:
                    // Once parseUnknownField returns false, parsing stops and keeps what was read.
                    if (!parseUnknownField(input, i)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }
}

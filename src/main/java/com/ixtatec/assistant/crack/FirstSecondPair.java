package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Request with no values of its own (hot search words). Fields: 1 deviceInfo (AppHeader), 2 appInfo
 * (Entry).
 */
public final class FirstSecondPair extends MessageMicro
{
    public boolean hasDeviceInfo() { return this.hasDeviceInfo; }

    private boolean hasDeviceInfo = false;

    public AppHeader getDeviceInfo() {
        return this.deviceInfo;
    }

    /**
     * Null is rejected, so hasDeviceInfo() true always means getDeviceInfo() is non-null. setAppInfo keeps
     * the same rule.
     */
    public FirstSecondPair setDeviceInfo(AppHeader appHeader) {
        if (appHeader == null)
            throw new NullPointerException();
        this.hasDeviceInfo = true;
        this.deviceInfo = appHeader;
        return this;
    }

    private AppHeader deviceInfo = null;

    public boolean hasAppInfo() { return this.hasAppInfo; }

    private boolean hasAppInfo = false;

    public Entry getAppInfo() {
        return this.appInfo;
    }

    public FirstSecondPair setAppInfo(Entry entry) {
        if (entry == null)
            throw new NullPointerException();
        this.hasAppInfo = true;
        this.appInfo = entry;
        return this;
    }

    private Entry appInfo = null;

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
        // Fields are written in field-number order. getSerializedSize() must count exactly these fields, or a
        // length prefix taken from it would not match the bytes written.
        if (hasDeviceInfo())
            output.writeMessage(1, getDeviceInfo());
        if (hasAppInfo())
            output.writeMessage(2, getAppInfo());
    }

    @Override
    public int getCachedSize()
    {
        // -1 marks the size as not yet computed. After that the stored value is returned until getSerializedSize()
        // runs again.
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize()
    {
        int i = 0;
        if (hasDeviceInfo())
            i += CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
        if (hasAppInfo())
            i += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
        this.cachedSize = i;
        return i;
    }

    public FirstSecondPair readFrom(CodedInputStreamMicro input)
    {
        while (true)
        {
            int n = input.readTag();
            // tag 0 marks the end of the input
            switch (n)
            {
                case 0:
                    return this;
                // 10 is field 1 << 3 | 2 and 18 is field 2 << 3 | 2. A repeated occurrence
                // replaces the earlier value.
                case 10:
                    AppHeader localFirst = new AppHeader();
                    input.readMessage(localFirst);
                    setDeviceInfo(localFirst);
                    break;
                case 18:
                    Entry localSecond = new Entry();
                    input.readMessage(localSecond);
                    setAppInfo(localSecond);
                    break;
                default:
                    // A false result from parseUnknownField ends the read and keeps what was
                    // parsed.
                    if (!parseUnknownField(input, n))
                        return this;
                    break;
            }
        }
    }
}

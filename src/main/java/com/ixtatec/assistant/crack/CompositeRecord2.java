/*
 * Protobuf-micro message that carries two optional nested messages, two repeated message lists and
 * an optional signed 64-bit count. Callers fill it through the set and add methods. writeTo then
 * emits only what is present: has-flags decide for the singular fields, and list contents decide
 * for the repeated ones. getSerializedSize walks the same fields to count bytes and stores the
 * result in cachedSize for getCachedSize. readFrom decodes tags and routes each one through the
 * same setters and adders, so a parsed message keeps the same invariants as a built one.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Installed games request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 packages (repeated
 * TextInfo: name the package name, count the version code), 4 attachments (repeated SequencedLabel),
 * 5 total (long).
 */
public final class CompositeRecord2 extends MessageMicro
{
    public boolean hasDeviceInfo() { return this.hasDeviceInfo; }

    /**
     * Raised only by setDeviceInfo and never cleared, so once set, field 1 stays present for the
     * life of the object.
     */
    private boolean hasDeviceInfo = false;

    public AppHeader getDeviceInfo() {
        return this.deviceInfo;
    }

    /**
     * Null is rejected, so the has-flag and a non-null value always go together. setAppInfo follows
     * the same rule.
     */
    public CompositeRecord2 setDeviceInfo(AppHeader appHeader) {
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

    public CompositeRecord2 setAppInfo(Entry entry) {
        if (entry == null)
            throw new NullPointerException();
        this.hasAppInfo = true;
        this.appInfo = entry;
        return this;
    }

    private Entry appInfo = null;

    /**
     * Returns the stored list itself, not a copy. Before the first addPackage it is the immutable
     * empty list, so additions must go through addPackage.
     */
    public List getPackages() {
        return this.packages;
    }

    /**
     * The default list is the immutable Collections.emptyList(), so the first add swaps in an
     * ArrayList and later adds append to it. A list emptied through getPackages() is also replaced
     * on the next add.
     */
    public CompositeRecord2 addPackage(TextInfo textInfo)
    {
        if (textInfo == null)
            throw new NullPointerException();
        if (this.packages.isEmpty())
            this.packages = new ArrayList();
        this.packages.add(textInfo);
        return this;
    }

    private List packages = Collections.emptyList();

    public List getAttachments() {
        return this.attachments;
    }

    public CompositeRecord2 addAttachment(SequencedLabel sequencedLabel)
    {
        if (sequencedLabel == null)
            throw new NullPointerException();
        if (this.attachments.isEmpty())
            this.attachments = new ArrayList();
        this.attachments.add(sequencedLabel);
        return this;
    }

    private List attachments = Collections.emptyList();

    public long getTotal() {
        return this.total;
    }

    public boolean hasTotal() {
        return this.hasTotal;
    }

    /**
     * Any long is accepted, including 0. The flag, not the value, decides whether field 5 is
     * written.
     */
    public CompositeRecord2 setTotal(long total) {
        this.hasTotal = true;
        this.total = total;
        return this;
    }

    private boolean hasTotal = false;

    private long total = 0L;

    /**
     * -1 means not yet computed. No setter or adder resets it, so after a change it keeps the old
     * size until getSerializedSize runs again.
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
        if (hasDeviceInfo())
            output.writeMessage(1, getDeviceInfo());
        if (hasAppInfo())
            output.writeMessage(2, getAppInfo());
        // Fields go out in order 1 to 5, and repeated fields keep their list order. Any field
        // added here must also be added to getSerializedSize().
        Iterator localIterator1 = getPackages().iterator();
        while (localIterator1.hasNext())
            output.writeMessage(3, (TextInfo)localIterator1.next());
        Iterator localIterator2 = getAttachments().iterator();
        while (localIterator2.hasNext())
            output.writeMessage(4, (SequencedLabel)localIterator2.next());
        if (hasTotal())
            output.writeInt64(5, getTotal());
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
        // Each nested message costs one tag byte, a length varint and its own body, so a 5-byte
        // AppHeader adds 1 + 1 + 5 = 7. A total of 300 adds 1 tag byte plus a 2-byte varint, 3 in
        // all.
        int i = 0;
        if (hasDeviceInfo())
            i += CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
        if (hasAppInfo())
            i += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
        Iterator localIterator1 = getPackages().iterator();
        while (localIterator1.hasNext())
        {
            TextInfo textInfo = (TextInfo)localIterator1.next();
            i += CodedOutputStreamMicro.computeMessageSize(3, textInfo);
        }
        Iterator localIterator2 = getAttachments().iterator();
        while (localIterator2.hasNext())
        {
            SequencedLabel sequencedLabel = (SequencedLabel)localIterator2.next();
            i += CodedOutputStreamMicro.computeMessageSize(4, sequencedLabel);
        }
        if (hasTotal())
            i += CodedOutputStreamMicro.computeInt64Size(5, getTotal());
        this.cachedSize = i;
        return i;
    }

    public CompositeRecord2 readFrom(CodedInputStreamMicro input)
    {
        while (true)
        {
            int n = input.readTag();
            // tag 0 marks the end of the input
            switch (n)
            {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, since a tag is field << 3 | wire type. A
                // second field 1 in the input replaces the earlier AppHeader instead of merging
                // into it.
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
                // Tag 26 is field 3, length-delimited. Each occurrence appends one TextInfo,
                // keeping input order.
                case 26:
                    TextInfo localEntry = new TextInfo();
                    input.readMessage(localEntry);
                    addPackage(localEntry);
                    break;
                case 34:
                    SequencedLabel localAttachment = new SequencedLabel();
                    input.readMessage(localAttachment);
                    addAttachment(localAttachment);
                    break;
                // Tag 40 is field 5 with wire type 0, read as a signed 64-bit varint.
                case 40:
                    setTotal(input.readInt64());
                    break;
                // If parseUnknownField returns false, reading stops and the message as built so
                // far is returned. Otherwise the loop goes on with the next tag.
                default:
                    if (!parseUnknownField(input, n))
                        return this;
                    break;
            }
        }
    }
}

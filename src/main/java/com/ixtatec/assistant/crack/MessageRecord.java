package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Category games request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 categoryId (long),
 * 4 startIndex, 5 maxCount, 6 orderType, 7 colorLabels (repeated int). Each colour label is written as
 * its own tagged varint, not as one packed block.
 */
public final class MessageRecord extends com.google.protobuf.micro.b {

    private boolean hasSender;
    private AppHeader sender = null;

    public boolean hasDeviceInfo() {
        return hasSender;
    }

    public AppHeader getDeviceInfo() {
        return sender;
    }

    public MessageRecord setDeviceInfo(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasSender = true;
        sender = value;
        return this;
    }

    private boolean hasReceiver;
    private Entry receiver = null;

    public boolean hasAppInfo() {
        return hasReceiver;
    }

    public Entry getAppInfo() {
        return receiver;
    }

    public MessageRecord setAppInfo(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasReceiver = true;
        receiver = value;
        return this;
    }

    private boolean hasSentAt;
    private long sentAt = 0;

    public long getCategoryId() {
        return sentAt;
    }

    public boolean hasCategoryId() {
        return hasSentAt;
    }

    public MessageRecord setCategoryId(long value) {
        hasSentAt = true;
        sentAt = value;
        return this;
    }

    private boolean hasPriority;
    private int priority = 0;

    public int getStartIndex() {
        return priority;
    }

    public boolean hasStartIndex() {
        return hasPriority;
    }

    public MessageRecord setStartIndex(int value) {
        hasPriority = true;
        priority = value;
        return this;
    }

    private boolean hasRetries;
    private int retries = 0;

    public int getMaxCount() {
        return retries;
    }

    public boolean hasMaxCount() {
        return hasRetries;
    }

    public MessageRecord setMaxCount(int value) {
        hasRetries = true;
        retries = value;
        return this;
    }

    private boolean hasChannel;
    private int channel = 0;

    public boolean hasOrderType() {
        return hasChannel;
    }

    public int getOrderType() {
        return channel;
    }

    public MessageRecord setOrderType(int value) {
        hasChannel = true;
        channel = value;
        return this;
    }

    /**
     * Holds boxed Integers that a(output) and b() unbox. addCode boxes a primitive, so it never
     * adds null; a null added through getCodes would throw when unboxed.
     */
    private List codes = Collections.emptyList();

    public List getColorLabels() {
        return codes;
    }

    public MessageRecord addColorLabel(int value) {
        if (codes.isEmpty()) {
            codes = new ArrayList();
        }
        codes.add(Integer.valueOf(value));
        return this;
    }

    @Override
    public void a(CodedOutputStreamMicro output) throws IOException {

        if (hasDeviceInfo()) {
            output.a(1, getDeviceInfo());
        }

        if (hasAppInfo()) {
            output.a(2, getAppInfo());
        }

        if (hasCategoryId()) {
            output.a(3, getCategoryId());
        }

        if (hasStartIndex()) {
            output.a(4, getStartIndex());
        }

        if (hasMaxCount()) {
            output.a(5, getMaxCount());
        }

        if (hasOrderType()) {
            output.a(6, getOrderType());
        }

        // One tag-and-value pair per element, in list order; an empty list writes nothing.
        for (Integer element : (List<Integer>) getColorLabels()) {
            output.a(7, element.intValue());
        }
    }

    /**
     * -1 means not yet computed. Setters and addCode do not reset it, so a() reflects the last b()
     * call.
     */
    private int cachedSize = -1;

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

        if (hasCategoryId()) {
            size += CodedOutputStreamMicro.b(3, getCategoryId());
        }

        if (hasStartIndex()) {
            size += CodedOutputStreamMicro.b(4, getStartIndex());
        }

        if (hasMaxCount()) {
            size += CodedOutputStreamMicro.b(5, getMaxCount());
        }

        if (hasOrderType()) {
            size += CodedOutputStreamMicro.b(6, getOrderType());
        }

        {
            // The tag for field 7 as a varint is (7 << 3) | 0 = 56, below 128, so it takes one
            // byte per element. For example, codes 1, 2 and 300 add 3 tag bytes plus their value
            // sizes.
            int dataSize = 0;
            for (Integer element : (List<Integer>) getColorLabels()) {
                dataSize += CodedOutputStreamMicro.b(element.intValue());
            }
            size += dataSize;
            // one-byte tag per element
            size += 1 * getColorLabels().size();
        }

        cachedSize = size;
        return size;
    }

    @Override
    public com.google.protobuf.micro.b a(com.google.protobuf.micro.a input) {
        return mergeFrom(input);
    }

    /**
     * Tags 24, 32, 40 and 48 are varint fields 3 to 6 ((n << 3) | 0), and 56 is field 7. Each 56
     * appends one code, so codes accumulate across merges while scalars are overwritten.
     */
    public MessageRecord mergeFrom(com.google.protobuf.micro.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Nested sender and receiver are built fresh and replace any earlier value whole.
                case 10: {
                    AppHeader value = new AppHeader();
                    input.a(value);
                    setDeviceInfo(value);
                    break;
                }
                case 18: {
                    Entry value = new Entry();
                    input.a(value);
                    setAppInfo(value);
                    break;
                }
                case 24: {
                    setCategoryId(input.d());
                    break;
                }
                case 32: {
                    setStartIndex(input.e());
                    break;
                }
                case 40: {
                    setMaxCount(input.e());
                    break;
                }
                case 48: {
                    setOrderType(input.e());
                    break;
                }
                case 56: {
                    addColorLabel(input.e());
                    break;
                }
                default: {
                    if (!a(input, tag)) {

                        return this;
                    }
                    break;
                }
            }
        }
    }
}

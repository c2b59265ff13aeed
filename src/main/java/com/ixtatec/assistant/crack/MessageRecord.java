/*
 * Carries two nested messages, four numeric fields and a repeated list of ints, and turns them
 * into protobuf bytes and back using the same has-flag scheme as the other messages here. The
 * nested setters reject null, so a raised flag always pairs with an object that writeTo(output)
 * and getSerializedSize() can pass straight to the stream. getSerializedSize() recurses into the
 * nested messages through computeMessageSize and caches the total for getCachedSize().
 * mergeFrom(input) decodes each known tag into the matching setter or addColorLabel until tag 0.
 */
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
public final class MessageRecord extends com.google.protobuf.micro.MessageMicro {

    private boolean hasDeviceInfo;
    /**
     * Null until setDeviceInfo is called, so check hasDeviceInfo() before using getDeviceInfo().
     */
    private AppHeader deviceInfo = null;

    public boolean hasDeviceInfo() {
        return hasDeviceInfo;
    }

    public AppHeader getDeviceInfo() {
        return deviceInfo;
    }

    public MessageRecord setDeviceInfo(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasDeviceInfo = true;
        deviceInfo = value;
        return this;
    }

    private boolean hasAppInfo;
    private Entry appInfo = null;

    public boolean hasAppInfo() {
        return hasAppInfo;
    }

    public Entry getAppInfo() {
        return appInfo;
    }

    public MessageRecord setAppInfo(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasAppInfo = true;
        appInfo = value;
        return this;
    }

    private boolean hasCategoryId;
    /**
     * categoryId is the only int64 here and is written with writeInt64, so a negative value costs
     * ten bytes after its key.
     */
    private long categoryId = 0;

    public long getCategoryId() {
        return categoryId;
    }

    public boolean hasCategoryId() {
        return hasCategoryId;
    }

    public MessageRecord setCategoryId(long value) {
        hasCategoryId = true;
        categoryId = value;
        return this;
    }

    private boolean hasStartIndex;
    private int startIndex = 0;

    public int getStartIndex() {
        return startIndex;
    }

    public boolean hasStartIndex() {
        return hasStartIndex;
    }

    public MessageRecord setStartIndex(int value) {
        hasStartIndex = true;
        startIndex = value;
        return this;
    }

    private boolean hasMaxCount;
    private int maxCount = 0;

    public int getMaxCount() {
        return maxCount;
    }

    public boolean hasMaxCount() {
        return hasMaxCount;
    }

    public MessageRecord setMaxCount(int value) {
        hasMaxCount = true;
        maxCount = value;
        return this;
    }

    private boolean hasOrderType;
    private int orderType = 0;

    public boolean hasOrderType() {
        return hasOrderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public MessageRecord setOrderType(int value) {
        hasOrderType = true;
        orderType = value;
        return this;
    }

    /**
     * Holds boxed Integers that writeTo(output) and getSerializedSize() unbox. addCode boxes a primitive, so it never
     * adds null; a null added through getCodes would throw when unboxed.
     */
    private List colorLabels = Collections.emptyList();

    public List getColorLabels() {
        return colorLabels;
    }

    public MessageRecord addColorLabel(int value) {
        // The first add replaces the shared immutable empty list; adding through getColorLabels()
        // before then would throw UnsupportedOperationException.
        if (colorLabels.isEmpty()) {
            colorLabels = new ArrayList();
        }
        // Duplicates and order are kept; each value later becomes its own field-7 entry.
        colorLabels.add(Integer.valueOf(value));
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {

        if (hasDeviceInfo()) {
            output.writeMessage(1, getDeviceInfo());
        }

        if (hasAppInfo()) {
            output.writeMessage(2, getAppInfo());
        }

        if (hasCategoryId()) {
            output.writeInt64(3, getCategoryId());
        }

        if (hasStartIndex()) {
            output.writeInt32(4, getStartIndex());
        }

        if (hasMaxCount()) {
            output.writeInt32(5, getMaxCount());
        }

        if (hasOrderType()) {
            output.writeInt32(6, getOrderType());
        }

        for (Integer element : (List<Integer>) getColorLabels()) {
            // Each label is an int32 varint after key byte 56, so 300 takes 1 + 2 bytes and any
            // negative label takes 1 + 10.
            output.writeInt32(7, element.intValue());
        }
    }

    /**
     * -1 means not yet computed. Setters and addCode do not reset it, so getCachedSize() reflects the last getSerializedSize()
     * call.
     */
    private int cachedSize = -1;

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            // Runs the size pass only once; edits made after the first call are not seen until
            // getSerializedSize() is called again.
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;

        if (hasDeviceInfo()) {
            // computeMessageSize counts the key byte, the length prefix and the nested message's
            // own size; a nested size of 20 gives 1 + 1 + 20 = 22.
            size += CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
        }

        if (hasAppInfo()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
        }

        if (hasCategoryId()) {
            size += CodedOutputStreamMicro.computeInt64Size(3, getCategoryId());
        }

        if (hasStartIndex()) {
            size += CodedOutputStreamMicro.computeInt32Size(4, getStartIndex());
        }

        if (hasMaxCount()) {
            size += CodedOutputStreamMicro.computeInt32Size(5, getMaxCount());
        }

        if (hasOrderType()) {
            size += CodedOutputStreamMicro.computeInt32Size(6, getOrderType());
        }

        {
            int dataSize = 0;
            // Example: labels 5 and 300 give dataSize 1 + 2 = 3, and with two one-byte keys the
            // total is 5.
            for (Integer element : (List<Integer>) getColorLabels()) {
                dataSize += CodedOutputStreamMicro.computeInt32SizeNoTag(element.intValue());
            }
            size += dataSize;
            // one-byte tag per element
            size += 1 * getColorLabels().size();
        }

        cachedSize = size;
        return size;
    }

    public MessageRecord mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input) {
        while (true) {
            // readTag returns 0 at end of input; other tags are field number << 3 | wire type, so
            // 10 is field 1 and 56 is field 7.
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Nested device and app info are built fresh and replace any earlier value whole.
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
                case 24: {
                    // A later field-3 entry overwrites the earlier one; only the repeated field 7
                    // accumulates.
                    setCategoryId(input.readInt64());
                    break;
                }
                case 32: {
                    setStartIndex(input.readInt32());
                    break;
                }
                case 40: {
                    setMaxCount(input.readInt32());
                    break;
                }
                case 48: {
                    setOrderType(input.readInt32());
                    break;
                }
                // 56 = 7 << 3 | 0, a one-byte key, which matches the one byte per element counted
                // in getSerializedSize().
                case 56: {
                    addColorLabel(input.readInt32());
                    break;
                }
                default: {
                    // Same handling as the other messages: unknown tags go to parseUnknownField,
                    // and a false result ends parsing with what was read.
                    if (!parseUnknownField(input, tag)) {

                        return this;
                    }
                    break;
                }
            }
        }
    }
}

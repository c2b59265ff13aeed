package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Nested messages in fields 1 and 2, four scalar fields (3 to 6) and repeated ints in field 7.
 * Each code is written as its own tagged varint, not as one packed block.
 */
public final class MessageRecord extends com.google.protobuf.micro.b {

    private boolean hasSender;
    private AppHeader sender = null;

    public boolean hasSender() {
        return hasSender;
    }

    public AppHeader getSender() {
        return sender;
    }

    public MessageRecord setSender(AppHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasSender = true;
        sender = value;
        return this;
    }

    private boolean hasReceiver;
    private Entry receiver = null;

    public boolean hasReceiver() {
        return hasReceiver;
    }

    public Entry getReceiver() {
        return receiver;
    }

    public MessageRecord setReceiver(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasReceiver = true;
        receiver = value;
        return this;
    }

    private boolean hasSentAt;
    private long sentAt = 0;

    public long getSentAt() {
        return sentAt;
    }

    public boolean hasSentAt() {
        return hasSentAt;
    }

    public MessageRecord setSentAt(long value) {
        hasSentAt = true;
        sentAt = value;
        return this;
    }

    private boolean hasPriority;
    private int priority = 0;

    public int getPriority() {
        return priority;
    }

    public boolean hasPriority() {
        return hasPriority;
    }

    public MessageRecord setPriority(int value) {
        hasPriority = true;
        priority = value;
        return this;
    }

    private boolean hasRetries;
    private int retries = 0;

    public int getRetries() {
        return retries;
    }

    public boolean hasRetries() {
        return hasRetries;
    }

    public MessageRecord setRetries(int value) {
        hasRetries = true;
        retries = value;
        return this;
    }

    private boolean hasChannel;
    private int channel = 0;

    public boolean hasChannel() {
        return hasChannel;
    }

    public int getChannel() {
        return channel;
    }

    public MessageRecord setChannel(int value) {
        hasChannel = true;
        channel = value;
        return this;
    }

    /**
     * Holds boxed Integers that a(output) and b() unbox. addCode boxes a primitive, so it never
     * adds null; a null added through getCodes would throw when unboxed.
     */
    private List codes = Collections.emptyList();

    public List getCodes() {
        return codes;
    }

    public MessageRecord addCode(int value) {
        if (codes.isEmpty()) {
            codes = new ArrayList();
        }
        codes.add(Integer.valueOf(value));
        return this;
    }

    @Override
    public void a(CodedOutputStreamMicro output) throws IOException {

        if (hasSender()) {
            output.a(1, getSender());
        }

        if (hasReceiver()) {
            output.a(2, getReceiver());
        }

        if (hasSentAt()) {
            output.a(3, getSentAt());
        }

        if (hasPriority()) {
            output.a(4, getPriority());
        }

        if (hasRetries()) {
            output.a(5, getRetries());
        }

        if (hasChannel()) {
            output.a(6, getChannel());
        }

        // One tag-and-value pair per element, in list order; an empty list writes nothing.
        for (Integer element : (List<Integer>) getCodes()) {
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

        if (hasSender()) {
            size += CodedOutputStreamMicro.b(1, getSender());
        }

        if (hasReceiver()) {
            size += CodedOutputStreamMicro.b(2, getReceiver());
        }

        if (hasSentAt()) {
            size += CodedOutputStreamMicro.b(3, getSentAt());
        }

        if (hasPriority()) {
            size += CodedOutputStreamMicro.b(4, getPriority());
        }

        if (hasRetries()) {
            size += CodedOutputStreamMicro.b(5, getRetries());
        }

        if (hasChannel()) {
            size += CodedOutputStreamMicro.b(6, getChannel());
        }

        {
            // The tag for field 7 as a varint is (7 << 3) | 0 = 56, below 128, so it takes one
            // byte per element. For example, codes 1, 2 and 300 add 3 tag bytes plus their value
            // sizes.
            int dataSize = 0;
            for (Integer element : (List<Integer>) getCodes()) {
                dataSize += CodedOutputStreamMicro.b(element.intValue());
            }
            size += dataSize;
            // one-byte tag per element
            size += 1 * getCodes().size();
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
                    setSender(value);
                    break;
                }
                case 18: {
                    Entry value = new Entry();
                    input.a(value);
                    setReceiver(value);
                    break;
                }
                case 24: {
                    setSentAt(input.d());
                    break;
                }
                case 32: {
                    setPriority(input.e());
                    break;
                }
                case 40: {
                    setRetries(input.e());
                    break;
                }
                case 48: {
                    setChannel(input.e());
                    break;
                }
                case 56: {
                    addCode(input.e());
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

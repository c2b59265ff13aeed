/*
 * Protobuf-micro message with an optional ProfileInfo head (field 1) and a repeated list of
 * strings (field 2). Each string is written as its own field-2 entry, and getSerializedSize counts
 * the tags separately from the string bodies. readFrom appends each field-2 string in input order,
 * and parseFrom decodes a whole byte array.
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

public final class HeadedStringList extends MessageMicro
{
    public boolean hasHead() { return this.hasHead; }

    private boolean hasHead = false;

    public ProfileInfo getHead() {
        return this.head;
    }

    public HeadedStringList setHead(ProfileInfo profileInfo) {
        if (profileInfo == null)
            throw new NullPointerException();
        this.hasHead = true;
        this.head = profileInfo;
        return this;
    }

    private ProfileInfo head = null;

    public List getNames() {
        return this.names;
    }

    /**
     * Null names are rejected. The immutable empty default is swapped for an ArrayList on the
     * first add.
     */
    public HeadedStringList addName(String name)
    {
        if (name == null)
            throw new NullPointerException();
        if (this.names.isEmpty())
            this.names = new ArrayList();
        this.names.add(name);
        return this;
    }

    private List names = Collections.emptyList();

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
        if (hasHead())
            output.writeMessage(1, getHead());
        // Each name becomes its own field-2 entry, in list order, with no packing.
        Iterator iterator = getNames().iterator();
        while (iterator.hasNext())
            output.writeString(2, (String)iterator.next());
    }

    @Override
    public int getCachedSize()
    {
        // The size is computed once, then reused until getSerializedSize() runs again.
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize()
    {
        int i = 0;
        if (hasHead())
            i += CodedOutputStreamMicro.computeMessageSize(1, getHead());
        Iterator iterator = getNames().iterator();
        while (iterator.hasNext())
        {
            String str = (String)iterator.next();
            // Counts only the length varint and UTF-8 bytes; the tags are added after the loop.
            i += CodedOutputStreamMicro.computeStringSizeNoTag(str);
        }
        // One tag byte per name, because tag 18 fits in a single varint byte. Example: names "ab"
        // and "xyz" give (1 + 2) + (1 + 3) + 2 = 9.
        i += 1 * getNames().size();
        this.cachedSize = i;
        return i;
    }

    public HeadedStringList readFrom(CodedInputStreamMicro input)
    {
        while (true)
        {
            int n = input.readTag();
            // tag 0 marks the end of the input
            switch (n)
            {
                case 0:
                    return this;
                case 10:
                    ProfileInfo localHead = new ProfileInfo();
                    input.readMessage(localHead);
                    setHead(localHead);
                    break;
                // Tag 18 is field 2, length-delimited. Duplicates are kept, so a string read twice
                // appears twice.
                case 18:
                    addName(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, n))
                        return this;
                    break;
            }
        }
    }

    /**
     * Decodes a full byte array into a new instance through the base class's byte-array mergeFrom,
     * casting the result back.
     */
    public static HeadedStringList parseFrom(byte[] data)
    {
        return(HeadedStringList)new HeadedStringList().mergeFrom(data);
    }
}

/*
 * Protobuf-micro message pairing an optional ProfileInfo head (field 1) with a repeated list of
 * CrackNode items (field 2). writeTo and getSerializedSize walk the same fields in the same order.
 * readFrom rebuilds both from tags and appends items in input order, and parseFrom is the entry
 * point for decoding a whole byte array.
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

public final class HeadedItemList extends MessageMicro
{
    public boolean hasHead() { return this.hasHead; }

    private boolean hasHead = false;

    public ProfileInfo getHead() {
        return this.head;
    }

    public HeadedItemList setHead(ProfileInfo profileInfo) {
        if (profileInfo == null)
            throw new NullPointerException();
        this.hasHead = true;
        this.head = profileInfo;
        return this;
    }

    private ProfileInfo head = null;

    public List getItems() {
        return this.items;
    }

    /**
     * Null is rejected. The first add replaces the immutable empty default with an ArrayList, and
     * later adds append to it.
     */
    public HeadedItemList addItem(CrackNode crackNode)
    {
        if (crackNode == null)
            throw new NullPointerException();
        if (this.items.isEmpty())
            this.items = new ArrayList();
        this.items.add(crackNode);
        return this;
    }

    private List items = Collections.emptyList();

    /**
     * -1 until getSerializedSize first runs. setHead and addItem leave it unchanged, so a cached
     * value can predate later changes.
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
        if (hasHead())
            output.writeMessage(1, getHead());
        Iterator iterator = getItems().iterator();
        while (iterator.hasNext())
            output.writeMessage(2, (CrackNode)iterator.next());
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
        int i = 0;
        if (hasHead())
            i += CodedOutputStreamMicro.computeMessageSize(1, getHead());
        // Each item adds its own tag byte, length varint and body, so two 4-byte items add 2 × (1
        // + 1 + 4) = 12.
        Iterator iterator = getItems().iterator();
        while (iterator.hasNext())
        {
            CrackNode crackNode = (CrackNode)iterator.next();
            i += CodedOutputStreamMicro.computeMessageSize(2, crackNode);
        }
        this.cachedSize = i;
        return i;
    }

    public HeadedItemList readFrom(CodedInputStreamMicro input)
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
                // Tag 18 is field 2, length-delimited. Every occurrence yields a new CrackNode
                // appended to items.
                case 18:
                    CrackNode crackNode = new CrackNode();
                    input.readMessage(crackNode);
                    addItem(crackNode);
                    break;
                default:
                    if (!parseUnknownField(input, n))
                        return this;
                    break;
            }
        }
    }

    /**
     * Decodes a full byte array into a new instance by handing it to the base class's byte-array
     * mergeFrom and casting the result back.
     */
    public static HeadedItemList parseFrom(byte[] data)
    {
        return(HeadedItemList)new HeadedItemList().mergeFrom(data);
    }
}

package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Flat message of nine optional fields: strings at 1, 2, 4, 5 and 7, ints at 3, 6, 8 and 9.
 * Getters return "" or 0 while a flag is false, so the has-flag is the only way to tell unset from
 * an explicit default.
 */
public final class TextInfo extends MessageMicro
{
    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.hasName;
    }

    /**
     * Sets the flag whatever the value, so setting "" still causes field 1 to be written. The
     * other setters work the same way.
     */
    public TextInfo setName(String paramString) {
        this.hasName = true;
        this.name = paramString;
        return this;
    }

    private boolean hasName = false;

    public String getTitle() {
        return this.title;
    }

    public boolean hasTitle() {
        return this.hasTitle;
    }

    public TextInfo setTitle(String paramString) {
        this.hasTitle = true;
        this.title = paramString;
        return this;
    }

    private boolean hasTitle = false;

    public int getKind() {
        return this.kind;
    }

    public boolean hasKind() {
        return this.hasKind;
    }

    public TextInfo setKind(int paramInt) {
        this.hasKind = true;
        this.kind = paramInt;
        return this;
    }

    private boolean hasKind = false;

    public String getSummary() {
        return this.summary;
    }

    public boolean hasSummary() {
        return this.hasSummary;
    }

    public TextInfo setSummary(String paramString) {
        this.hasSummary = true;
        this.summary = paramString;
        return this;
    }

    private boolean hasSummary = false;

    public String getSource() {
        return this.source;
    }

    public boolean hasSource() {
        return this.hasSource;
    }

    public TextInfo setSource(String paramString) {
        this.hasSource = true;
        this.source = paramString;
        return this;
    }

    private boolean hasSource = false;

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public TextInfo setCount(int paramInt) {
        this.hasCount = true;
        this.count = paramInt;
        return this;
    }

    private boolean hasCount = false;

    public String getAuthor() {
        return this.author;
    }

    public boolean hasAuthor() {
        return this.hasAuthor;
    }

    public TextInfo setAuthor(String paramString) {
        this.hasAuthor = true;
        this.author = paramString;
        return this;
    }

    private boolean hasAuthor = false;

    public int getWidth() {
        return this.width;
    }

    public boolean hasWidth() {
        return this.hasWidth;
    }

    public TextInfo setWidth(int paramInt) {
        this.hasWidth = true;
        this.width = paramInt;
        return this;
    }

    private boolean hasWidth = false;

    public int getHeight() {
        return this.height;
    }

    public boolean hasHeight() {
        return this.hasHeight;
    }

    public TextInfo setHeight(int paramInt) {
        this.hasHeight = true;
        this.height = paramInt;
        return this;
    }

    private boolean hasHeight = false;

    /**
     * These defaults are what getters return while the matching flag is false. They are never
     * written, because writeTo checks the flags.
     */
    private String name = "";

    private String title = "";

    private int kind = 0;

    private String summary = "";

    private String source = "";

    private int count = 0;

    private String author = "";

    private int width = 0;

    private int height = 0;

    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro paramCodedInputStreamMicro)
    {
        return readFrom(paramCodedInputStreamMicro);
    }

    @Override
    public void writeTo(CodedOutputStreamMicro paramCodedOutputStreamMicro)
            throws IOException
    {
        // Only flagged fields are written, in field-number order. getSerializedSize() must count the same set, or
        // a length prefix taken from it would be wrong.
        if (hasName())
            paramCodedOutputStreamMicro.writeString(1, getName());
        if (hasTitle())
            paramCodedOutputStreamMicro.writeString(2, getTitle());
        if (hasKind())
            paramCodedOutputStreamMicro.writeInt32(3, getKind());
        if (hasSummary())
            paramCodedOutputStreamMicro.writeString(4, getSummary());
        if (hasSource())
            paramCodedOutputStreamMicro.writeString(5, getSource());
        if (hasCount())
            paramCodedOutputStreamMicro.writeInt32(6, getCount());
        if (hasAuthor())
            paramCodedOutputStreamMicro.writeString(7, getAuthor());
        if (hasWidth())
            paramCodedOutputStreamMicro.writeInt32(8, getWidth());
        if (hasHeight())
            paramCodedOutputStreamMicro.writeInt32(9, getHeight());
    }

    @Override
    public int getCachedSize()
    {
        // -1 marks an uncomputed size. Once getSerializedSize() has run, its stored result is reused until getSerializedSize()
        // runs again.
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize()
    {
        int i = 0;
        // Mirrors writeTo one field at a time, using the same field numbers.
        if (hasName())
            i += CodedOutputStreamMicro.computeStringSize(1, getName());
        if (hasTitle())
            i += CodedOutputStreamMicro.computeStringSize(2, getTitle());
        if (hasKind())
            i += CodedOutputStreamMicro.computeInt32Size(3, getKind());
        if (hasSummary())
            i += CodedOutputStreamMicro.computeStringSize(4, getSummary());
        if (hasSource())
            i += CodedOutputStreamMicro.computeStringSize(5, getSource());
        if (hasCount())
            i += CodedOutputStreamMicro.computeInt32Size(6, getCount());
        if (hasAuthor())
            i += CodedOutputStreamMicro.computeStringSize(7, getAuthor());
        if (hasWidth())
            i += CodedOutputStreamMicro.computeInt32Size(8, getWidth());
        if (hasHeight())
            i += CodedOutputStreamMicro.computeInt32Size(9, getHeight());
        this.cachedSize = i;
        return i;
    }

    public TextInfo readFrom(CodedInputStreamMicro paramCodedInputStreamMicro)
    {
        while (true)
        {
            int n = paramCodedInputStreamMicro.readTag();
            // tag 0 marks the end of the input
            switch (n)
            {
                case 0:
                    return this;
                // String fields use wire type 2. Tags 10, 18, 34, 42 and 58 are fields 1, 2, 4, 5
                // and 7 (field << 3 | 2). A repeated field overwrites the earlier value.
                case 10:
                    setName(paramCodedInputStreamMicro.readString());
                    break;
                case 18:
                    setTitle(paramCodedInputStreamMicro.readString());
                    break;
                // Int fields use wire type 0 (varint). Tags 24, 48, 64 and 72 are fields 3, 6, 8
                // and 9 (field << 3 | 0).
                case 24:
                    setKind(paramCodedInputStreamMicro.readInt32());
                    break;
                case 34:
                    setSummary(paramCodedInputStreamMicro.readString());
                    break;
                case 42:
                    setSource(paramCodedInputStreamMicro.readString());
                    break;
                case 48:
                    setCount(paramCodedInputStreamMicro.readInt32());
                    break;
                case 58:
                    setAuthor(paramCodedInputStreamMicro.readString());
                    break;
                case 64:
                    setWidth(paramCodedInputStreamMicro.readInt32());
                    break;
                case 72:
                    setHeight(paramCodedInputStreamMicro.readInt32());
                    break;
                default:
                    // Reading stops when parseUnknownField returns false. Fields already set stay
                    // set.
                    if (!parseUnknownField(paramCodedInputStreamMicro, n))
                        return this;
                    break;
            }
        }
    }
}

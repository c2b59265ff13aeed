/*
 * Protobuf-micro message carrying nine optional scalar fields, five strings and four 32-bit
 * integers, numbered 1 to 9. Each setter stores its value and raises a matching has-flag that is
 * never cleared. writeTo and getSerializedSize emit or count a field only when its flag is set, so
 * a default such as 0 or "" is sent only after a setter call. readFrom routes each tag to its
 * setter, so when a tag repeats, the last value wins.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class TextInfo extends MessageMicro
{
    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.hasName;
    }

    /**
     * String setters here take the value as given, with no null check.
     */
    public TextInfo setName(String name) {
        this.hasName = true;
        this.name = name;
        return this;
    }

    /**
     * The empty-string default alone does not make field 1 be written; only setName raises this
     * flag.
     */
    private boolean hasName = false;

    public String getTitle() {
        return this.title;
    }

    public boolean hasTitle() {
        return this.hasTitle;
    }

    public TextInfo setTitle(String title) {
        this.hasTitle = true;
        this.title = title;
        return this;
    }

    private boolean hasTitle = false;

    public int getKind() {
        return this.kind;
    }

    public boolean hasKind() {
        return this.hasKind;
    }

    /**
     * Any int is accepted. A negative value is sign-extended on the wire and takes a 10-byte
     * varint.
     */
    public TextInfo setKind(int kind) {
        this.hasKind = true;
        this.kind = kind;
        return this;
    }

    private boolean hasKind = false;

    public String getSummary() {
        return this.summary;
    }

    public boolean hasSummary() {
        return this.hasSummary;
    }

    public TextInfo setSummary(String summary) {
        this.hasSummary = true;
        this.summary = summary;
        return this;
    }

    private boolean hasSummary = false;

    public String getSource() {
        return this.source;
    }

    public boolean hasSource() {
        return this.hasSource;
    }

    public TextInfo setSource(String source) {
        this.hasSource = true;
        this.source = source;
        return this;
    }

    private boolean hasSource = false;

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public TextInfo setCount(int count) {
        this.hasCount = true;
        this.count = count;
        return this;
    }

    private boolean hasCount = false;

    public String getAuthor() {
        return this.author;
    }

    public boolean hasAuthor() {
        return this.hasAuthor;
    }

    public TextInfo setAuthor(String author) {
        this.hasAuthor = true;
        this.author = author;
        return this;
    }

    private boolean hasAuthor = false;

    public int getWidth() {
        return this.width;
    }

    public boolean hasWidth() {
        return this.hasWidth;
    }

    public TextInfo setWidth(int width) {
        this.hasWidth = true;
        this.width = width;
        return this;
    }

    private boolean hasWidth = false;

    public int getHeight() {
        return this.height;
    }

    public boolean hasHeight() {
        return this.hasHeight;
    }

    public TextInfo setHeight(int height) {
        this.hasHeight = true;
        this.height = height;
        return this;
    }

    private boolean hasHeight = false;

    /**
     * The getters return these defaults when a field was never set. They are not serialized unless
     * the matching flag is raised.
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

    /**
     * -1 until getSerializedSize first runs; none of the nine setters resets it.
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
        // Only flagged fields are written, in field-number order. getSerializedSize() must count the same set, or
        // a length prefix taken from it would be wrong.
        if (hasName())
            output.writeString(1, getName());
        if (hasTitle())
            output.writeString(2, getTitle());
        if (hasKind())
            output.writeInt32(3, getKind());
        if (hasSummary())
            output.writeString(4, getSummary());
        if (hasSource())
            output.writeString(5, getSource());
        if (hasCount())
            output.writeInt32(6, getCount());
        if (hasAuthor())
            output.writeString(7, getAuthor());
        if (hasWidth())
            output.writeInt32(8, getWidth());
        if (hasHeight())
            output.writeInt32(9, getHeight());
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
        // Example: with only name "abc" and width 100 set, the size is (1 + 1 + 3) + (1 + 1) = 7.
        // A width of 200 needs a 2-byte varint, which makes it 8.
        int i = 0;
        if (hasName())
            i += CodedOutputStreamMicro.computeStringSize(1, getName());
        if (hasTitle())
            i += CodedOutputStreamMicro.computeStringSize(2, getTitle());
        // A negative kind counts as 1 tag byte plus 10 varint bytes.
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

    public TextInfo readFrom(CodedInputStreamMicro input)
    {
        while (true)
        {
            int n = input.readTag();
            // tag 0 marks the end of the input
            switch (n)
            {
                case 0:
                    return this;
                // Tags follow field << 3 | wire type. 10, 18, 34, 42 and 58 are fields 1, 2, 4, 5
                // and 7 as length-delimited strings; 24, 48, 64 and 72 are fields 3, 6, 8 and 9 as
                // varints.
                case 10:
                    setName(input.readString());
                    break;
                case 18:
                    setTitle(input.readString());
                    break;
                case 24:
                    setKind(input.readInt32());
                    break;
                case 34:
                    setSummary(input.readString());
                    break;
                case 42:
                    setSource(input.readString());
                    break;
                case 48:
                    setCount(input.readInt32());
                    break;
                case 58:
                    setAuthor(input.readString());
                    break;
                case 64:
                    setWidth(input.readInt32());
                    break;
                case 72:
                    setHeight(input.readInt32());
                    break;
                // If parseUnknownField returns false, reading stops and the partly filled message
                // is returned. Otherwise the next tag is read.
                default:
                    if (!parseUnknownField(input, n))
                        return this;
                    break;
            }
        }
    }
}
